package com.belrito.base.util;

import android.content.Context;

import app.model.ShowcaseDetail;

/**
 * What a showcase on the home screen opens when tapped; each showcase layout says how it opens a
 * collection, a whole showcase and one of its items, in its context.
 */
public abstract class ShowcaseActions {
    public Context context;

    public abstract void openCollection(String collectionId);

    public abstract void openShowcase(String showcaseId, String title, String handle);

    public abstract void openItem(ShowcaseDetail item);
}
