package showcase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import io.realm.RealmList;

/**
 * Collects what the automatic showcases of one startup pass load: once every showcase has
 * answered, their products are stored (translated first when translation is on), each showcase
 * is stored with the product items it got, and the pass's notifier hears the outcome.
 */
public final class ShowcaseBatch implements BooleanCallback {
    public final List products;
    public final HashMap<Showcase, RealmList<ShowcaseDetail>> showcases;
    public final BooleanCallback notifier;

    public ShowcaseBatch(List products, HashMap<Showcase, RealmList<ShowcaseDetail>> showcases, BooleanCallback notifier) {
        this.products = products;
        this.showcases = showcases;
        this.notifier = notifier;
    }

    @Override
    public void onResult2(boolean success) {
        AppSessionHolder.saveProducts(products, (saved, results) -> {
            for (Map.Entry<Showcase, RealmList<ShowcaseDetail>> entry : showcases.entrySet()) {
                entry.getKey().details = entry.getValue();
            }
            AppSessionHolder.storeItems(new java.util.ArrayList<>(showcases.keySet()));
            notifier.onResult2(success);
        });
    }
}
