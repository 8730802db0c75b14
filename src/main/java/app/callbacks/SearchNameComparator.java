/*
 * Sorts CategoryEntity objects by name: both names are lowercased and then compared by a Turkish
 * Collator. INSTANCE is one shared instance.
 */
package app.callbacks;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.model.CategoryEntity;

/**
 * a class used to compare filter entities by name
 */
public final class SearchNameComparator implements Comparator {
    public static final SearchNameComparator INSTANCE;

    static {
        INSTANCE = new SearchNameComparator();
    }

    public SearchNameComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CategoryEntity categoryEntity = (CategoryEntity) obj;
        CategoryEntity categoryEntity2 = (CategoryEntity) obj2;
        // Returns the Collator's negative, zero or positive result; a null name throws
        // NullPointerException from toLowerCase.
        return Collator.getInstance(new Locale("tr", "TR")).compare(categoryEntity.getName().toLowerCase(), categoryEntity2.getName().toLowerCase());
    }
}
