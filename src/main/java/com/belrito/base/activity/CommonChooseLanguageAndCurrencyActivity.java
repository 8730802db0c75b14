/*
 * Lets the shopper pick the app's language, the prices' currency and, in multi-store mode, a
 * store. Taps store the picks in the fields selection, selectedCode and selectedStore, and save()
 * reads them back. save() compares each pick with the stored value before writing anything. A
 * changed language or store restarts the app at ScanActivity; otherwise the result code tells the
 * caller whether only the currency changed.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.belrito.dispatch.TagCallback;
import app.belrito.task.DispatchTask;
import app.misc.AppSessionHolder;
import app.model.AppConfig;
import app.shopify.ResultCallback;
import app.transport.CallbackAdapter;
import io.swagger.client.model.MultiStoreDto;
import model.ShopSettings;
import io.realm.n0_2;

/**
 * The choice of the app's language, the prices' currency and, for a multi-store account, the store.
 * Saving keeps them; a new language or store starts the app again, a new currency alone returns
 * RESULT_OK so the theme loads the rate.
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {

    /** The language picked. */
    public String selection;
    /** The currency code picked. */
    public String selectedCode;
    /**
     * Stays null until a store row is tapped; save then falls back to the stored store id.
     */
    public MultiStoreDto selectedStore;
    public RecyclerView storeRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language_currency);
        // Both picks start at the current values, so saving without a tap changes nothing.
        selection = AppUtil.getLanguage();
        selectedCode = AppConfig.getSelectedCurrency();
        BelritoApplication app = BelritoApplication.instance;
        // The language list appears only when multi-language is on; passing null makes addChoices
        // hide the group and its title.
        addChoices(R.id.languageList, R.id.languageTitle, AppConfig.isMultiLanguageEnabled() ? app.availableLanguages : null,
                selection, new TagCallback(this)::onSelected);
        ShopSettings settings = AppSessionHolder.getAppSettings(n0_2.b0());
        // The currency list needs saved shop settings with the currency converter on; otherwise
        // null hides it.
        addChoices(R.id.currencyList, R.id.currencyTitle, settings != null && settings.currencyConverterEnabled
                ? app.currencyList : null, selectedCode, new CallbackAdapter(this)::onItemSelected);
        storeRecyclerView = findViewById(R.id.storeList);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; the store callback below fills it, and a tapped store is kept in
        // selectedStore.
        storeRecyclerView.setAdapter(new CommonMultiStoreListAdapter(new ArrayList<>(), store -> selectedStore = store));
        if (app.multiStore) {
            // The callback is handed this dialog: on failure it dismisses it, on success it passes
            // it on to DispatchTask with the results.
            AlertDialog dialog = AppUtil.createLoadingDialog(this);
            dialog.show();
            CommonMultiStoreListActivity.loadStores(new StoreListCallback(this, dialog));
        } else {
            // In single-store mode only the store title is hidden; the store list stays empty.
            findViewById(R.id.storeTitle).setVisibility(View.GONE);
        }
        findViewById(R.id.saveButton).setOnClickListener(view -> save());
    }

    /** One radio button for each code, the selected one checked; a tap hands its code on. */
    private void addChoices(int groupId, int titleId, List<?> codes, String selected, Consumer<String> onPick) {
        RadioGroup group = findViewById(groupId);
        // A null or empty list hides the title as well, so no heading is left standing alone.
        if (codes == null || codes.isEmpty()) {
            group.setVisibility(View.GONE);
            findViewById(titleId).setVisibility(View.GONE);
            return;
        }
        for (Object code : codes) {
            RadioButton button = new RadioButton(this);
            button.setText(code.toString());
            group.addView(button);
            // The match ignores case, so a stored "usd" checks the "USD" button.
            button.setChecked(code.toString().equalsIgnoreCase(selected));
            button.setOnClickListener(view -> onPick.accept(code.toString()));
        }
    }

    /** Keeps the choices, then starts the app again or returns to the theme. */
    public void save() {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        String storedStore = preferences.getString("multiStoreSelectedStore", "");
        // Without a tap storeId equals storedStore, even when both are "", so the store alone
        // causes no restart.
        String storeId = selectedStore != null ? selectedStore.getId() : storedStore;
        // This runs before setLanguage and the preference writes below, because afterwards the
        // stored values would equal the picks and nothing would count as changed.
        boolean restart = !selection.equals(AppUtil.getLanguage()) || !storeId.equals(storedStore);
        boolean currencyChanged = !selectedCode.equals(AppConfig.getSelectedCurrency());
        AppSessionHolder.setLanguage(selection);
        // commit() writes at once, so the restarted app reads the new currency and store.
        preferences.edit().putString("selectedCurrency", selectedCode).putString("multiStoreSelectedStore", storeId).commit();
        if (restart) {
            Intent intent = new Intent(this, ScanActivity.class);
            // Clearing the task drops the old screens, so the whole app is rebuilt under the new
            // language or store.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // RESULT_CANCELED means nothing changed, so the caller has no rate to reload.
            setResult(currencyChanged ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }

    /** The account's stores: listed on the UI thread with the selection kept (DispatchTask 6). */
    public static class StoreListCallback implements ResultCallback {
        public final CommonChooseLanguageAndCurrencyActivity activity;
        public final AlertDialog dialog;

        public StoreListCallback(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            // A failed load only dismisses the loading dialog; the store list stays empty.
            activity.runOnUiThread(success ? new DispatchTask(this, dialog, results) : dialog::dismiss);
        }
    }
}
