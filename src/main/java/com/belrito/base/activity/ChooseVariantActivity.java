package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;

/**
 * The panel where a variant and a quantity of a product are chosen and put in the basket; opened
 * with the product's id in the extra "productId".
 */
public class ChooseVariantActivity extends AppCompatActivity {

    public Product product;

    public String productId;

    /** The variant the chosen options select; null while the choice is incomplete. */
    public ProductOption selectedVariant;

    /** The option values chosen so far, one for each option name. */
    public ArrayList<OptionValue> selectedOptions = new ArrayList<>();

    public int quantity = 1;

    /** The subscription plan chosen for the variant, or null for a one-time purchase. */
    public String sellingPlanId;
}
