/*
 * Orders FilterDefinition objects by name: both names are lowercased with the default locale and
 * then compared by a Collator for Turkish. INSTANCE is one shared instance.
 */
package app.callbacks;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.model.FilterDefinition;

/**
 * a class used to compare filter entities by name
 */
public final class FilterNameComparator implements Comparator {
    public static final FilterNameComparator INSTANCE;

    static {
        INSTANCE = new FilterNameComparator();
    }

    public FilterNameComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FilterDefinition first = (FilterDefinition) obj;
        FilterDefinition second = (FilterDefinition) obj2;
        // Example: "Elbise" and "elbise" lowercase to the same text and compare as 0; a null name
        // throws NullPointerException from toLowerCase.
        return Collator.getInstance(new Locale("tr", "TR")).compare(first.getName().toLowerCase(), second.getName().toLowerCase());
    }
}
