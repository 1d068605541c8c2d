package com.samsungapps.plasma;

/** Stand-in for Samsung's in-app purchase library: an item that was bought. */
public class PurchasedItemInformation {
}
