/*
 * Gson TypeToken that carries the generic type ArrayList<Page> so a JSON array can be read into a
 * list of pages.
 */
package app.shopify;

import com.google.gson.reflect.TypeToken;
import app.model.Page;

import java.util.ArrayList;

public class PageListType extends TypeToken<ArrayList<Page>> {
}
