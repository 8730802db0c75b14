/*
 * Appends a string to one list, maps an int key to a replacement list, and returns a fresh empty
 * list with the given capacity.
 */
package com.cyrarix.sdk.instrumentation;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListAddAndCreateUtils {
    public static ArrayList appendAndCreateList(ArrayList list, String element, int handle, HashMap map, ArrayList replacement, int newCapacity) {
        list.add(element);
        map.put(handle, replacement);
        return new ArrayList(newCapacity);
    }
}
