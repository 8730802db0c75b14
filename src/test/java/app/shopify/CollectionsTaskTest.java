/*
 * Drives CollectionsTask with a real GraphQL answer served by StubServer. The test first sets the
 * storefront token and app.categories, the list the task takes names from. It then sends a query
 * for two collection ids, waits for the result, and runs the task synchronously on it. The task
 * turns each collection into a CategoryEntity, takes a matching entry's name from app.categories,
 * stores the entries in Realm and reports success.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;
import com.shopify.buy3.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.misc.AppSessionHolder;
import app.model.CategoryEntity;
import io.realm.Realm;
import io.swagger.client.model.CategoryDto;
import stubs.StubServer;

/** The store's collections are read, named as the backend lists them, saved and reported. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTaskTest {

    @Test
    public void collectionsAreConvertedRenamedByTheBackendAndSaved() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().putString("storefrontToken", "belrito-storefront-token").commit();
        // The single CategoryDto carries an encoded id and the name "Winter sale". The lookup by
        // handle "winter" must show that name overriding the title of the collection it matches.
        app.categories = Arrays.asList(new Gson().fromJson("{\"id\":\"Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzIwMDI=\",\"name\":\"Winter sale\"}", CategoryDto.class));
        // Both collections are asked for with handle and title. The fragment is appended as raw
        // query text.
        b_2.x7_2 query = b_2.b(root -> root.f(Arrays.asList("gid://shopify/Collection/2001", "gid://shopify/Collection/2002"),
                node -> node.c("Collection").a.append("handle,title}")));
        Object[] result = new Object[1];
        CountDownLatch answered = new CountDownLatch(1);
        ((s9.f_2) app.getGraphClient().c(query)).d(graphResult -> {
            result[0] = graphResult;
            answered.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));

        ArrayList collections = new ArrayList();
        boolean[] saved = new boolean[1];
        // run() is called on the test thread, so saving and reporting are done before the asserts.
        new CollectionsTask((r9.b_2) result[0], collections, success -> saved[0] = success).run();
        assertTrue(saved[0]);
        assertEquals(2, collections.size());
        // The first collection has no backend entry, so it keeps its store title.
        assertEquals("Shirts", ((CategoryEntity) collections.get(0)).name);
        assertEquals("Winter sale", AppSessionHolder.findCategoryByHandle(Realm.getDefaultInstance(), "winter").name);
    }
}
