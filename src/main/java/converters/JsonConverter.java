package converters;

import com.belrito.BelritoApplication;

import java.util.List;

import app.common.ShopifyModelConverter;
import app.model.CategoryEntity;

/**
 * Turns the collection nodes of a Storefront answer into the app's stored collections.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    public static List<CategoryEntity> convert(List nodes) {
        return ShopifyModelConverter.convertCollections(nodes, BelritoApplication.instance.categories);
    }
}
