package com.belrito.theme1.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.ShowcaseActions;
import com.bumptech.glide.Glide;

import org.joda.time.DateTime;

import java.util.ArrayList;

import app.misc.AppSessionHolder;
import app.misc.ClickHandler;
import app.misc.ProductRouter;
import app.model.Product;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import io.realm.RealmQuery;
import io.realm.n0_2;
import model.CountdownTimer;

/**
 * One showcase of theme 1's home: its title, subtitle and picture, and a row of its items. A tap on
 * the showcase opens its link page, its collection, its only item or the list of its items
 * (ClickHandler); a tap on an item opens that item; an item with a countdown timer shows the time
 * left in the timer's colour, and none once expired if the timer hides on expiry.
 */
public class Theme1ShowcaseView extends ShowcaseActions {

    public final View view;

    public Theme1ShowcaseView(Activity activity, ViewGroup parent, Showcase showcase) {
        this.context = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.item_showcase, parent, false);
        TextView title = view.findViewById(R.id.showcaseTitle);
        title.setText(showcase.getTitle());
        title.setVisibility(TextUtils.isEmpty(showcase.getTitle()) ? View.GONE : View.VISIBLE);
        TextView subtitle = view.findViewById(R.id.showcaseSubtitle);
        subtitle.setText(showcase.subtitle);
        subtitle.setVisibility(TextUtils.isEmpty(showcase.subtitle) ? View.GONE : View.VISIBLE);
        ImageView image = view.findViewById(R.id.showcaseImage);
        if (TextUtils.isEmpty(showcase.image)) {
            image.setVisibility(View.GONE);
        } else {
            Glide.with(activity.getApplicationContext()).load(showcase.image).into(image);
        }
        // A showcase of several items of its own opens as a whole (ClickHandler's kind 1).
        int kind = !TextUtils.isEmpty(showcase.getUrl()) ? 3
                : !TextUtils.isEmpty(showcase.getCollectionId()) ? 0
                : showcase.getItems() != null && showcase.getItems().size() == 1 ? 2 : 1;
        view.setOnClickListener(new ClickHandler(this, showcase, kind));
        LinearLayout items = view.findViewById(R.id.showcaseItems);
        for (int i = 0; showcase.getItems() != null && i < showcase.getItems().size(); i++) {
            ShowcaseDetail detail = showcase.getItems().get(i);
            CountdownTimer timer = "CATEGORY".equals(detail.getType()) ? timerOf(detail.getTargetId()) : null;
            long left = timer != null ? new DateTime(timer.date).getMillis() - System.currentTimeMillis() : 0;
            if (timer != null && left <= 0 && Boolean.TRUE.equals(timer.hideOnExpire)) {
                continue;
            }
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_showcase_detail, items, false);
            // The products of an automatic showcase come without a title of their own.
            Product product = TextUtils.isEmpty(detail.getName()) && "PRODUCT".equals(detail.getType())
                    ? AppSessionHolder.findProduct(n0_2.b0(), detail.getTargetId()) : null;
            item.setText(product != null ? product.getTitle() : detail.getName());
            item.setOnClickListener(v -> openItem(detail));
            items.addView(item);
            if (timer != null) {
                TextView countdown = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_showcase_detail, items, false);
                countdown.setText(DateUtils.formatElapsedTime(Math.max(left, 0) / 1000));
                countdown.setTextColor(Color.parseColor(timer.color));
                items.addView(countdown);
            }
        }
    }

    /** The countdown timer that startup registered for a category item's target, or null. */
    private static CountdownTimer timerOf(String targetId) {
        for (CountdownTimer timer : BelritoApplication.instance.countdownTimers != null
                ? BelritoApplication.instance.countdownTimers : new ArrayList<CountdownTimer>()) {
            if (timer.targetId != null && timer.targetId.equals(targetId)) {
                return timer;
            }
        }
        return null;
    }

    /** The collection of the showcase with the given id, under the showcase's title. */
    @Override
    public void openCollection(String showcaseId) {
        Showcase showcase = new RealmQuery<>(n0_2.b0(), Showcase.class).b("id", showcaseId).d();
        AppUtil.openPage(context, "TYPE1", showcase.getCollectionId(), showcase.getTitle(), null);
    }

    /** The showcase's products, listed on the category screen. */
    @Override
    public void openShowcase(String showcaseId, String title, String handle) {
        AppUtil.openPage(context, "TYPE1", showcaseId, title, handle);
    }

    /** A product, a category (a discount's too), or the item's link page. */
    @Override
    public void openItem(ShowcaseDetail item) {
        if ("PRODUCT".equals(item.getType())) {
            Intent intent = new Intent(context, AppUtil.getActivityClass("productDetail", true));
            intent.putExtra("productId", item.getTargetId());
            context.startActivity(intent);
        } else if ("CATEGORY".equals(item.getType())) {
            AppUtil.openPage(context, "TYPE1", item.getTargetId(), item.getName(), null);
        } else if ("DISCOUNT".equals(item.getType()) && !TextUtils.isEmpty(item.getTargetId())) {
            ProductRouter.Launcher.startCategory(context, item.getTargetId());
        } else if (!TextUtils.isEmpty(item.link)) {
            AppUtil.openPage(context, item.link, null, null, null);
        }
    }
}
