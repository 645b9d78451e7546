// Stand-in for the cross-promotion ad SDK's entry class (an ad service that can't be had here):
// only the close callback that FullADActivity uses.
package com.jalvedex.cross.promotion;

public class CrossPromotion {
    public interface CloseDelegate {
        void closed();
    }
}
