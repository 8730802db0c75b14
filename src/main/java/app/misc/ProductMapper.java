package app.misc;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import app.model.VariantOption;
import io.realm.RealmList;

/**
 * Turns Storefront products (the fields of StartupManager.buildProductQuery) into the app's
 * Product models. Ids stay as the store sends them (Base64 global ids); prices are the store's
 * amounts in the shop currency.
 */
public final class ProductMapper {

    private ProductMapper() {
    }

    /** The products of a page of product edges, in page order; edges that map to no product are left out. */
    public static RealmList<Product> toProducts(List edges) {
        RealmList<Product> products = new RealmList<>();
        for (Object edge : edges) {
            b_2.x6_2 node = (b_2.x6_2) ((b_2.c7_2) edge).c("node");
            Product product = node != null ? toProduct(node) : null;
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /** The products of a page of product edges. */
    public static RealmList<Product> fromEdges(List<b_2.c7_2> edges) {
        return toProducts(edges);
    }

    /**
     * The app's model of one product. The price is the lowest variant price; the compare-at price
     * is that of the cheapest variant, kept only when it is higher than the price. A product without
     * an id can't be stored and gives null.
     */
    public static Product toProduct(b_2.x6_2 node) {
        if (node.getId() == null) {
            return null;
        }
        Product product = new Product();
        product.id = node.getId().a;
        product.handle = (String) node.c("handle");
        product.title = (String) node.c("title");
        // The detail screen shows the description as a web page, so the HTML form comes first.
        product.description = node.c("descriptionHtml") != null ? (String) node.c("descriptionHtml") : (String) node.c("description");
        product.vendor = (String) node.c("vendor");
        product.productType = (String) node.c("productType");
        product.onlineStoreUrl = (String) node.c("onlineStoreUrl");
        product.availableForSale = Boolean.TRUE.equals(node.c("availableForSale"));
        Set<String> favorites = BelritoApplication.instance.preferences.getStringSet("favoriteteList", null);
        product.favorite = favorites != null && favorites.contains(product.id);

        List<String> tags = new ArrayList<>();
        if (node.c("tags") != null) {
            tags.addAll((List<String>) node.c("tags"));
        }
        product.tags = tags;

        List<String> collections = new ArrayList<>();
        b_2.CollectionConnection collectionConnection = (b_2.CollectionConnection) node.c("collections");
        if (collectionConnection != null && collectionConnection.l() != null) {
            for (Object edge : collectionConnection.l()) {
                b_2.g2_2 collection = (b_2.g2_2) ((b_2.CollectionEdge) edge).c("node");
                if (collection != null) {
                    collections.add((String) collection.c("title"));
                }
            }
        }
        product.collections = collections;

        List<VariantOption> variantTypes = new ArrayList<>();
        if (node.c("options") != null) {
            for (Object option : (List<?>) node.c("options")) {
                VariantOption variantType = new VariantOption();
                variantType.name = (String) ((u9.a_2) option).c("name");
                variantTypes.add(variantType);
            }
        }
        product.variantTypes = variantTypes;

        b_2.Connection images = (b_2.Connection) node.c("images");
        if (images != null && images.l() != null && !images.l().isEmpty()) {
            product.imageUrl = imageUrl((u9.a_2) ((u9.a_2) images.l().get(0)).c("node"));
        }

        b_2.Fields priceRange = (b_2.Fields) node.c("priceRange");
        u9.a_2 minPrice = priceRange != null ? (u9.a_2) priceRange.c("minVariantPrice") : null;
        if (minPrice != null) {
            product.price = (String) minPrice.c("amount");
            product.currencyCode = minPrice.c("currencyCode") != null ? minPrice.c("currencyCode").toString() : null;
        }

        List<ProductOption> variants = new ArrayList<>();
        b_2.ProductVariantConnection variantConnection = (b_2.ProductVariantConnection) node.c("variants");
        b_2.n7_2 cheapest = null;
        if (variantConnection != null && variantConnection.l() != null) {
            for (b_2.ProductVariantEdge edge : variantConnection.l()) {
                b_2.n7_2 variant = edge.l();
                if (variant == null) {
                    continue;
                }
                variants.add(toVariant(variant, product.currencyCode));
                if (variant.c("priceV2") != null && (cheapest == null
                        || amount((b_2.MoneyV2) variant.c("priceV2")).compareTo(amount((b_2.MoneyV2) cheapest.c("priceV2"))) < 0)) {
                    cheapest = variant;
                }
            }
        }
        product.variants = variants;

        if (cheapest != null) {
            b_2.MoneyV2 price = (b_2.MoneyV2) cheapest.c("priceV2");
            if (product.price == null) {
                product.price = price.m();
                product.currencyCode = price.l() != null ? price.l().toString() : null;
            }
            b_2.MoneyV2 compareAt = (b_2.MoneyV2) cheapest.c("compareAtPriceV2");
            if (compareAt != null && compareAt.m() != null && amount(compareAt).compareTo(amount(price)) > 0) {
                product.compareAtPrice = compareAt.m();
            }
        }
        return product;
    }

    /** One variant: id, price, stock, SKU, image and the option values that select it. */
    private static ProductOption toVariant(b_2.n7_2 variant, String currencyCode) {
        ProductOption option = new ProductOption();
        option.id = variant.getId().a;
        b_2.MoneyV2 price = (b_2.MoneyV2) variant.c("priceV2");
        if (price != null && price.m() != null) {
            option.price = Double.valueOf(price.m());
            option.currencyCode = price.l() != null ? price.l().toString() : currencyCode;
        } else {
            option.currencyCode = currencyCode;
        }
        option.sku = (String) variant.c("sku");
        option.quantityAvailable = variant.q();
        option.availableForSale = Boolean.TRUE.equals(variant.l());
        option.image = variant.c("image") != null ? imageUrl((u9.a_2) variant.c("image")) : null;
        List<OptionValue> selectedOptions = new ArrayList<>();
        if (variant.c("selectedOptions") != null) {
            for (Object selected : (List<?>) variant.c("selectedOptions")) {
                OptionValue value = new OptionValue();
                value.name = (String) ((u9.a_2) selected).c("name");
                value.value = (String) ((u9.a_2) selected).c("value");
                selectedOptions.add(value);
            }
        }
        option.selectedOptions = selectedOptions;
        return option;
    }

    /** The image at the size the app asked for, or the original when no size was asked. */
    private static String imageUrl(u9.a_2 image) {
        if (image == null) {
            return null;
        }
        Object transformed = image.c("transformedSrc");
        return transformed != null ? (String) transformed : (String) image.c("originalSrc");
    }

    private static BigDecimal amount(b_2.MoneyV2 money) {
        return money.m() == null ? BigDecimal.ZERO : new BigDecimal(money.m());
    }
}
