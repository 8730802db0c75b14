package com.belrito.base.adapter;

import android.content.Context;

import java.util.List;

import app.model.CategoryEntity;

/**
 * The collections of the all-collections screen type 4, in a list loaded a page at a time.
 */
public class AllCollectionsType4Adapter extends AllCollectionsAdapter {

    /** No page of collections follows the ones loaded. */
    public boolean isLastPage;

    public AllCollectionsType4Adapter(Context context) {
        super(context);
    }

    /** Shows the stored collections; level is the depth of the list (0 the top). */
    public void update(List<CategoryEntity> visibleCollections, List<CategoryEntity> collections, int level) {
        show(visibleCollections, collections);
    }
}
