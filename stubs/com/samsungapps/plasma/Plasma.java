package com.samsungapps.plasma;

import android.app.Activity;

/**
 * Stand-in for Samsung's in-app purchase library, which can't be had here. It has only the
 * members the game calls, and it answers every purchase unpaid: the listener hears
 * onPurchaseItemFinished with a failing status and no item.
 */
public class Plasma {
    /** The status of a purchase that was not paid. */
    public static final int STATUS_CODE_PAYMENT_FAILED = 1;

    private PlasmaListener listener;

    public Plasma(String itemGroupId, Activity activity) {
    }

    public void setPlasmaListener(PlasmaListener listener) {
        this.listener = listener;
    }

    public void setDeveloperFlag(int flag) {
    }

    public void requestPurchaseItem(int transactionId, String itemId) {
        if (listener != null) {
            listener.onPurchaseItemFinished(transactionId, STATUS_CODE_PAYMENT_FAILED, null);
        }
    }
}
