package app.shopify;

import app.json.TypeHolder;
import app.model.Page;

import java.util.ArrayList;

/**
 * Same pattern, fixing ArrayList<Page> as the type argument.
 */
public class PageListType extends TypeHolder<ArrayList<Page>> {
}
