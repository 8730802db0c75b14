/*
 * Orders CategoryEntity objects by name: both names are lowercased and then compared by a Collator
 * for Turkish. A Collator is fetched on every comparison, and INSTANCE is one shared instance.
 */
package app.callbacks;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.model.CategoryEntity;

/**
 * a class used to compare and order filter entities w.r.t. names
 */
public final class NameLocaleComparator implements Comparator {
    public static final NameLocaleComparator INSTANCE;

    static {
        INSTANCE = new NameLocaleComparator();
    }

    public NameLocaleComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CategoryEntity categoryEntity = (CategoryEntity) obj;
        CategoryEntity categoryEntity2 = (CategoryEntity) obj2;
        // Lowercasing comes before collation, so names that differ only in case, such as "ETEK"
        // and "Etek", compare as 0.
        return Collator.getInstance(new Locale("tr", "TR")).compare(categoryEntity.getName().toLowerCase(), categoryEntity2.getName().toLowerCase());
    }
}
