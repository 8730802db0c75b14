package app.lookups;

import com.shopify.buy3.b_2;

/**
 * The selection of a collectionByHandle lookup: the collection's id (written by b_2.j2_2), handle
 * and title.
 */
public final class HandleLookupFields implements b_2.CollectionQueryDefinition {
    public static final HandleLookupFields INSTANCE = new HandleLookupFields();

    @Override
    public void a(b_2.j2_2 query) {
        query.b("handle");
        query.b("title");
    }
}
