/*
 * Stores a list under an int key in a map, then returns a new list of the given capacity holding
 * one item.
 */
package com.cyrarix.sdk.instrumentation;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapEntryUtils {
    public static ArrayList createListEntry(int mapKey, HashMap map, ArrayList element, int listCapacity, String item) {
        map.put(mapKey, element);
        ArrayList replacement = new ArrayList(listCapacity);
        replacement.add(item);
        return replacement;
    }
}
