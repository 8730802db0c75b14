/*
 * Writes product selection text into a builder's StringBuilder. a(t7_2) appends variant fields:
 * sku, quantityAvailable, presentmentPrices, the V2 price and compare-at price, title, image
 * sources, availableForSale and selectedOptions. The presentmentPrices arguments start with
 * first:1 and are followed by field.b(ids). j(x7_2) passes the ids to query.f, with one of two
 * field selections chosen by type.
 */
package app.shopify;

import app.nodes.NodeListFields;

import com.shopify.buy3.b_2.t7_2;
import com.shopify.buy3.b_2.u7_2;
import com.shopify.buy3.b_2.x7_2;
import com.shopify.buy3.b_2.y7_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class ProductQueryBuilder implements y7_2, u7_2 {

    public final int type;
    public final ArrayList ids;

    public ProductQueryBuilder(ArrayList ids, int type) {
        this.type = type;
        this.ids = ids;
    }

    public void a(t7_2 builder) {
        ArrayList variantIds = this.ids;
        builder.b("sku");
        builder.b("quantityAvailable");
        builder.b("presentmentPrices");
        t7_2.a_2 field = builder.new a_2(builder.a);
        Integer first = 1;
        // first is always non-null here, so the first argument is always written.
        if (first != null) {
            field.a("first");
            builder.a.append(first);
        }
        field.b(variantIds);
        if (!field.c) {
            field.a.append(')');
        }
        // Builds
        // presentmentPrices{edges{node{compareAtPrice{amount,currencyCode},price{amount,currencyCode}}}}.
        // The three closing braces after price end price, node and edges, and the next line ends
        // the outer block; any added field must keep these balanced.
        builder.a.append('{');
        builder.a.append("edges").append('{');
        builder.a.append("node").append('{');
        builder.a.append("compareAtPrice").append('{');
        builder.a.append("amount").append(',');
        builder.a.append("currencyCode").append('}').append(',');
        builder.a.append("price").append('{');
        builder.a.append("amount").append(',');
        builder.a.append("currencyCode");
        builder.a.append('}').append('}').append('}');
        builder.a.append('}');
        builder.b("priceV2");
        builder.a.append('{');
        builder.a.append("amount").append(',');
        builder.a.append("currencyCode");
        builder.a.append('}');
        builder.b("compareAtPriceV2");
        builder.a.append('{');
        builder.a.append("amount").append(',');
        builder.a.append("currencyCode");
        builder.a.append('}');
        builder.b("title");
        builder.b("image");
        new HashSet<>();
        builder.a.append('{');
        builder.a.append("id").append(',');
        builder.a.append("originalSrc").append(',');
        builder.a.append("transformedSrc");
        new HashSet<>();
        builder.a.append('}');
        builder.b("availableForSale");
        builder.b("selectedOptions");
        builder.a.append('{');
        builder.a.append("name").append(',');
        builder.a.append("value");
        builder.a.append('}');
    }

    @Override
    public void j(x7_2 query) {
        switch (this.type) {
            // Type 0 uses NodeListFields.INSTANCE for the ids; any other type uses the a_2.k
            // selection.
            case 0:
                query.f(this.ids, NodeListFields.INSTANCE);
                break;
            default:
                query.f(this.ids, androidx.constraintlayout.core.state.a_2.k);
                break;
        }
    }
}
