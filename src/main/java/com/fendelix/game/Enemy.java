/*
 * Adds child enemies, refresh offsets and a flag; its movingRect hides Actor's.
 */
package com.fendelix.game;

public class Enemy extends Actor {

	public Enemy[] enemyChild;

    public int x_Refrash=0;
    public int y_Refrash=0;
    public boolean isAnotherBody=false;
    public int[] movingRect=new int[4];
}
