/*
 * Wraps one target object and answers many unrelated callback interfaces, the constructor fixing
 * both kind and the target's type. Most methods ignore kind and cast target straight to the type
 * they need, so each is meant only for instances built with the matching constructor;
 * onScrollChanged and onResult are the ones that branch on kind. The callbacks read and write
 * public fields of their targets directly, such as scroll offsets, selection text and frame
 * timings. Work for activities in onResult and onStateChanged is handed to the main thread through
 * runOnUiThread or a main-looper Handler.
 */
package app.belrito.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.constraintlayout.core.state.p_2;
import androidx.constraintlayout.core.state.q_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.fragment.CommonFooterDetailFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ObservableWebView;

import app.callbacks.LoginCompleteRunnable;
import app.callbacks.UiCallbackTask;
import app.misc.BooleanCallback;
import app.shopify.CheckoutQuery;
import app.shopify.ResultCallback;
import app.shopify.StartupManager;
import transport.TransportTask;
import listeners.SlideOutEndListener;

import io.realm.n0_2;

import app.ui.DialogRunnable;

import work.Worker;

import widget.ConfirmListener;

import app.kiwi.KiwiResultCallback;

import sync.Session;


import app.events.ListenerList;

import video.FrameReleaseHelper;

import app.model.OptionValue;
import model.SelectionListener;

import animation.SlideAnimator;
import animation.Direction;

import java.util.regex.Pattern;

// Callback adapter; kind selects which target the callbacks act on.
public final class TagCallback
        implements Session.Listener, ListenerList.Event,
                   MediaCodecUtil.f_2,
                   com.google.android.exoplayer2.source.j_2.a_2,
                   FrameReleaseHelper.DisplayListener.Listener,
                   Response.ErrorListener,
                   SelectionListener, ResultCallback,
                   n0_2.a_2,
                   ObservableWebView.ScrollListener,
                   ConfirmListener,
                   com.shopify.buy3.b_2.u5_2, com.shopify.buy3.b_2.y7_2 {

    /**
     * One value from 0 to 16 per constructor; only onScrollChanged and onResult read it to pick a
     * branch.
     */
    public final int kind;
    public final Object target;

    public TagCallback(TransportTask c) {
        this.kind = 0;
        this.target = c;
    }

    public TagCallback(Worker s) {
        this.kind = 4;
        this.target = s;
    }

    public TagCallback(FrameReleaseHelper h) {
        this.kind = 5;
        this.target = h;
    }

    public TagCallback(BaseProductDetailActivity.ResultHandler r) {
        this.kind = 6;
        this.target = r;
    }

    public TagCallback(CommonChooseLanguageAndCurrencyActivity a) {
        this.kind = 7;
        this.target = a;
    }

    public TagCallback(CommonLoginActivity a) {
        this.kind = 8;
        this.target = a;
    }

    public TagCallback(CommonOrderNoteActivity a) {
        this.kind = 9;
        this.target = a;
    }

    public TagCallback(CommonSearchFilterActivity a) {
        this.kind = 10;
        this.target = a;
    }

    public TagCallback(CommonSignUpActivity a) {
        this.kind = 11;
        this.target = a;
    }

    public TagCallback(CommonFooterDetailFragment f) {
        this.kind = 13;
        this.target = f;
    }

    public TagCallback(CommonUrlFragment f) {
        this.kind = 14;
        this.target = f;
    }

    public TagCallback(FilterRangeTypeFragment f) {
        this.kind = 15;
        this.target = f;
    }

    public TagCallback(com.shopify.buy3.b_2.z4_2 in) {
        this.kind = 16;
        this.target = in;
    }

    public TagCallback(com.google.android.exoplayer2.i_2 p) {
        this.kind = 2;
        this.target = p;
    }

    public TagCallback(com.google.android.exoplayer2.l_2 m) {
        this.kind = 3;
        this.target = m;
    }

    /** The product node query by this id (j). */
    public TagCallback(u9.e_2 id) {
        this.kind = 1;
        this.target = id;
    }

    /** The check states of a variant picker's values (e). */
    public TagCallback(VariantAdapter.VariantItemAdapter adapter) {
        this.kind = 12;
        this.target = adapter;
    }

    @Override
    public Object execute() {
        // Expects a kind-0 instance and returns whatever the task's perform yields, unchanged.
        TransportTask c = (TransportTask) target;
        return c.perform();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        switch (kind) {
            case 13: {
                CommonFooterDetailFragment s = (CommonFooterDetailFragment) target;
                // Scrolling up: keep the view from going above the minimum offset
                if (y < oldY) {
                    // Example: with minScrollY 200, a move from y 250 to 150 snaps the view back
                    // to 200, while a move from 250 to 220 is left alone.
                    if (y < s.minScrollY) {
                        s.scrollView.scrollTo(0, s.minScrollY);
                    }
                }
                break;
            }
            default: {
                // Every kind other than 13 lands here, and the cast expects kind 14. Downward
                // scrolls hide the bottom bar; upward scrolls only refresh navigation when the bar
                // is not visible and the web view has history in either direction.
                CommonUrlFragment f = (CommonUrlFragment) target;
                // The bottomBarHiding flag is set before the animation starts. While it stays set,
                // further events with y above oldY do not start a second slide-out.
                if (!f.bottomBarHiding && y > oldY && f.bottomBar.getVisibility() != View.GONE) {
                    f.bottomBarHiding = true;
                    SlideAnimator.Builder builder = SlideAnimator.animate(Direction.SlideOutDown);
                    builder.duration = f.animationDuration;
                    builder.listeners.add(new SlideOutEndListener(f));
                    builder.start(f.bottomBar);
                } else if (oldY > y && f.bottomBar.getVisibility() != View.VISIBLE
                        && (f.webView.canGoForward()
                        || f.webView.canGoBack())) {
                    f.updateNavigation();
                }
                break;
            }
        }
    }

    @Override
    public void onResult(final boolean success, final Object[] res) {
        switch (kind) {
            case 9: {
                final CommonOrderNoteActivity a = (CommonOrderNoteActivity) target;
                a.runOnUiThread(new UiCallbackTask(a, success, res));
                break;
            }
            // A default label placed before case 8 does not capture kind 8, since Java matches
            // case labels first; this branch serves kind 11 and any kind other than 8 and 9.
            default: {
                final CommonSignUpActivity a = (CommonSignUpActivity) target;
                if (success) {
                    // Success and failure post different runnables, and only the failure one
                    // receives res.
                    a.runOnUiThread(new androidx.appcompat.widget.a_2(a));
                } else {
                    a.runOnUiThread(new androidx.constraintlayout.motion.widget.DispatchRunnable(a, res));
                }
                break;
            }
            case 8: {
                final CommonLoginActivity a = (CommonLoginActivity) target;
                // Only success is passed on, with a fixed 0; res is not forwarded here.
                a.runOnUiThread(new LoginCompleteRunnable(a, success, 0));
                break;
            }
        }
    }

    @Override
    public void onStateChanged(boolean z) {
        CommonSearchFilterActivity a = (CommonSearchFilterActivity) target;
        // A new main-looper Handler is made on each call, and the dialog runnable runs 100 ms
        // later on the main thread with the state flag.
        new Handler(Looper.getMainLooper()).postDelayed(new DialogRunnable(a, z), 100L);
    }

    @Override
    public int d(Object m) {
        com.google.android.exoplayer2.l_2 format = (com.google.android.exoplayer2.l_2) target;
        com.google.android.exoplayer2.mediacodec.d_2 info = (com.google.android.exoplayer2.mediacodec.d_2) m;
        Pattern pattern = MediaCodecUtil.a;
        // Maps the check to an int: true gives 1, false gives 0, and a DecoderQueryException is
        // caught and reported as -1, so callers must treat a negative value as a failed query.
        try {
            return info.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException ignored) {
            return -1;
        }
    }

    public void e(n0_2 realm) {
        VariantAdapter.VariantItemAdapter adapter = (VariantAdapter.VariantItemAdapter) target;
        // With no selections every value is checked; otherwise values found in selected are
        // unchecked and the rest checked. Example: values A, B and C with selected holding only B
        // leave A checked, B unchecked and C checked. The contains test relies on OptionValue
        // equality.
        for (OptionValue selectionValue : adapter.owner.values) {
            if (adapter.owner.selected.size() == 0) {
                selectionValue.setChecked(true);
            } else {
                if (adapter.owner.selected
                        .contains(selectionValue)) {
                    selectionValue.setChecked(false);
                } else {
                    selectionValue.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onSelected(final String selectable) {
        CommonChooseLanguageAndCurrencyActivity a = (CommonChooseLanguageAndCurrencyActivity) target;
        // Only stores the chosen string; nothing here refreshes the screen.
        a.selection = selectable;
    }

    public void setPriceRangeText(Number min, final Number max) {
        FilterRangeTypeFragment f = (FilterRangeTypeFragment) target;
        // Only the filter keys price and variants_price are formatted with the app's current
        // currency code; any other key shows the raw toString, so a min of 5 shows as 5.
        if ("price".equals(f.filter.key)
                || "variants_price".equals(f.filter.key)) {
            f.minValueText.setText(
                    AppUtil.formatPrice(
                            min.toString(),
                            BelritoApplication.instance.getCurrencyCode()));
            f.maxValueText.setText(AppUtil
                    .formatPrice(
                            max.toString(),
                            BelritoApplication.instance.getCurrencyCode()));
        } else {
            f.minValueText.setText(min.toString());
            f.maxValueText.setText(max.toString());
        }
    }

    public void applyRefreshRate(Display display) {
        FrameReleaseHelper h = (FrameReleaseHelper) target;
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            // The period is truncated to whole nanoseconds: at 60 Hz, 1e9 / 60 gives 16666666 ns,
            // and the release duration is 80 percent of that, 13333332 ns. Multiplying by 80
            // before dividing by 100 keeps integer division from dropping digits early; dividing
            // first would give 13333280.
            long nanos = (long) (1.0E9d / refreshRate);
            h.refreshPeriodNs = nanos;
            h.releaseDurationNs = (nanos * 80L) / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display both timings become C.TIME_UNSET, so readers must handle the unset
            // value instead of a period.
            h.refreshPeriodNs = C.TIME_UNSET;
            h.releaseDurationNs = C.TIME_UNSET;
        }
    }

    @Override
    public void invoke(final Object o) {
        // Expects kind 2; each call hands the target's C field to the listener's y.
        com.google.android.exoplayer2.i_2 p = (com.google.android.exoplayer2.i_2) target;
        ((Player.c_2) o).y(p.C);
    }

    @Override
    public void i(com.shopify.buy3.b_2.t5_2 writer) {
        com.shopify.buy3.b_2.z4_2 input =
                (com.shopify.buy3.b_2.z4_2) target;
        // The checkout id is read from the current checkout each time the query is written,
        // not when this callback was created.
        final u9.e_2 checkoutId =
                BelritoApplication.instance.checkout.getId();
        // The text reads checkoutShippingAddressUpdateV2(shippingAddress:...,checkoutId:...) and
        // then a braced selection; the input writes its own fields into the builder between the
        // two labels.
        writer.b("checkoutShippingAddressUpdateV2");
        writer.a.append("(shippingAddress:");
        input.a(writer.a);
        writer.a.append(",checkoutId:");
        u9.g_2.a(writer.a, checkoutId.a);
        writer.a.append(')');
        writer.a.append('{');
        // buffer is the same StringBuilder as writer.a, so appends through either name land in one
        // string in order.
        final StringBuilder buffer = writer.a;
        CheckoutQuery checkoutFields = new CheckoutQuery();
        buffer.append("checkout");
        buffer.append('{');
        checkoutFields.b(new com.shopify.buy3.b_2.a2_2(buffer));
        buffer.append('}');
        buffer.append(',');
        buffer.append("checkoutUserErrors");
        // The helpers are handed the braces, separators and the field names code, field and
        // message for the user-error selection; the final append closes the brace opened after the
        // arguments.
        q_2.a(buffer, '{', "code", ',', "field");
        p_2.a(buffer, ',', "message", '}');
        writer.a.append('}');
    }

    @Override
    public void j(com.shopify.buy3.b_2.x7_2 writer) {
        // Expects kind 1. Writes node(id:...) with the stored id, then the product field selection
        // from StartupManager inside braces.
        u9.e_2 id = (u9.e_2) target;
        writer.b("node");
        writer.a.append("(id:");
        u9.g_2.a(writer.a, id.a);
        writer.a.append(')');
        writer.a.append('{');
        new com.shopify.buy3.b_2.w5_2(writer.a)
                .e(StartupManager.buildProductQuery());
        writer.a.append('}');
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // Every Volley error is reported as a plain false result; the error itself is not passed
        // on, and the handler must also be a KiwiResultCallback for the cast to succeed.
        BaseProductDetailActivity.ResultHandler h = (BaseProductDetailActivity.ResultHandler) target;
        ((KiwiResultCallback) h).onResult(false);
    }
}
