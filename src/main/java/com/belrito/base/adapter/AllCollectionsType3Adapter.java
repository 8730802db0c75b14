package com.belrito.base.adapter;

import android.content.Context;

import java.util.List;

import app.model.CategoryEntity;

/**
 * The collections of the all-collections screen type 3, in a three-column grid.
 */
public class AllCollectionsType3Adapter extends AllCollectionsAdapter {

    public AllCollectionsType3Adapter(Context context) {
        super(context);
    }

    /** Shows the stored collections; level is the depth of the list (0 the top). */
    public void update(List<CategoryEntity> visibleCollections, List<CategoryEntity> collections, int level) {
        show(visibleCollections, collections);
    }
}
