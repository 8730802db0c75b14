package com.belrito.base.adapter;

import android.content.Context;

import java.util.List;

import app.model.CategoryEntity;

/**
 * The collections of the all-collections screen type 2Sub, in a sub-level list.
 */
public class AllCollectionsType2SubAdapter extends AllCollectionsAdapter {

    public AllCollectionsType2SubAdapter(Context context) {
        super(context);
    }

    /** Shows the stored collections; level is the depth of the list (0 the top). */
    public void update(List<CategoryEntity> visibleCollections, List<CategoryEntity> collections, int level) {
        show(visibleCollections, collections);
    }
}
