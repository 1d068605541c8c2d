package com.samsungapps.plasma;

import java.util.ArrayList;

/** Stand-in for Samsung's in-app purchase library: the store's answers to its requests. */
public interface PlasmaListener {
    void onItemInformationListReceived(int requestId, int statusCode,
            ArrayList<ItemInformation> itemList);

    void onPurchaseItemFinished(int transactionId, int statusCode,
            PurchasedItemInformation purchasedItemInformation);

    void onPurchasedItemInformationListReceived(int requestId, int statusCode,
            ArrayList<PurchasedItemInformation> purchasedList);
}
