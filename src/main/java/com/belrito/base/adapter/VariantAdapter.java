/*
 * Builds the product page's option pickers and keeps the chosen variant in step with them. The
 * constructor walks the product's variants once to gather the option names, each distinct name and
 * value pair, and the distinct images, then gives the pager an ImagePagerAdapter over that same
 * image list. Each row binds a VariantItemAdapter holding the values of its option. A tap on a
 * value calls toggle, which edits the shared selected list, looks up the matching variant with
 * findVariant, updates the price, button text and pager, posts an event and rebinds every row.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrito.R;
import com.belrito.base.activity.ImageZoomActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.belrito.dispatch.TagCallback;
import app.model.OptionValue;
import app.model.Product;
import app.model.ProductOption;
import app.model.VariantOption;
import imageloading.ImageRequestBuilder;
import io.realm.n0_2;
import uievents.VariantDeselectedEvent;
import uievents.VariantSelectedEvent;

/**
 * The product's option pickers: a row per option name with its values. Tapping a value chooses it
 * (tapping it again takes it back); once the chosen values make up a variant, the variant is
 * posted as a VariantSelectedEvent and shown (price, image, add-to-cart text), otherwise a
 * VariantDeselectedEvent is posted. The text views and the image pager may be null.
 */
public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.OptionHolder> {

    /**
     * Its variants are read by the constructor and again on each findVariant call.
     */
    public final Product product;
    public final Context context;
    public final BelritoTextView salePriceText;
    public final BelritoTextView addToCartButton;
    public final ViewPager imagePager;

    /** The option names, in the order the variants give them. */
    public final ArrayList<String> names = new ArrayList<>();

    /** Every value of every option, and the chosen ones. */
    public final ArrayList<OptionValue> values = new ArrayList<>();
    /**
     * toggle keeps at most one value per option name here, so findVariant can treat the choice as
     * complete when its size equals the number of names.
     */
    public final ArrayList<OptionValue> selected = new ArrayList<>();

    /** The product's image, then each other variant image, as the pager shows them. */
    public final ArrayList<String> images = new ArrayList<>();

    public VariantAdapter(Product product, Context context, BelritoTextView salePriceText, BelritoTextView priceText,
                          ViewPager imagePager, ImageView animationImage, BelritoTextView addToCartButton) {
        this.product = product;
        this.context = context;
        this.salePriceText = salePriceText;
        this.addToCartButton = addToCartButton;
        this.imagePager = imagePager;
        // The product image goes in first, so it is page 0 of the pager; addImage skips empty and
        // repeated URLs, which gives each URL a single page.
        addImage(product.getImageUrl());
        for (ProductOption variant : product.getVariants()) {
            addImage(variant.getImage());
            // A variant with no options still adds its image but gives no names or values.
            if (variant.getSelectedOptions() == null) {
                continue;
            }
            for (OptionValue option : variant.getSelectedOptions()) {
                if (!names.contains(option.getName())) {
                    names.add(option.getName());
                }
                // find dedupes by name and value, so a value shared by several variants appears
                // once: variants S/Red, M/Red, S/Blue and M/Blue give the names [Size, Color] and
                // four values, not eight.
                if (find(option.getName(), option.getValue()) == null) {
                    OptionValue value = new OptionValue();
                    value.name = option.getName();
                    value.value = option.getValue();
                    // Each value is built with checked set to true, which the value chips draw as
                    // a white background with color_69 text.
                    value.checked = true;
                    values.add(value);
                }
            }
        }
        if (imagePager != null) {
            // The pager adapter gets this same images list, not a copy.
            imagePager.setAdapter(new ImagePagerAdapter(images));
        }
    }

    private void addImage(String url) {
        // TextUtils.isEmpty treats null and "" alike, so a variant without an image adds nothing.
        if (!TextUtils.isEmpty(url) && !images.contains(url)) {
            images.add(url);
        }
    }

    /**
     * Linear search comparing name and value with the null-safe TextUtils.equals; it returns the
     * first match, or null when there is none.
     */
    private OptionValue find(String name, String value) {
        for (OptionValue candidate : values) {
            if (TextUtils.equals(candidate.name, name) && TextUtils.equals(candidate.value, value)) {
                return candidate;
            }
        }
        return null;
    }

    /** The variant whose options are the chosen values, or null while the choice is incomplete. */
    public ProductOption findVariant() {
        // Because toggle keeps one value per name, equal sizes mean every option has a value; a
        // smaller choice is incomplete, and no variant is looked up.
        if (selected.size() != names.size()) {
            return null;
        }
        for (ProductOption variant : product.getVariants()) {
            // A variant with null options can never match: the inner loop then walks an empty
            // list, so found stays false.
            boolean matches = variant.getSelectedOptions() != null;
            for (OptionValue chosen : selected) {
                boolean found = false;
                for (OptionValue option : matches ? variant.getSelectedOptions() : new ArrayList<OptionValue>()) {
                    // Example: a choice of Size=M and Color=Red against a variant with Size=M and
                    // Color=Blue finds Size but not Color, so matches turns false and the next
                    // variant is tried; the first variant, in list order, that holds every chosen
                    // pair is returned.
                    found |= TextUtils.equals(option.getName(), chosen.name) && TextUtils.equals(option.getValue(), chosen.value);
                }
                matches &= found;
            }
            if (matches) {
                return variant;
            }
        }
        return null;
    }

    /** Chooses the value, or takes it back; a value replaces the chosen one of its option. */
    public void toggle(VariantItemAdapter itemAdapter, OptionValue value) {
        // remove relies on OptionValue's equals; when the tapped value was already chosen it is
        // removed, and the tap does nothing more than take it back.
        if (!selected.remove(value)) {
            // The loop iterates over a copy, because removing from selected while iterating it
            // directly would throw ConcurrentModificationException.
            for (OptionValue other : new ArrayList<>(selected)) {
                if (TextUtils.equals(other.name, value.name)) {
                    selected.remove(other);
                }
            }
            // The new value replaces any other value of the same option, so choosing Size=S and
            // then tapping Size=M leaves only Size=M.
            selected.add(value);
        }
        new TagCallback(itemAdapter).e(n0_2.b0());
        ProductOption variant = findVariant();
        // Without a complete match the button returns to the add-to-cart text, and subscribers are
        // told that no variant is selected.
        if (variant == null) {
            if (addToCartButton != null) {
                addToCartButton.setText(R.string.add_to_cart);
            }
            EventBus.getDefault().post(new VariantDeselectedEvent());
        } else {
            // The views are updated first, then the event carrying the variant is posted.
            show(variant);
            VariantSelectedEvent event = new VariantSelectedEvent();
            event.variant = variant;
            EventBus.getDefault().post(event);
        }
        // Rebinds every option row, and each bind builds a fresh VariantItemAdapter, so all chips
        // redraw from the current values.
        notifyDataSetChanged();
    }

    private void show(ProductOption variant) {
        // The price is shown only when both price and currency code are present; otherwise the old
        // text stays.
        if (salePriceText != null && variant.getPrice() != null && variant.getCurrencyCode() != null) {
            salePriceText.setText(AppUtil.formatPrice(String.valueOf(variant.getPrice()), variant.getCurrencyCode()));
        }
        if (addToCartButton != null) {
            // An unavailable variant gets the option_request_title text in place of add_to_cart.
            addToCartButton.setText(variant.isAvailableForSale() ? R.string.add_to_cart : R.string.option_request_title);
        }
        // images holds each URL once, so indexOf gives the variant's single page; if the variant's
        // image is not in the list, the pager stays where it is.
        if (imagePager != null && images.contains(variant.getImage())) {
            imagePager.setCurrentItem(images.indexOf(variant.getImage()));
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code: a full-width vertical LinearLayout that OptionHolder fills with
        // the name and the value list.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        // The option type's name, in the app language where the product was translated.
        List<VariantOption> types = product.getVariantTypes();
        // The type is picked by position, so it lines up with names only when both share an order;
        // without variant types, or past their end, the name gathered from the variants is shown.
        holder.nameText.setText(types != null && position < types.size() ? types.get(position).getName() : names.get(position));
        // A new value adapter is made on each bind, filtered to this row's option name.
        holder.valueList.setAdapter(new VariantItemAdapter(this, names.get(position)));
    }

    @Override
    public int getItemCount() {
        // One row for each distinct option name.
        return names.size();
    }

    /** One option: its name and its values in a row. */
    public class OptionHolder extends RecyclerView.ViewHolder {
        public final BelritoTextView nameText;
        public final RecyclerView valueList;

        public OptionHolder(LinearLayout row) {
            super(row);
            // Uses the outer adapter's context, which is why the holder is an inner class and not
            // a static one.
            nameText = new BelritoTextView(context);
            valueList = new RecyclerView(context);
            // A row's values scroll horizontally.
            valueList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            row.addView(nameText);
            row.addView(valueList);
        }
    }

    /** The values of one option; a chosen value (unchecked) shows in the theme colour. */
    public static class VariantItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final VariantAdapter owner;
        public final ArrayList<OptionValue> optionValues = new ArrayList<>();

        public VariantItemAdapter(VariantAdapter owner, String name) {
            this.owner = owner;
            // Keeps the order of owner.values, so chips appear in the order their values were
            // first met in the variants.
            for (OptionValue value : owner.values) {
                if (TextUtils.equals(value.name, name)) {
                    optionValues.add(value);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BelritoTextView chip = new BelritoTextView(owner.context);
            // 8 dp converted to pixels, which gives each chip 8 dp of padding above and below and
            // 16 dp on each side.
            int padding = AppUtil.dpToPx(owner.context, 8);
            chip.setPadding(padding * 2, padding, padding * 2, padding);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(chip) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OptionValue value = optionValues.get(position);
            BelritoTextView chip = (BelritoTextView) holder.itemView;
            chip.setText(value.value);
            // A checked value gets a white background and color_69 text; any other value gets the
            // theme colour and the button text colour.
            chip.setBackgroundColor(value.checked ? owner.context.getResources().getColor(R.color.white) : AppUtil.getThemeColor());
            chip.setTextColor(value.checked ? owner.context.getResources().getColor(R.color.color_69) : AppUtil.getButtonTextColor());
            // Passing this hands toggle the value adapter of the tapped row, which toggle gives to
            // TagCallback.
            chip.setOnClickListener(view -> owner.toggle(this, value));
        }

        @Override
        public int getItemCount() {
            return optionValues.size();
        }
    }

    /**
     * Images, one page each, made by page(): on the product screen, an image that a tap opens in the
     * gallery at the page shown (request 1).
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        /**
         * When built by VariantAdapter, this is the same list as its images field.
         */
        public final ArrayList<String> images;

        public ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        /**
         * The click casts the container's context to Activity and the container to ViewPager, so
         * pages must live in a ViewPager inside an activity; the zoom screen receives the whole
         * list and the page shown at tap time.
         */
        public View page(ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView image = new ImageView(context);
            ImageRequestBuilder.with(context).load(images.get(position)).into(image);
            image.setId(R.id.pagerImage);
            image.setOnClickListener(view -> ((Activity) context).startActivityForResult(new Intent(context, ImageZoomActivity.class)
                    .putStringArrayListExtra("images", images).putExtra("position", ((ViewPager) container).getCurrentItem()), 1));
            return image;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = page(container, position);
            // The page is added to the container before it is returned, and destroyItem removes it
            // again.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
