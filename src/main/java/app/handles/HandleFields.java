/*
 * Appends the collectionByHandle selection to the query's text buffer: plain fields first, then an
 * image sub-selection whose transformedSrc arguments come from the application before the image id
 * is added.
 */
package app.handles;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

/**
 * The selection of a collectionByHandle query: handle, title and the image, scaled to the app's
 * image size.
 */
public final class HandleFields implements b_2.CollectionQueryDefinition {
    public static final HandleFields INSTANCE = new HandleFields();

    @Override
    public void a(b_2.j2_2 query) {
        query.b("handle");
        query.b("title");
        query.b("image");
        // This brace and the one appended last must pair so that the image fields stay nested
        // under image.
        query.a.append('{');
        b_2.p4_2 image = new b_2.p4_2(query.a);
        image.b("originalSrc");
        image.b("transformedSrc");
        b_2.p4_2.a_2 transformArgs = image.new a_2(query.a);
        androidx.constraintlayout.core.state.m_2.a(BelritoApplication.instance, transformArgs);
        androidx.constraintlayout.core.state.l_2.a(BelritoApplication.instance, transformArgs);
        if (!transformArgs.c) {
            transformArgs.a.append(')');
        }
        image.b("id");
        query.a.append('}');
    }
}
