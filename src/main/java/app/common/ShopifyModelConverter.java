package app.common;

import android.text.TextUtils;

import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import app.misc.ProductMapper;
import app.model.CategoryEntity;
import app.model.Page;
import app.model.Product;
import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

/**
 * Turns Storefront collections, product pages and CMS pages into the app's stored models. Ids stay
 * as the store sends them.
 */
public final class ShopifyModelConverter {

    private ShopifyModelConverter() {
    }

    /** The collections among the nodes, in node order; null nodes and other types are left out. */
    public static List<CategoryEntity> convertCollections(List<b_2.v5_2> nodes, List<CategoryDto> categories) {
        List<CategoryEntity> collections = new ArrayList<>();
        for (b_2.v5_2 node : nodes) {
            if (node instanceof b_2.g2_2) {
                collections.add(toCollection((b_2.g2_2) node, categories));
            }
        }
        return collections;
    }

    /** The products of a page of product edges. */
    public static RealmList<Product> convertProducts(List edges) {
        return ProductMapper.toProducts(edges);
    }

    /**
     * One collection: id, handle, title and image. When the backend lists the collection (same id)
     * under a name, that name is shown instead of the store title.
     */
    public static CategoryEntity toCollection(b_2.g2_2 collection, List<CategoryDto> categories) {
        CategoryEntity category = new CategoryEntity();
        category.id = collection.getId().a;
        category.handle = (String) collection.c("handle");
        category.name = (String) collection.c("title");
        b_2.Image image = (b_2.Image) collection.c("image");
        if (image != null) {
            category.imageUrl = image.c("transformedSrc") != null ? (String) image.c("transformedSrc") : image.l();
        }
        if (categories != null) {
            for (CategoryDto dto : categories) {
                if (category.id.equals(dto.c()) && !TextUtils.isEmpty(dto.b())) {
                    category.name = dto.b();
                    break;
                }
            }
        }
        return category;
    }

    /** One CMS page: id, handle, title and address, and with withBody its body (HTML) as the description. */
    public static Page toPage(b_2.k6_2 node, boolean withBody) {
        Page page = new Page();
        page.id = node.getId().a;
        page.handle = (String) node.c("handle");
        page.title = (String) node.c("title");
        page.url = (String) node.c("onlineStoreUrl");
        if (withBody) {
            page.description = (String) node.c("body");
        }
        return page;
    }
}
