package androidx.appcompat.view.menu;

import java.util.List;

/**
 * List helper: the element at the list's size plus offset, so an offset of -1 gives the last
 * element.
 */
public final class a_2 {

    public static Object a(List list, int offset) {
        return list.get(list.size() + offset);
    }
}
