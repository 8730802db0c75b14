package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.CallbackTask;
import app.callbacks.FilterNameComparator;
import app.model.FilterDefinition;
import app.search.SearchService;

/**
 * The filter screen of the search service's listing: the filter definitions are loaded (CallbackTask
 * kind 0) and shown by name (tr-TR collation), a list filter as a tick box per value, a range filter
 * as its range bars (FilterRangeTypeFragment). Apply hands the filters chosen ("key:value",
 * "key:min-max") back in the extra "filters", which also brings those chosen before.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {

    public ArrayList<FilterDefinition> filters;
    public JSONObject filtersJson;
    public boolean loading = true;
    public ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        ArrayList<String> chosen = getIntent().getStringArrayListExtra("filters");
        selected = chosen != null ? chosen : new ArrayList<>();
        findViewById(R.id.applyButton).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("filters", selected));
            finish();
        });
        SearchService.loadFilters((success, results) -> runOnUiThread(new CallbackTask(this, success, results, this::showFilters)));
    }

    private void showFilters(boolean loaded) {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
        if (!loaded) {
            return;
        }
        LinearLayout list = findViewById(R.id.filterList);
        Collections.sort(filters, FilterNameComparator.INSTANCE);
        for (FilterDefinition filter : filters) {
            TextView title = new TextView(this);
            title.setText(filter.name);
            list.addView(title);
            if ("range".equals(filter.type)) {
                FrameLayout box = new FrameLayout(this);
                box.setId(View.generateViewId());
                list.addView(box);
                FilterRangeTypeFragment fragment = new FilterRangeTypeFragment();
                fragment.filter = filter;
                getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commit();
                continue;
            }
            for (String value : filter.values) {
                String choice = filter.key + ":" + value;
                CheckBox box = new CheckBox(this);
                box.setText(value);
                box.setChecked(selected.contains(choice));
                box.setOnCheckedChangeListener((view, on) -> {
                    selected.remove(choice);
                    if (on) {
                        selected.add(choice);
                    }
                });
                list.addView(box);
            }
        }
    }

    /** The range chosen on a range filter replaces the one chosen before. */
    public void setRange(String key, Number min, Number max) {
        selected.removeIf(choice -> choice.startsWith(key + ":"));
        selected.add(key + ":" + min + "-" + max);
    }
}
