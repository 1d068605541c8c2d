package com.samsungapps.plasma;

/** Stand-in for Samsung's in-app purchase library: an item the store sells. */
public class ItemInformation {
}
