package app.shopify;

import app.json.TypeHolder;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

/**
 * Subclassing fixes ArrayList<ShowcaseItemDto> in the generic superclass, where reflection can
 * read it at runtime.
 */
public class ShowcaseItemListType extends TypeHolder<ArrayList<ShowcaseItemDto>> {

    public ShowcaseItemListType(StartupManager manager) {
    }
}
