package com.belrito.base.adapter;

import android.content.Context;

import java.util.List;

import app.model.CategoryEntity;

/**
 * The collections of the all-collections screen type 2, in a two-column grid.
 */
public class AllCollectionsType2Adapter extends AllCollectionsAdapter {

    public AllCollectionsType2Adapter(Context context) {
        super(context);
    }

    /** Shows all stored collections; level is the depth of the list (0 the top). */
    public void update(List<CategoryEntity> collections, int level) {
        show(collections, collections);
    }
}
