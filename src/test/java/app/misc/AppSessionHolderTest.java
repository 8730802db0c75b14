/*
 * Robolectric tests of the app's stored session. The first stores a product that has a variant
 * together with a showcase, and finds each by handle, variant or id. It then replaces the product
 * by id and clears the database. The second saves customer info twice for the same id and checks
 * that the current user row is updated in place.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.model.Product;
import app.model.ProductOption;
import app.model.Showcase;
import app.model.StoreUser;
import com.belrito.base.util.AppUtil;
import io.realm.Realm;
import io.realm.n0_2;

/** The stored session: products by id, handle and variant, replaced and cleared. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionHolderTest {

    @Test
    public void storedRowsAreFoundByFieldReplacedByIdAndCleared() {
        Product shirt = new Product();
        shirt.id = "p1";
        shirt.handle = "red-shirt";
        ProductOption small = new ProductOption();
        small.id = "v1";
        shirt.variants = List.of(small);
        Showcase showcase = new Showcase();
        showcase.id = "s1";
        // Products and showcases go through one storeItems call, as a single mixed list.
        AppSessionHolder.storeItems(Arrays.asList(shirt, showcase));

        n0_2 realm = n0_2.b0();
        assertSame(shirt, AppSessionHolder.findProductByHandle(realm, "red-shirt"));
        assertSame(shirt, AppSessionHolder.findProductByVariant("v1"));
        Realm lookup = Realm.getDefaultInstance();
        assertSame(showcase, app.ui.listeners.RealmQueryHelper.findFirst(lookup, lookup, Showcase.class, "id", "s1"));
        // An id with no stored row gives null rather than an exception.
        assertNull(app.ui.listeners.RealmQueryHelper.findFirst(lookup, lookup, Showcase.class, "id", "s2"));

        Product newer = new Product();
        newer.id = "p1";
        AppSessionHolder.storeProduct(newer);
        // Storing a product whose id already exists replaces the row: the lookup now returns the
        // newer object.
        assertSame(newer, AppSessionHolder.findProduct(realm, "p1"));

        AppSessionHolder.clearDatabase(realm, RuntimeEnvironment.getApplication(), false, false);
        assertNull(AppSessionHolder.findProduct(realm, "p1"));
    }

    @Test
    public void theSignedInCustomerIsOneStoredRowUpdatedInPlace() {
        AppUtil.saveCustomerInfo("c1", "a@example.com", "Ann", "Lee", null);
        StoreUser first = AppSessionHolder.getCurrentUser();
        AppUtil.saveCustomerInfo("c1", "ann@example.com", "Ann", "Lee", "123");
        // The second save for id c1 returns the same StoreUser instance, with its email and phone
        // overwritten.
        assertSame(first, AppSessionHolder.getCurrentUser());
        assertEquals("ann@example.com", first.email);
        assertEquals("123", first.phone);
    }
}
