package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.VariantAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.callbacks.ChooseVariantAnimatorListener;
import app.callbacks.VariantClickListener;
import app.misc.AppSessionHolder;
import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import io.realm.n0_2;
import uievents.VariantDeselectedEvent;
import uievents.VariantSelectedEvent;

/**
 * The panel where a variant of a product is chosen and put in the basket; opened with the
 * product's id in the extra "productId". The close button slides the panel away first.
 */
public class ChooseVariantActivity extends BelritoBaseActivity {

    public Product product;

    public String productId;

    /** The variant the chosen options select; null while the choice is incomplete. */
    public ProductOption selectedVariant;

    /** The option values chosen so far, one for each option name. */
    public ArrayList<OptionValue> selectedOptions = new ArrayList<>();

    public int quantity = 1;

    /** The subscription plan chosen for the variant, or null for a one-time purchase. */
    public String sellingPlanId;

    public View variantLayout;

    public View closeButton;

    private VariantAdapter variantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        variantLayout = findViewById(R.id.chooseVariantPanel);
        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(view -> variantLayout.animate().translationY(variantLayout.getHeight())
                .setDuration(300).setListener(new ChooseVariantAnimatorListener(this)));
        findViewById(R.id.addBtn).setOnClickListener(new VariantClickListener(this, 0));
        findViewById(R.id.basketBtn).setOnClickListener(new VariantClickListener(this, 1));
        productId = getIntent().getStringExtra("productId");
        product = productId == null ? null : AppSessionHolder.findProduct(n0_2.b0(), productId);
        if (product != null) {
            ((TextView) findViewById(R.id.productTitle)).setText(product.getTitle());
            variantAdapter = new VariantAdapter(product, this, null, null, null, null, null);
            RecyclerView variants = findViewById(R.id.chooseVariantRecycler);
            variants.setLayoutManager(new LinearLayoutManager(this));
            variants.setAdapter(variantAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onVariantSelectEvent(VariantSelectedEvent event) {
        selectedVariant = event.variant;
        selectedOptions = new ArrayList<>(variantAdapter.selected);
    }

    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectedEvent event) {
        selectedVariant = null;
        selectedOptions = new ArrayList<>(variantAdapter.selected);
    }
}
