/*
 * Implements many callback interfaces in one class, so that a single object can be handed to
 * player, network, UI, database-sync and GraphQL query builders. Each constructor stores one
 * target object and sets `kind` to a fixed number from 1 to 17. The interface method called later
 * casts `target` back to the type that goes with that kind. `onResult`, `i`, `invoke` and `j`
 * serve several kinds by switching on `kind`, and each sends every kind it does not name to its
 * default branch. The other methods assume one particular constructor was used, and their cast of
 * `target` fails for any other.
 */
package app.transport;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.hbb20.CountryCodePicker;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;
import com.belrito.base.util.AppUtil;

import app.adapters.OnItemSelectedListener;
import app.callbacks.AddressResultRunnable;
import app.events.ElementConsumer;
import app.events.ListenerList;
import app.kiwi.KiwiResultCallback;
import app.rangebar.OnRangeChangeListener;
import app.shopify.CheckoutQuery;
import app.shopify.ResultCallback2;
import app.shopify.StartupManager;
import app.shopify.RealmCallbackTask;
import app.shopify.ShowcaseSyncTask;
import app.belrito.task.PeriodPosition;
import app.text.QueryText;
import app.ui.listeners.ReviewResultRunnable;

import java.util.List;

public final class CallbackAdapter implements ListenerList.Event,
    com.google.android.exoplayer2.k_2.e_2, ElementConsumer, Response.Listener, ResultCallback2,
    OnItemSelectedListener, CountryCodePicker.OnCountryChangeListener, RealmCallbackTask, OnRangeChangeListener, com.shopify.buy3.b_2.y7_2,
    com.shopify.buy3.b_2.u5_2 {

  // Selects which callback this instance performs
  public final int kind;
  /**
   * The object the callback acts on; its runtime type is fixed by the constructor that also set
   * `kind`.
   */
  public final Object target;

  /**
   * Every constructor pairs one target type with one fixed kind, so the pair never changes after
   * construction.
   */
  public CallbackAdapter(PeriodPosition position) {
    this.kind = 1;
    this.target = position;
  }

  public CallbackAdapter(MediaMetadata metadata) {
    this.kind = 2;
    this.target = metadata;
  }

  public CallbackAdapter(com.google.android.exoplayer2.i_2 player) {
    this.kind = 3;
    this.target = player;
  }

  public CallbackAdapter(AnalyticsListener.a_2 eventTime) {
    this.kind = 4;
    this.target = eventTime;
  }

  public CallbackAdapter(Exception error) {
    this.kind = 5;
    this.target = error;
  }

  public CallbackAdapter(BaseProductDetailActivity.KiwiCallback callback) {
    this.kind = 6;
    this.target = callback;
  }

  public CallbackAdapter(CommonChooseAdressActivity activity) {
    this.kind = 7;
    this.target = activity;
  }

  public CallbackAdapter(CommonChooseLanguageAndCurrencyActivity activity) {
    this.kind = 8;
    this.target = activity;
  }

  public CallbackAdapter(CommonEditProfileFragment fragment) {
    this.kind = 9;
    this.target = fragment;
  }

  public CallbackAdapter(CommonReviewFragment fragment) {
    this.kind = 10;
    this.target = fragment;
  }

  public CallbackAdapter(FilterRangeTypeFragment fragment) {
    this.kind = 11;
    this.target = fragment;
  }

  public CallbackAdapter(u9.e_2 id) {
    this.kind = 12;
    this.target = id;
  }

  public CallbackAdapter(com.shopify.buy3.b_2.z4_2 address) {
    this.kind = 13;
    this.target = address;
  }

  public CallbackAdapter(com.shopify.buy3.b_2.y2_2 input) {
    this.kind = 14;
    this.target = input;
  }

  /**
   * Accepts a raw List with no check on element types; `j` later passes it on unchanged in its
   * default branch.
   */
  public CallbackAdapter(List ids) {
    this.kind = 15;
    this.target = ids;
  }

  public CallbackAdapter(com.shopify.buy3.b_2.i3_2 input) {
    this.kind = 16;
    this.target = input;
  }

  public CallbackAdapter(StartupManager manager) {
    this.kind = 17;
    this.target = manager;
  }

  /**
   * Reports the end of an asynchronous load, with handling chosen by kind: 7 for address loading,
   * 10 for reviews, and anything else for the startup sync.
   */
  @Override
  public void onResult(boolean success, Object[] results) {
    switch (kind) {
      case 7:
        {
          CommonChooseAdressActivity activity = (CommonChooseAdressActivity)this.target;
          // A success that carries a null array is treated as a failure, so the address runnable
          // is only given non-null results.
          if (success && results != null) {
            activity.runOnUiThread(new AddressResultRunnable(activity, results, 3));
          } else {
            // Unlike the success path, the failure callback is not posted to the UI thread; it
            // runs on whatever thread delivered the result.
            activity.onAddressLoadFailed();
          }
          return;
        }
      case 10:
        {
          CommonReviewFragment fragment = (CommonReviewFragment)this.target;
          if (success) {
            // A fragment that is no longer attached returns null from getActivity, so the result
            // is dropped instead of causing a NullPointerException.
            if (fragment.getActivity() != null) {
              // The same runnable type serves both outcomes: the last argument is 0 for success
              // and 1 for failure, and `results` may be null in either case.
              fragment.getActivity().runOnUiThread(new ReviewResultRunnable(fragment, results, 0));
            }
          } else if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ReviewResultRunnable(fragment, results, 1));
          }
          return;
        }
      default:
        {
          // The default branch covers kind 17 and every other kind not named above.
          StartupManager manager = (StartupManager)this.target;
          // A Handler on the main looper makes the sync task run on the main thread, whichever
          // thread called back; only the success flag is passed on, not `results`.
          new Handler(Looper.getMainLooper()).post(new ShowcaseSyncTask(manager, success, 0));
          return;
        }
    }
  }

  /**
   * Used with kind 5; forwards the stored exception to the dispatcher, which must have the cast
   * type.
   */
  @Override
  public void accept(Object eventDispatcher) {
    Exception error = (Exception)this.target;
    ((com.google.android.exoplayer2.drm.b_2.a_2)eventDispatcher).e(error);
  }

  /**
   * Used with kind 9; copies the picker's new country into the profile form, including the code
   * with its plus sign and the phone hint.
   */
  @Override
  public void onCountrySelected() {
    CommonEditProfileFragment fragment = (CommonEditProfileFragment)this.target;
    // The code is stored on the fragment first, then reused for the label text further down.
    fragment.countryCode = fragment.countryCodePicker.getSelectedCountryCodeWithPlus();
    fragment.refreshPhoneField();
    fragment.phoneEditText.setHint(fragment.getPhoneHint(fragment.countryCodePicker.getSelectedCountryNameCode()));
    // After this, a follow-up task for the fragment is posted on the activity's handler with a 100
    // ms delay, so getActivity must be non-null and of the base activity type.
    fragment.countryCodeText.setText(fragment.countryCode);
    ((BelritoBaseActivity)fragment.getActivity()).getHandler().postDelayed(new androidx.constraintlayout.helper.widget.a_2(fragment), 100L);
  }

  /**
   * Used with kind 11; both bounds must be non-null because toString is called on each. Filters
   * keyed "price" or "variants_price" are formatted as money in the application's current
   * currency. Any other key shows the raw text, so 5 and 20 appear as "5" and "20".
   */
  public void updateRangeLabels(Number minValue, Number maxValue) {
    FilterRangeTypeFragment fragment = (FilterRangeTypeFragment)this.target;
    if(!"price".equals(fragment.filter.key) && !"variants_price".equals(fragment.filter.key)) {
       fragment.minValueText.setText(minValue.toString());
       fragment.maxValueText.setText(maxValue.toString());
    } else {
       fragment.minValueText.setText(AppUtil.formatPrice(minValue.toString(), BelritoApplication.instance.getCurrencyCode()));
       fragment.maxValueText.setText(AppUtil.formatPrice(maxValue.toString(), BelritoApplication.instance.getCurrencyCode()));
    }
  }

  /**
   * Used with kind 8; it only records the chosen code and changes no UI.
   */
  @Override
  public void onItemSelected(String code) {
    ((CommonChooseLanguageAndCurrencyActivity) this.target).selectedCode = code;
  }

  /**
   * Appends one GraphQL mutation to the text in `mutation.a`: the field name, its arguments in
   * parentheses, then a selection set in braces. Kind 13 writes a shipping-address update, kind 14
   * a token request, and every other kind a customer creation.
   */
  @Override
  public void i(com.shopify.buy3.b_2.t5_2 mutation) {
    switch (this.kind) {
      case 13:
        {
          com.shopify.buy3.b_2.z4_2 address = (com.shopify.buy3.b_2.z4_2) this.target;
          // The checkout id is read from the application-wide checkout at the moment the text is
          // built, not from the stored target.
          u9.e_2 id = BelritoApplication.instance.checkout.getId();
          mutation.b("checkoutShippingAddressUpdateV2");
          mutation.a.append("(shippingAddress:");
          address.a(mutation.a);
          mutation.a.append(",checkoutId:");
          u9.g_2.a(mutation.a, id.a);
          // The parenthesis closes the argument list before the selection set opens; if the pair
          // does not balance, the text is not valid GraphQL.
          mutation.a.append(')');
          mutation.a.append('{');
          StringBuilder builder = mutation.a;
          androidx.core.view.c_2.a(builder, androidx.core.view.b_2.a(builder, "checkout", '{'), '}', ',',
              "checkoutUserErrors");
          androidx.constraintlayout.core.state.q_2.a(builder, '{', "code", ',', "field");
          androidx.constraintlayout.core.state.p_2.a(builder, ',', "message", '}');
          // Closes the selection set opened just after the argument list.
          mutation.a.append('}');
          return;
        }
      case 14:
        {
          // Kind 14: the input object holds email and then password; `input.h` is converted with
          // toString, so it must be non-null.
          com.shopify.buy3.b_2.y2_2 input = (com.shopify.buy3.b_2.y2_2) this.target;
          mutation.b("customerAccessTokenCreate");
          mutation.a.append("(input:");
          StringBuilder builder = mutation.a;
          builder.append('{');
          builder.append("");
          builder.append("email:");
          QueryText.appendQuotedThen(input.a, builder, ",", "password:");
          u9.g_2.a(builder, input.h.toString());
          builder.append('}');
          // The brace above closes the input object, and this parenthesis closes the `(input:`
          // argument around it.
          mutation.a.append(')');
          mutation.a.append('{');
          StringBuilder fields = mutation.a;
          androidx.constraintlayout.core.state.j_2.a(fields, "customerAccessToken", '{', "accessToken", ',');
          androidx.constraintlayout.core.state.r_2.a(fields, "expiresAt", '}', ',', "customerUserErrors");
          androidx.constraintlayout.core.state.q_2.a(fields, '{', "field", ',', "message");
          fields.append('}');
          mutation.a.append('}');
          return;
        }
      default:
        {
          // The default branch covers kind 16 and every other kind not named above; the target
          // must be the customer-create input.
          com.shopify.buy3.b_2.i3_2 input = (com.shopify.buy3.b_2.i3_2) this.target;
          mutation.b("customerCreate");
          mutation.a.append("(input:");
          StringBuilder builder = mutation.a;
          builder.append('{');
          builder.append("");
          builder.append("email:");
          QueryText.appendQuotedThen(input.a, builder, ",", "password:");
          u9.g_2.a(builder, input.h.toString());
          // Optional fields are written only when they were set
          if (input.i.defined) {
            // Each optional field begins with a comma because email and password are always
            // written before it.
            builder.append(",");
            builder.append("firstName:");
            Object firstName = input.i.value;
            if (firstName != null) {
              u9.g_2.a(builder, (String) firstName);
            } else {
              // A field that is defined but holds null is written as a literal null, which is not
              // the same as leaving it out. For example, a defined null lastName adds
              // `,lastName:null`, while an undefined one adds nothing.
              builder.append("null");
            }
          }
          if (input.j.defined) {
            builder.append(",");
            builder.append("lastName:");
            Object lastName = input.j.value;
            if (lastName != null) {
              u9.g_2.a(builder, (String) lastName);
            } else {
              builder.append("null");
            }
          }
          if (input.k.defined) {
            builder.append(",");
            builder.append("phone:");
            Object phone = input.k.value;
            if (phone != null) {
              u9.g_2.a(builder, (String) phone);
            } else {
              builder.append("null");
            }
          }
          if (input.l.defined) {
            builder.append(",");
            builder.append("acceptsMarketing:");
            Object acceptsMarketing = input.l.value;
            if (acceptsMarketing != null) {
              // The flag is written from its plain text form without quotes, so true gives
              // `acceptsMarketing:true`.
              builder.append(acceptsMarketing);
            } else {
              builder.append("null");
            }
          }
          builder.append('}');
          mutation.a.append(')');
          mutation.a.append('{');
          StringBuilder fields = mutation.a;
          androidx.constraintlayout.core.state.j_2.a(fields, "customer", '{', "id", ',');
          androidx.constraintlayout.core.state.j_2.a(fields, "email", ',', "firstName", ',');
          androidx.constraintlayout.core.state.j_2.a(fields, "lastName", ',', "acceptsMarketing", '}');
          androidx.constraintlayout.core.state.q_2.a(fields, ',', "customerUserErrors", '{', "code");
          androidx.constraintlayout.core.state.q_2.a(fields, ',', "field", ',', "message");
          fields.append('}');
          mutation.a.append('}');
          return;
        }
    }
  }

  /**
   * Kinds 1 and 2 pass the stored position state or media metadata to a player listener. Every
   * other kind treats the listener as an analytics listener.
   */
  @Override
  public void invoke(Object listener) {
    switch (kind) {
      case 1:
        {
          PeriodPosition position = (PeriodPosition) this.target;
          Player.c_2 playerListener = (Player.c_2) listener;
          int playerConstant = com.google.android.exoplayer2.i_2.H;
          playerListener.c0(position.state);
          return;
        }
      case 2:
        {
          MediaMetadata metadata = (MediaMetadata) this.target;
          Player.c_2 playerListener = (Player.c_2) listener;
          int playerConstant = com.google.android.exoplayer2.i_2.H;
          playerListener.y(metadata);
          return;
        }
      default:
        {
          // Default branch: casts the target to the event-time type and calls `A` on the listener.
          AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.target;
          ((AnalyticsListener) listener).A();
          return;
        }
    }
  }

  /**
   * Kind 12 writes a `node(id:…)` query with the checkout selection inside it; every other kind
   * passes the stored List on.
   */
  @Override
  public void j(com.shopify.buy3.b_2.x7_2 query) {
    switch (kind) {
      case 12:
        {
          u9.e_2 id = (u9.e_2) this.target;
          query.b("node");
          query.a.append("(id:");
          u9.g_2.a(query.a, id.a);
          query.a.append(')');
          query.a.append('{');
          // The writer created here is given `query.a`, so whatever CheckoutQuery adds lands
          // between the surrounding braces.
          new com.shopify.buy3.b_2.w5_2(query.a).d(new CheckoutQuery());
          query.a.append('}');
          return;
        }
      default:
        {
          // The target must be a List, as the kind 15 constructor stores; the shared SECOND
          // instance is passed along with it.
          query.f((List) this.target, GraphQlQueryWriter.SECOND);
          return;
        }
    }
  }

  /**
   * Used with kind 6; any non-empty body counts as success, and a null or empty body counts as
   * failure. The body itself is not passed on.
   */
  @Override
  public void onResponse(Object response) {
    BaseProductDetailActivity.KiwiCallback callback = (BaseProductDetailActivity.KiwiCallback) this.target;
    String body = (String) response;
    if (!TextUtils.isEmpty(body)) {
      ((KiwiResultCallback) callback).onResult(true);
    } else {
      ((KiwiResultCallback) callback).onResult(false);
    }
  }

}
