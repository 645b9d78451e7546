// Stand-in for the operator billing service that the game's purchases go through. That service
// can't be had here, so no order is ever charged: every order is answered unpaid. Only a test's
// own call to answerPaid(true) makes it answer paid.
package com.billing;

import android.content.Context;

public final class BillingService {
    /** Told the outcome of an order */
    public interface PayListener {
        void onPayResult(int item, boolean paid);
    }

    private static boolean paid;

    private BillingService() {
    }

    /** For tests only: how the next orders are answered */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** Orders an item and tells the listener whether it was paid */
    public static void order(Context context, int item, PayListener listener) {
        listener.onPayResult(item, paid);
    }
}
