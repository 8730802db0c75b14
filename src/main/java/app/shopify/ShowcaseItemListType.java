/*
 * Gson TypeToken that captures the generic type ArrayList<ShowcaseItemDto> so a JSON array can be
 * read into a list of showcase items.
 */
package app.shopify;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

public class ShowcaseItemListType extends TypeToken<ArrayList<ShowcaseItemDto>> {

    public ShowcaseItemListType(StartupManager manager) {
    }
}
