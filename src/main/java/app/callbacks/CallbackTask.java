/*
 * Bundles eighteen different completion callbacks into one Runnable: each constructor stores up to
 * four arguments in the generic fields target, flag, payload and extra and fixes kind, and run()
 * switches on kind and casts those fields back to the types that constructor took. The branches
 * cover filter and search results, chat and notification navigation, the collection screens,
 * orders, shipping, item syncing, blog links, pages and products, a size chart and a download
 * tracking event. In most branches flag picks between a success path that reads payload and a
 * fallback or no action. All fields are final, so a task carries no state between runs.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.chat.ChatDialogHolder;
import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.fragment.CommonFragmentHolder;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;
import app.misc.ProductListCallback;
import app.shopify.ResultCallback;
import app.ui.listeners.OrderCallback;
import app.ui.listeners.ShippingErrorRunnable;

import app.parsing.JsonParser;
import converters.JsonConverter;
import filterevents.ProductFiltersEvent;
import app.model.AppConfig;
import app.model.Page;
import app.model.Product;
import com.belrito.R;
import sizechart.SizeChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class CallbackTask implements Runnable {
	// selects which callback body run() executes
	public final int kind;
	/**
	 * Object the chosen branch works on; its runtime type must match the constructor that set
	 * kind, otherwise the cast in run() throws ClassCastException.
	 */
	public final Object target;
	/**
	 * Outcome of the preceding operation as the caller reports it; true usually selects the
	 * success path.
	 */
	public final boolean flag;
	/**
	 * Result data, often an Object[] whose element 0 is read on success; kinds 2 and 16 keep a
	 * dialog or a view group here instead.
	 */
	public final Object payload;
	/**
	 * Helper or fallback value: a callback to report to, a dialog, a context, or data shown when
	 * flag is false.
	 */
	public final Object extra;

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				final CommonFiltersActivity target = (CommonFiltersActivity) this.target;
				final boolean flag = this.flag;
				final Object[] payload = (Object[]) this.payload;
				final BooleanCallback extra = (BooleanCallback) this.extra;
				try {
					if (flag) {
						if (payload != null) {
							if (payload.length > 0) {
								// The assignment inside the argument stores the raw JSON on the
								// activity before parsing, so filtersJson is set even when
								// parseFilters throws; loading is cleared only on success.
								target.filters = JsonParser.parseFilters(target.filtersJson = (JSONObject) payload[0]);
								target.loading = false;
								extra.onResult2(true);
								return;
							}
						}
					}
					// Reached when flag is false or payload is null or empty. If parsing throws,
					// the exception is printed and the failure reported the same way.
					extra.onResult2(false);
				}
				catch (Exception ex) {
					ex.printStackTrace();
					extra.onResult2(false);
				}
				break;
			}
			case 1: {
				final IntegrationSearchFilterActivity target2 = (IntegrationSearchFilterActivity) this.target;
				final boolean flag2 = this.flag;
				final Object[] payload2 = (Object[]) this.payload;
				final ProductListCallback extra2 = (ProductListCallback) this.extra;
				// When flag is false nothing runs and extra2 is never called. Any exception below
				// is reported as the empty page that a null product list gives.
				if (flag2) {
					try {
						// Only element 0 of payload is read, as the response JSON; a null or empty
						// array throws and is reported through the catch.
						final JSONObject json = (JSONObject) payload2[0];
						target2.responseJson = json;
						final ArrayList<Product> products = JsonParser.parseProducts(json);
						// Analytics fire only for page 1, so loading later pages of the same query
						// does not log it again. Without a collection id the query is logged as a
						// search with its total, otherwise as a collection view.
						if (target2.page == 1) {
							if (TextUtils.isEmpty(target2.collectionId)) {
								final AnalyticsTracker analytics = AnalyticsTracker.getInstance();
								String query;
								// A missing search view logs the search with an empty query.
								if (target2.searchView != null) {
									query = target2.searchView.getQuery().toString();
								}
								else {
									query = "";
								}
								int size;
								// The response's total count is preferred over the size of this
								// page. A non-numeric value throws here and ends up in the catch.
								if (JsonParser.parseTotalCount(target2.responseJson) != null) {
									// parseTotalCount is called once to test and once to read.
									// Example: a total of "57" logs 57 even when this page holds
									// only 20 products.
									size = Integer.valueOf(JsonParser.parseTotalCount(target2.responseJson)).intValue();
								}
								else {
									size = products.size();
								}
								analytics.trackSearch(query, size);
							}
							else {
								AnalyticsTracker.getInstance().trackCollectionView(target2.collectionId, null);
							}
						}
						// hasNextPage is stored on the activity before the callback, and the same
						// value is passed to it.
						target2.hasNextPage = JsonParser.parsePageInfo(target2.responseJson, target2.page).hasNextPage;
						if (products != null) {
							extra2.onProductsLoaded(products, String.valueOf(target2.page), products.size(), target2.hasNextPage);
							// Response filters take precedence over the stored filterOptions; when
							// neither mode is on no event is posted, but refreshFilters still
							// runs.
							if (AppConfig.usesResponseFilters()) {
								final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
								final ProductFiltersEvent event = new ProductFiltersEvent();
								event.filters = JsonParser.parseFilterOptions(target2.responseJson);
								eventBus.post(event);
							}
							else if (AppConfig.usesStoredFilters()) {
								final org.greenrobot.eventbus.EventBus eventBus2 = org.greenrobot.eventbus.EventBus.getDefault();
								final ProductFiltersEvent event2 = new ProductFiltersEvent();
								event2.filters = target2.filterOptions;
								eventBus2.post(event2);
							}
							target2.refreshFilters();
						}
						else {
							// A null product list is reported as page "0" with no items and no
							// next page, the same shape the catch uses.
							extra2.onProductsLoaded(null, "0", 0, Boolean.FALSE);
						}
					}
					catch (Exception ex2) {
						extra2.onProductsLoaded(null, "0", 0, Boolean.FALSE);
					}
				}
				break;
			}
			case 2: {
				final ChatDialogHolder target3 = (ChatDialogHolder) this.target;
				final AlertDialog alertDialog = (AlertDialog) this.payload;
				final boolean flag3 = this.flag;
				final String s = (String) this.extra;
				// The dialog is closed before either outcome.
				alertDialog.dismiss();
				if (flag3) {
					// With a product id the detail screen opens, and the id goes in both as
					// productId and as a one-element productIdList. Example: s = "42" gives
					// productId "42" and productIdList ["42"].
					final Class<?> productDetailClass = AppUtil.getActivityClass("productDetail", true);
					final Intent intent = new Intent(target3.callback.context, productDetailClass);
					final String[] intentAdditionalArgs = { s };
					intent.putExtra("productId", s);
					intent.putExtra("productIdList", intentAdditionalArgs);
					target3.callback.screen.startActivity(intent);
					break;
				}
				// Otherwise the no-product chat message is shown with a single OK button.
				new AlertDialogBuilder(target3.callback.context).showMessage(target3.callback.screen.getString(R.string.chat_application_alert_message_no_product), target3.callback.screen.getString(R.string.button_title_ok), null, false);
				break;
			}
			case 3: {
				final boolean flag4 = this.flag;
				final NotificationAdapter notificationAdapter = (NotificationAdapter) this.target;
				final String categoryId = (String) this.payload;
				final AlertDialog alertDialog2 = (AlertDialog) this.extra;
				// When flag is false nothing happens and the dialog stays visible; on success the
				// category screen opens before the dialog is hidden.
				if (flag4) {
					final Intent intent2 = new Intent(notificationAdapter.context, CommonCategoryActivity.class);
					intent2.putExtra("categoryId", categoryId);
					notificationAdapter.context.startActivity(intent2);
					alertDialog2.hide();
				}
				break;
			}
			case 4: {
				final AllCollectionType1Fragment target4 = (AllCollectionType1Fragment) this.target;
				final boolean flag5 = this.flag;
				final List payload3 = (List) this.payload;
				final AllCollectionsType1Adapter allCollectionsType1Adapter = (AllCollectionsType1Adapter) this.extra;
				// The loading layout, and at level 0 the skeleton screen, are cleared whether or
				// not the load succeeded, so a failed load does not leave the screen in its
				// loading state. Deeper levels only hide loadingLayout.
				final RelativeLayout loadingLayout = target4.loadingLayout;
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
				}
				if (target4.level == 0) {
					final j3.d_2 skeletonScreen = target4.skeletonScreen;
					if (skeletonScreen != null) {
						((j3.c_2) skeletonScreen).a();
					}
				}
				if (flag5) {
					// payload3 is only saved to the session; the adapter is refreshed from the
					// fragment's own visibleCollections and collections, so those fields must
					// already hold the loaded data. On failure the adapter is left as it was.
					AppSessionHolder.saveCollections(JsonConverter.convert(payload3));
					allCollectionsType1Adapter.update(target4.visibleCollections, target4.collections, target4.level);
					break;
				}
				break;
			}
			case 5: {
				final AllCollectionType2Fragment target5 = (AllCollectionType2Fragment) this.target;
				final boolean flag6 = this.flag;
				final List payload4 = (List) this.payload;
				final AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter) this.extra;
				final RelativeLayout loadingLayout2 = target5.loadingLayout;
				if (loadingLayout2 != null) {
					loadingLayout2.setVisibility(View.GONE);
				}
				if (target5.level == 0) {
					final j3.d_2 skeletonScreen2 = target5.skeletonScreen;
					if (skeletonScreen2 != null) {
						((j3.c_2) skeletonScreen2).a();
					}
				}
				if (flag6) {
					AppSessionHolder.saveCollections(JsonConverter.convert(payload4));
					// The type 2 adapter takes no visibleCollections, only the full list and the
					// level.
					allCollectionsType2Adapter.update(target5.collections, target5.level);
					break;
				}
				break;
			}
			case 6: {
				// Kinds 6 to 8 repeat the kind 4 sequence, each with its own fragment and adapter
				// type.
				final AllCollectionType2SubFragment target6 = (AllCollectionType2SubFragment) this.target;
				final boolean flag7 = this.flag;
				final List payload5 = (List) this.payload;
				final AllCollectionsType2SubAdapter allCollectionsType2SubAdapter = (AllCollectionsType2SubAdapter) this.extra;
				final RelativeLayout loadingLayout3 = target6.loadingLayout;
				if (loadingLayout3 != null) {
					loadingLayout3.setVisibility(View.GONE);
				}
				if (target6.level == 0) {
					final j3.d_2 skeletonScreen3 = target6.skeletonScreen;
					if (skeletonScreen3 != null) {
						((j3.c_2) skeletonScreen3).a();
					}
				}
				if (flag7) {
					AppSessionHolder.saveCollections(JsonConverter.convert(payload5));
					allCollectionsType2SubAdapter.update(target6.visibleCollections, target6.collections, target6.level);
					break;
				}
				break;
			}
			case 7: {
				final AllCollectionType3Fragment target7 = (AllCollectionType3Fragment) this.target;
				final boolean flag8 = this.flag;
				final List payload6 = (List) this.payload;
				final AllCollectionsType3Adapter allCollectionsType3Adapter = (AllCollectionsType3Adapter) this.extra;
				final RelativeLayout loadingLayout4 = target7.loadingLayout;
				if (loadingLayout4 != null) {
					loadingLayout4.setVisibility(View.GONE);
				}
				if (target7.level == 0) {
					final j3.d_2 skeletonScreen4 = target7.skeletonScreen;
					if (skeletonScreen4 != null) {
						((j3.c_2) skeletonScreen4).a();
					}
				}
				if (flag8) {
					AppSessionHolder.saveCollections(JsonConverter.convert(payload6));
					allCollectionsType3Adapter.update(target7.visibleCollections, target7.collections, target7.level);
					break;
				}
				break;
			}
			case 8: {
				final AllCollectionType4Fragment target8 = (AllCollectionType4Fragment) this.target;
				final boolean flag9 = this.flag;
				final List payload7 = (List) this.payload;
				final AllCollectionsType4Adapter allCollectionsType4Adapter = (AllCollectionsType4Adapter) this.extra;
				final RelativeLayout loadingLayout5 = target8.loadingLayout;
				if (loadingLayout5 != null) {
					loadingLayout5.setVisibility(View.GONE);
				}
				if (target8.level == 0) {
					final j3.d_2 skeletonScreen5 = target8.skeletonScreen;
					if (skeletonScreen5 != null) {
						((j3.c_2) skeletonScreen5).a();
					}
				}
				if (flag9) {
					AppSessionHolder.saveCollections(JsonConverter.convert(payload7));
					allCollectionsType4Adapter.update(target8.visibleCollections, target8.collections, target8.level);
					break;
				}
				break;
			}
			case 9: {
				final OrderCallback target9 = (OrderCallback) this.target;
				final boolean flag10 = this.flag;
				final Object[] payload8 = (Object[]) this.payload;
				final com.shopify.buy3.b_2.a6_2 shopifyOrders = (com.shopify.buy3.b_2.a6_2) this.extra;
				if (flag10) {
					// On success the order list comes from payload8[0]; otherwise the adapter is
					// built from the list that extra's l() returns. Both paths replace the
					// recycler view's adapter.
					target9.fragment.recyclerView.setAdapter(new OrderShopifyAdapter((List) payload8[0], target9.fragment.getSafeContext(), target9.fragment.orderClickListener));
					break;
				}
				target9.fragment.recyclerView.setAdapter(new OrderShopifyAdapter(shopifyOrders.l(), target9.fragment.getSafeContext(), target9.fragment.orderClickListener));
				break;
			}
			case 10: {
				final CommonFragmentHolder target10 = (CommonFragmentHolder) this.target;
				final boolean flag11 = this.flag;
				final Object[] payload9 = (Object[]) this.payload;
				final ArrayList list = (ArrayList) this.extra;
				if (flag11) {
					// ItemAdapter is an inner class of the fragment, so it is created through
					// target10.fragment; on failure the ArrayList passed as extra is shown instead
					// of payload9[0].
					target10.fragment.recyclerView.setAdapter(target10.fragment.new ItemAdapter((List) payload9[0]));
					break;
				}
				target10.fragment.recyclerView.setAdapter(target10.fragment.new ItemAdapter(list));
				break;
			}
			case 11: {
				final CommonShippingFragment target11 = (CommonShippingFragment) this.target;
				final boolean flag12 = this.flag;
				final Object[] payload10 = (Object[]) this.payload;
				final Object[] extra3 = (Object[]) this.extra;
				if (flag12) {
					// On success the edited address is kept for the checkout (the address list
					// shows it) before leaving the screen.
					BelritoApplication.instance.checkoutData.setShippingAddress((com.shopify.buy3.b_2.w4_2) payload10[0]);
					target11.hostActivity.onBackPressed();
					break;
				}
				// Failure details in extra3 are shown by ShippingErrorRunnable on the UI thread;
				// if the fragment is no longer attached, getActivity() is null and the error is
				// dropped.
				if (target11.getActivity() != null) {
					target11.getActivity().runOnUiThread(new ShippingErrorRunnable(target11, extra3, 11));
					break;
				}
				break;
			}
			case 12: {
				final boolean flag13 = this.flag;
				final List list2 = (List) this.target;
				final HashMap hashMap = (HashMap) this.payload;
				final BooleanCallback booleanCallback = (BooleanCallback) this.extra;
				// On success the items in list2 are synced and the map and callback are handed on
				// to RealmCallbackTask; only the failure path reports to booleanCallback here.
				if (flag13) {
					io.realm.n0_2.b0();
					AppSessionHolder.syncItems(list2, new RealmCallbackTask(hashMap, booleanCallback));
					break;
				}
				booleanCallback.onResult2(false);
				break;
			}
			case 13: {
				final AlertDialog alertDialog3 = (AlertDialog) this.target;
				final boolean flag14 = this.flag;
				final Object[] payload11 = (Object[]) this.payload;
				final Context context = (Context) this.extra;
				// The dialog closes in every outcome.
				alertDialog3.dismiss();
				if (flag14) {
					// A blog opens only when payload holds at least two elements, the id at [0]
					// and the name at [1]; a shorter or null array just leaves the dialog closed.
					if (payload11 != null) {
						if (payload11.length > 1) {
							final Intent intent3 = new Intent(context, CommonBlogActivity.class);
							intent3.putExtra("blogId", (String) payload11[0]);
							intent3.putExtra("blogName", (String) payload11[1]);
							context.startActivity(intent3);
						}
					}
					break;
				}
				break;
			}
			case 14: {
				final boolean flag15 = this.flag;
				final Object[] payload12 = (Object[]) this.payload;
				final ResultCallback resultCallback = (ResultCallback) this.target;
				final Page page = (Page) this.extra;
				// Both paths store a page and report true: the fetched page from payload12[0] on
				// success, else the page passed in as extra, so the callback gets true either way.
				if (flag15) {
					AppSessionHolder.storePage((Page) payload12[0]);
					resultCallback.onResult(true, payload12[0]);
					break;
				}
				AppSessionHolder.storePage(page);
				resultCallback.onResult(true, page);
				break;
			}
			case 15: {
				final boolean flag16 = this.flag;
				final Object[] payload13 = (Object[]) this.payload;
				final ResultCallback resultCallback2 = (ResultCallback) this.target;
				final Product product = (Product) this.extra;
				// Same pattern as kind 14, applied to a product.
				if (flag16) {
					AppSessionHolder.storeProduct((Product) payload13[0]);
					resultCallback2.onResult(true, payload13[0]);
					break;
				}
				AppSessionHolder.storeProduct(product);
				resultCallback2.onResult(true, product);
				break;
			}
			case 16: {
				final Theme1ProductDetailActivity target11 = (Theme1ProductDetailActivity) this.target;
				final boolean flag17 = this.flag;
				final ViewGroup viewGroup = (ViewGroup) this.payload;
				final SizeChart sizeChart = (SizeChart) this.extra;
				// On failure the size chart container is hidden and its click listener removed, so
				// tapping the empty area does nothing.
				if (flag17) {
					target11.showSizeChart(viewGroup, sizeChart);
					break;
				}
				viewGroup.setVisibility(View.GONE);
				viewGroup.setOnClickListener(null);
				break;
			}
			default: {
				final se.c_2 target12 = (se.c_2) this.target;
				final boolean flag18 = this.flag;
				final qe.c_2 tracker = (qe.c_2) this.payload;
				final se.c_2.a_2 trackerHolder = (se.c_2.a_2) this.extra;
				// optional delay before the download is tracked
				if (flag18) {
					try {
						// Waits three seconds on the calling thread when flag is set; an interrupt
						// is logged and tracking still goes ahead.
						Thread.sleep(3000L);
					}
					catch (Exception ex2) {
						ye.a_2.a("ContentValues").d(ex2);
					}
				}
				final String tag = se.c_2.h;
				ye.a_2.a(tag).a("Tracking app download...");
				final StringBuilder sb = new StringBuilder();
				sb.append("http://");
				sb.append(target12.g.packageName);
				sb.append(":");
				final String version = target12.f;
				String versionText;
				if (version == null) {
					versionText = Integer.toString(target12.g.versionCode);
				}
				else {
					versionText = version;
				}
				sb.append(versionText);
				final String string = sb.toString();
				// The installer package name is cut to its first 200 characters; null stays null.
				String substring = target12.c.getInstallerPackageName(target12.g.packageName);
				if (substring != null && substring.length() > 200) {
					substring = substring.substring(0, 200);
				}
				String installer = substring;
				if (substring != null) {
					// Only for the com.android.vending installer are the stored referrer.extras
					// appended after /?. Example: installer x.y with extras k=v gives x.y/?k=v.
					final boolean equals = substring.equals("com.android.vending");
					installer = substring;
					if (equals) {
						final String referrerExtras = target12.a.a.c.getString("referrer.extras", (String)null);
						installer = substring;
						if (referrerExtras != null) {
							installer = substring + "/?" + referrerExtras;
						}
					}
				}
				String referrer = installer;
				if (installer != null) {
					referrer = "http://" + installer;
				}
				final qe.d_2 dispatcher = target12.a;
				tracker.c(qe.b_2.EVENT_CATEGORY, "Application");
				tracker.c(qe.b_2.EVENT_ACTION, "downloaded");
				tracker.c(qe.b_2.ACTION_NAME, "application/downloaded");
				tracker.c(qe.b_2.URL_PATH, "/application/downloaded");
				tracker.c(qe.b_2.DOWNLOAD, string);
				tracker.c(qe.b_2.REFERRER, referrer);
				dispatcher.d(tracker);
				ye.a_2.a(tag).a("... app download tracked.");
				break;
			}
		}
	}

	/**
	 * Each constructor fixes kind for one branch of run(). The overloads differ in parameter
	 * order, so kinds 3, 12, 14 and 15 take flag first.
	 */
	public CallbackTask(final AlertDialog target, final boolean flag, final Object[] payload, final Context extra) {
		kind = 13;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final CommonFiltersActivity target, final boolean flag, final Object[] payload,
			final BooleanCallback extra) {
		kind = 0;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final IntegrationSearchFilterActivity target, final boolean flag, final Object[] payload,
			final ProductListCallback extra) {
		kind = 1;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	/**
	 * Kind 2 keeps the dialog in payload and the product id in extra, and takes the dialog before
	 * flag.
	 */
	public CallbackTask(final ChatDialogHolder target, final AlertDialog alertDialog, final boolean flag,
			final String s) {
		kind = 2;
		this.target = target;
		this.payload = alertDialog;
		this.flag = flag;
		this.extra = s;
	}

	public CallbackTask(final AllCollectionType1Fragment target, final boolean flag, final List payload,
			final AllCollectionsType1Adapter extra) {
		kind = 4;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final AllCollectionType2Fragment target, final boolean flag, final List payload,
			final AllCollectionsType2Adapter extra) {
		kind = 5;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final AllCollectionType2SubFragment target, final boolean flag, final List payload,
			final AllCollectionsType2SubAdapter extra) {
		kind = 6;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final AllCollectionType3Fragment target, final boolean flag, final List payload,
			final AllCollectionsType3Adapter extra) {
		kind = 7;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final AllCollectionType4Fragment target, final boolean flag, final List payload,
			final AllCollectionsType4Adapter extra) {
		kind = 8;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final CommonShippingFragment target, final boolean flag, final Object[] payload,
			final Object[] extra) {
		kind = 11;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final CommonFragmentHolder target, final boolean flag, final Object[] payload,
			final ArrayList extra) {
		kind = 10;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final Theme1ProductDetailActivity target, final boolean flag, final ViewGroup viewGroup,
			final SizeChart sizeChart) {
		kind = 16;
		this.target = target;
		this.flag = flag;
		this.payload = viewGroup;
		this.extra = sizeChart;
	}

	/**
	 * Sets kind 17, which run() reaches through its default branch.
	 */
	public CallbackTask(final se.c_2 target, final boolean flag, final qe.c_2 tracker,
			final se.c_2.a_2 trackerHolder) {
		kind = 17;
		this.target = target;
		this.flag = flag;
		this.payload = tracker;
		this.extra = trackerHolder;
	}

	public CallbackTask(final OrderCallback target, final boolean flag, final Object[] payload,
			final com.shopify.buy3.b_2.a6_2 extra) {
		kind = 9;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final boolean flag, final NotificationAdapter target, final String payload,
			final AlertDialog extra) {
		kind = 3;
		this.flag = flag;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	public CallbackTask(final boolean flag, final List target, final HashMap payload, final BooleanCallback extra) {
		kind = 12;
		this.flag = flag;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	/**
	 * Kinds 15 and 14 share a signature except for the last parameter, Product or Page, which
	 * alone selects the branch.
	 */
	public CallbackTask(final boolean flag, final Object[] payload, final ResultCallback target,
			final Product extra) {
		kind = 15;
		this.flag = flag;
		this.payload = payload;
		this.target = target;
		this.extra = extra;
	}

	public CallbackTask(final boolean flag, final Object[] payload, final ResultCallback target,
			final Page extra) {
		kind = 14;
		this.flag = flag;
		this.payload = payload;
		this.target = target;
		this.extra = extra;
	}
}
