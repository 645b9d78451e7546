/*
 * Actor subclass adding money, modulus and activeData fields, with no logic.
 */
package com.fendelix.game;

public class Player extends Actor {
	public static byte[] modulus = { 1, -1 };

	public int[] money = new int[2];

	public int[] activeData = null;


	public Player() {
	}
}
