/*
 * Packs a deferred call into a Runnable. Each constructor fixes a kind code from its parameter
 * types and stores a receiver and one payload; run() switches on that code, casts both back and
 * does the matching work. The work covers app callbacks for chat, login, sign-up, basket, reviews,
 * store preview, search filters and uploads, along with ExoPlayer playback, media-period, DRM,
 * codec and surface updates and a few lock-based helpers. Instances share nothing with each other
 * except the global state the branches reach, chiefly BelritoApplication.instance and its
 * preferences. The casts in run() rely on the pairing the constructors set up, so a new kind needs
 * both a constructor and a branch whose types agree.
 */
package androidx.constraintlayout.motion.widget;

import codec.CodecStartGuard;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;


import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.util.b_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.activity.TypeTokenHolder;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.ChatScreenHolder;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;
import com.belrito.base.view.TouchImageView;

import app.belrito.dispatch.CallbackDispatcher;
import app.belrito.dispatch.TagCallback;

import app.shopify.CheckoutHelper;

import app.supply.GuardedSupplier;
import app.supply.LazyUnmodifiableSet;
import app.supply.NullSupplier;

import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;

import io.realm.n0_2;
import io.swagger.client.model.PreviewAuthResponseDto;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.belrito.task.ArrayTimeline;
import app.belrito.task.ListenableResult;
import app.belrito.task.PeriodPosition;

import app.callbacks.LoginEventRunnable;

import login.LoginCallbacks;

import org.greenrobot.eventbus.EventBus;

import imageloading.ImageRequestBuilder;

import extractor.SeekMap;

import app.inject.Supplier;

import com.belrito.R;

import progress.ProgressNotifier;

import upload.UploadManager;
import upload.UploadResult;

import app.model.ChatMessage;
import app.model.ChatRoom;
import app.model.StoreUser;

import app.ref.PendingCount;

import filter.FilterEvent;

import events.EventSubscriber;
import events.ListenerEvent;

/**
 * Deferred task that runs one of several callbacks on its target, selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). It is set only by a constructor, from that constructor's
     * parameter types, and kind 29 is handled by the default branch.
     */
    public final int kind;
    /**
     * Receiver of the work, stored as Object and cast back in run() to the type its constructor
     * took. Because the constructor also fixed kind, the cast in the chosen branch matches what
     * was stored.
     */
    public final Object target;
    /**
     * Payload for the branch. It may be null only where the branch allows it: kind 26 checks its
     * Runnable, kind 22 checks its array, kind 19 treats null as failure and kind 6 skips the
     * codec start.
     */
    public final Object argument;

    @Override
    public final void run() {
        // These scratch values are declared before the switch. Kind 8 uses bl3 and n12 to choose 7
        // or 1. Kind 2 uses n12 as a flag starting at 1 and l10 as a position starting at
        // C.TIME_UNSET.
        int n12 = 1;
        long l10 = C.TIME_UNSET;
        boolean bl3 = false;
        // Every branch except case 0 returns or throws, so only kind 0 reaches the ViewTransition
        // call after the switch.
        switch (this.kind) {
            default: {
                ChatScreenHolder chatScreenHolder = (ChatScreenHolder)this.target;
                ChatMessage chatMessage = (ChatMessage)this.argument;
                // Adds the message to the ChatRoom stored in the application's chat map under the
                // adapter screen's chatKey, then reports one insertion to the adapter.
                ChatScreen.MessageAdapter messageAdapter = chatScreenHolder.chatScreen.messageAdapter;
                ((ChatRoom)BelritoApplication.instance.getChats().get(messageAdapter.screen.chatKey)).messages.add(chatMessage);
                // The position is items.size() - 1, the last index of the adapter's items; with 5
                // items it notifies position 4.
                messageAdapter.notifyItemInserted(messageAdapter.items.size() - 1);
                ChatScreen chatScreen = chatScreenHolder.chatScreen;
                // Queued on messageList rather than run now, so it executes in a later pass of the
                // view's message queue, after the insertion notice above.
                chatScreen.messageList.post(new androidx.appcompat.widget.a_2(chatScreen));
                return;
            }
            case 28: {
                ChatScreen chatScreen = (ChatScreen)this.target;
                String string2 = (String)this.argument;
                chatScreen.handleMessage(string2);
                return;
            }
            case 27: {
                Activity activity = (ThemeBaseActivity)this.target;
                Intent intent = (Intent)this.argument;
                activity.startActivity(intent);
                return;
            }
            case 26: {
                ThemeBaseActivity themeBaseActivity = (ThemeBaseActivity)this.target;
                Runnable runnable = (Runnable)this.argument;
                // Badge clearing and theme refresh happen first. The optional runnable runs only
                // after refreshTheme returns, and a null argument ends the work there.
                AppUtil.clearBadge();
                themeBaseActivity.refreshTheme();
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 25: {
                ScanActivity.PreviewAuthCallback previewAuthCallback = (ScanActivity.PreviewAuthCallback)this.target;
                PreviewAuthResponseDto response = (PreviewAuthResponseDto)this.argument;
                // The progress layout is hidden and the preview token stored before the try block.
                // Both therefore stay in effect even when a later step throws and showError runs.
                previewAuthCallback.activity.progressLayout.setVisibility(View.GONE);
                BelritoApplication.instance.previewToken = response.getPreviewToken();
                try {
                    if (previewAuthCallback.activity.getActivityContext() != null) {
                        // The image is preloaded only when the activity still returns a context;
                        // the load uses the response's image URL.
                        ImageRequestBuilder.with(previewAuthCallback.activity.getActivityContext()).load(response.getImageUrl()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    }
                    String accessToken = response.getAccessToken();
                    SharedPreferences preferences = BelritoApplication.instance.preferences;
                    // The access token is compared case-insensitively with the saved
                    // previewAccessToken. A different token removes multiStoreSelectedStore, and
                    // commit writes that synchronously before the preview is saved and opened. A
                    // null access token throws here and lands in the catch.
                    if (!accessToken.equalsIgnoreCase(preferences.getString("previewAccessToken", ""))) {
                        BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit();
                    }
                    previewAuthCallback.activity.previewThemeId = response.getThemeId();
                    // Saving comes before openPreview, so the access token, store and theme are
                    // already stored when the preview screen opens.
                    ScanActivity.savePreview(previewAuthCallback.activity, response.getAccessToken(), response.getStoreId(), response.getStoreName(), response.getImageUrl(), response.getThemeId());
                    ScanActivity.openPreview(previewAuthCallback.activity, response.getStoreId(), response.getStoreName());
                }
                catch (Exception exception) {
                    // A preview that can't be set up shows the same error as a failed request.
                    previewAuthCallback.showError();
                }
                return;
            }
            case 24: {
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity)this.target;
                ArrayList arrayList = (ArrayList)this.argument;
                // Subscribers on the default EventBus receive the selected items together with the
                // search query the activity holds at the moment this runs.
                EventBus eventBus = EventBus.getDefault();
                FilterEvent filterEvent = new FilterEvent();
                filterEvent.items = arrayList;
                filterEvent.query = integrationSearchFilterActivity.searchQuery;
                eventBus.post(filterEvent);
                return;
            }
            case 23: {
                CustomizeProductDetailActivity.OptionCallback optionCallback = (CustomizeProductDetailActivity.OptionCallback)this.target;
                String json = (String)this.argument;
                try {
                    // TextUtils.isEmpty is true for both null and "", so in those cases nothing is
                    // parsed and no options are set up.
                    if (!TextUtils.isEmpty(json)) {
                        // The target type for Gson comes from a TypeTokenHolder built around this
                        // callback. The parsed list goes both to setupOptions and to the
                        // CallbackDispatcher passed with it.
                        Type type = new TypeTokenHolder(optionCallback).getType();
                        ArrayList list = (ArrayList)new Gson().fromJson(json, type);
                        CustomizeProductDetailActivity.setupOptions(optionCallback.activity, list, new CallbackDispatcher(optionCallback, list));
                    }
                }
                catch (Exception exception) {
                    // A parse or setup failure is only printed; the options stay as they were and
                    // nothing is shown to the user.
                    exception.printStackTrace();
                }
                return;
            }
            case 22: {
                CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity)this.target;
                Object[] objectArray = (Object[])this.argument;
                String string3;
                // A non-empty array supplies its first element as the message, and a null or empty
                // array gives ann_error_has_occured. A null first element falls back to
                // login_alert_message_error below. For example, {"Email taken"} shows that text,
                // while {null} shows login_alert_message_error.
                if (objectArray != null && objectArray.length > 0) {
                    string3 = (String)objectArray[0];
                } else {
                    string3 = commonSignUpActivity.getString(R.string.ann_error_has_occured);
                }
                // Progress is hidden and the button re-enabled before the dialog, so the form is
                // usable again whatever message is shown.
                commonSignUpActivity.progressLayout.setVisibility(View.GONE);
                commonSignUpActivity.signUpButton.setEnabled(true);
                String message = string3 == null ? commonSignUpActivity.getString(R.string.login_alert_message_error) : string3;
                new AlertDialogBuilder(commonSignUpActivity).showMessage(message, commonSignUpActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            case 21: {
                ((TouchImageView)this.target).setImageBitmap((Bitmap)this.argument);
                return;
            }
            case 20: {
                CommonReviewListActivity commonReviewListActivity = (CommonReviewListActivity)this.target;
                Object[] objectArray = (Object[])this.argument;
                ReviewListAdapter reviewListAdapter = commonReviewListActivity.reviewAdapter;
                // Only the first array element is read, and it must be a
                // ProductReviewResponseWrapper. Its reviews are appended to the adapter's existing
                // list rather than replacing it.
                List<ProductReview> list = ((ProductReviewResponseWrapper)objectArray[0]).getReviews();
                reviewListAdapter.reviews.addAll(list);
                reviewListAdapter.notifyDataSetChanged();
                return;
            }
            case 19: {
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity)this.target;
                Object[] objectArray = (Object[])this.argument;
                // A null array is the failure path. The progress layout is hidden and the error
                // shown; showLoginError re-enables loginButton.
                if (objectArray == null) {
                    commonLoginActivity.progressLayout.setVisibility(View.GONE);
                    commonLoginActivity.showLoginError();
                    return;
                }
                // Success path: any non-null array counts as a successful login, and its contents
                // are not read.
                commonLoginActivity.loginButton.setEnabled(true);
                // An empty from value routes on the intent's type extra. Any other from value
                // hides progress first and routes on from itself.
                if (TextUtils.isEmpty(commonLoginActivity.from)) {
                    // For type "productDetail" the login continues straight into
                    // MessageScreenActivity, carrying productId when it is set, and this activity
                    // finishes.
                    if (commonLoginActivity.getIntent().getStringExtra("type") != null && commonLoginActivity.getIntent().getStringExtra("type").equals("productDetail")) {
                        AppUtil.putPref(BelritoApplication.instance.previewToken, LoginCallbacks.INSTANCE);
                        commonLoginActivity.progressLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);
                        intent.putExtra("type", "productDetail");
                        if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                            intent.putExtra("productId", commonLoginActivity.productId);
                        }
                        commonLoginActivity.startActivity(intent);
                        commonLoginActivity.finish();
                    } else {
                        // Other cases with no from value pass a callback built on this activity to
                        // putPref, and the progress layout is left as it is.
                        AppUtil.putPref(BelritoApplication.instance.previewToken, new androidx.core.view.a_2(commonLoginActivity));
                    }
                } else {
                    commonLoginActivity.progressLayout.setVisibility(View.GONE);
                    // "serviceManager" opens the home screen class given by AppUtil and copies
                    // productId, categoryId, shopifyProductId and shopifyVariantId from the
                    // incoming intent. This activity is not finished in this branch.
                    if ("serviceManager".equals(commonLoginActivity.from)) {
                        AppUtil.putPref(BelritoApplication.instance.previewToken, LoginCallbacks.INSTANCE);
                        Class activityClass = AppUtil.getActivityClass(AppUtil.getHomeScreenName(), true);
                        Intent intent = new Intent(commonLoginActivity, activityClass);
                        intent.putExtra("productId", commonLoginActivity.getIntent().getStringExtra("productId"));
                        intent.putExtra("categoryId", commonLoginActivity.getIntent().getStringExtra("categoryId"));
                        intent.putExtra("shopifyProductId", commonLoginActivity.getIntent().getStringExtra("shopifyProductId"));
                        intent.putExtra("shopifyVariantId", commonLoginActivity.getIntent().getStringExtra("shopifyVariantId"));
                        commonLoginActivity.startActivity(intent);
                    } else {
                        // The "loyalty" caller gets result -1, which equals Activity.RESULT_OK,
                        // and this activity finishes.
                        boolean bl4 = commonLoginActivity.from != null && commonLoginActivity.from.equals("loyalty");
                        if (bl4) {
                            commonLoginActivity.setResult(-1);
                            commonLoginActivity.finish();
                        } else if (!TextUtils.isEmpty(commonLoginActivity.pendingAction)) {
                            commonLoginActivity.finish();
                            new Handler().postDelayed(new LoginEventRunnable(commonLoginActivity, 1), 100L);
                        } else {
                            // Otherwise the session is refreshed, and the customer fetch starts
                            // only when the current user has a non-empty customer token; progress
                            // is shown while it runs.
                            UserSession.getInstance().refresh(false);
                            StoreUser storeUser = AppSessionHolder.getCurrentUser(n0_2.b0());
                            if (storeUser != null && !TextUtils.isEmpty(storeUser.getCustomerToken())) {
                                commonLoginActivity.progressLayout.setVisibility(View.VISIBLE);
                                String customerToken = storeUser.getCustomerToken();
                                TagCallback tagCallback = new TagCallback(commonLoginActivity);
                                // With no graph client yet, CheckoutHelper.initialize receives a
                                // CallbackDispatcher carrying the token and callback. Once a
                                // client exists, the customer is fetched at once.
                                if (BelritoApplication.instance.getGraphClient() == null) {
                                    CheckoutHelper.initialize(new CallbackDispatcher(customerToken, tagCallback));
                                } else {
                                    CheckoutHelper.fetchCustomer(customerToken, tagCallback);
                                }
                            }
                        }
                        // Runs after each of the three branches above, including the loyalty and
                        // pending-action ones that have already finished the activity.
                        AppUtil.putPref(BelritoApplication.instance.previewToken, LoginCallbacks.INSTANCE);
                    }
                }
                return;
            }
            case 18: {
                CommonBasketActivity.BasketUpdater basketUpdater = (CommonBasketActivity.BasketUpdater)this.target;
                Object[] objectArray = (Object[])this.argument;
                // For each key in the HashMap at index 0, the current quantity is saved in
                // previousQuantities before setBasketQuantity overwrites it. For example, key "A"
                // at 2 updated to 5 leaves previousQuantities A=2 and basket A=5.
                for (String key : (Set<String>)((HashMap)objectArray[0]).keySet()) {
                    CommonBasketAdapter commonBasketAdapter = basketUpdater.activity.basketAdapter;
                    // The stored Integer is unboxed to int, so a null value for the key throws
                    // NullPointerException.
                    int n10 = (Integer)BelritoApplication.instance.getBasketQuantities().get(key);
                    // previousQuantities is created on first use and kept across updates; a key
                    // updated again keeps only its latest prior value.
                    if (commonBasketAdapter.previousQuantities == null) {
                        commonBasketAdapter.previousQuantities = new HashMap<>();
                    }
                    commonBasketAdapter.previousQuantities.put(key, n10);
                    BelritoApplication.instance.setBasketQuantity(key, (Integer)((HashMap)objectArray[0]).get(key));
                }
                // After the loop the adapter takes the application's quantity map again, redraws,
                // and the activity recomputes totals once per update rather than once per key.
                CommonBasketAdapter commonBasketAdapter = basketUpdater.activity.basketAdapter;
                commonBasketAdapter.quantities = BelritoApplication.instance.getBasketQuantities();
                commonBasketAdapter.notifyDataSetChanged();
                basketUpdater.activity.refreshTotals();
                return;
            }
            case 17: {
                PendingCount pendingCount = (PendingCount)this.target;
                BooleanCallback booleanCallback = (BooleanCallback)this.argument;
                // The decremented value is stored as a new AtomicInteger in pendingCount.value,
                // and the callback fires with true once it drops below 1. Starting from 2, the
                // first run gives 1 and does nothing, and the second gives 0 and fires. Any later
                // run gives a negative value and fires again.
                AtomicInteger atomicInteger = new AtomicInteger(((AtomicInteger)pendingCount.value).decrementAndGet());
                pendingCount.value = atomicInteger;
                if (atomicInteger.get() < 1) {
                    booleanCallback.onResult2(true);
                }
                return;
            }
            case 16: {
                Map.Entry entry = (Map.Entry)this.target;
                ListenerEvent listenerEvent = (ListenerEvent)this.argument;
                ((EventSubscriber)entry.getKey()).handle(listenerEvent);
                return;
            }
            case 15: {
                LazyUnmodifiableSet lazySet = (LazyUnmodifiableSet)this.target;
                Supplier supplier = (Supplier)this.argument;
                // This runs under the set's own lock. While cachedSet is null, the supplier is queued
                // in pendingSuppliers; otherwise its value is added at once.
                synchronized (lazySet) {
                    if (lazySet.cachedSet == null) {
                        lazySet.pendingSuppliers.add(supplier);
                    } else {
                        // supplier.get() is called while the set's lock is held, so a slow
                        // supplier delays any other code that synchronizes on the set.
                        lazySet.cachedSet.add(supplier.get());
                    }
                }
                return;
            }
            case 14: {
                GuardedSupplier guardedSupplier = (GuardedSupplier)this.target;
                Supplier supplier = (Supplier)this.argument;
                // This check reads supplier before taking the lock. Any call made after a supplier
                // has been installed throws IllegalStateException.
                if (guardedSupplier.supplier != NullSupplier.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ListenableResult previous;
                synchronized (guardedSupplier) {
                    // The previous lock value is taken and cleared in the same synchronized step
                    // that installs the supplier. Readers that also synchronize on the object
                    // therefore see either both old values or both new ones.
                    previous = guardedSupplier.lock;
                    guardedSupplier.lock = null;
                    guardedSupplier.supplier = supplier;
                }
                // requireNonNull throws NullPointerException if lock was already null when this
                // ran; previous is not used after this.
                Objects.requireNonNull(previous);
                return;
            }
            case 13: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView)this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture)this.argument;
                // The old texture and surface are captured before the fields change. They are
                // released only after every listener in view.a has been given the new surface.
                SurfaceTexture oldTexture = view.m;
                Surface oldSurface = view.n;
                Surface surface = new Surface(surfaceTexture);
                view.m = surfaceTexture;
                view.n = surface;
                for (SphericalGLSurfaceView.b_2 listener : view.a) {
                    listener.t(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 12: {
                ((UploadManager.UploadHolder)this.target).manager.onError((Exception)this.argument);
                return;
            }
            case 11: {
                ((UploadManager.UploadHolder)this.target).manager.onMessage((String)this.argument);
                return;
            }
            case 10: {
                ((UploadManager.UploadHolder)this.target).manager.onResult((UploadResult)this.argument);
                return;
            }
            case 9: {
                ProgressNotifier progressNotifier = (ProgressNotifier)this.target;
                ProgressNotifier.ProgressCallback progressCallback = (ProgressNotifier.ProgressCallback)this.argument;
                int n10;
                // progress is read under progressNotifier.lock, but the callback runs after the
                // lock is released, so onProgress is never called while this thread holds it.
                synchronized (progressNotifier.lock) {
                    n10 = progressNotifier.progress;
                }
                progressCallback.onProgress(n10);
                return;
            }
            case 8: {
                com.google.android.exoplayer2.source.k_2 mediaPeriod = (com.google.android.exoplayer2.source.k_2)this.target;
                SeekMap seekMap = (SeekMap)this.argument;
                // E becomes the given seekMap only when x is null; otherwise it is a new
                // UnseekableSeekMap built with C.TIME_UNSET and 0. F always takes the seekMap's
                // duration.
                mediaPeriod.E = mediaPeriod.x == null ? seekMap : new SeekMap.UnseekableSeekMap(C.TIME_UNSET, 0L);
                mediaPeriod.F = seekMap.getDurationUs();
                // bl3 becomes true only when L equals -1 and the duration is C.TIME_UNSET. It is
                // stored in G and picks H: 7 when true, otherwise n12, which is 1.
                if (mediaPeriod.L == -1L && seekMap.getDurationUs() == C.TIME_UNSET) {
                    bl3 = true;
                }
                mediaPeriod.G = bl3;
                mediaPeriod.H = bl3 ? 7 : n12;
                com.google.android.exoplayer2.source.k_2.b_2 listener = mediaPeriod.m;
                long l11 = mediaPeriod.F;
                // The seekable flag passed to the listener comes from the argument seekMap, not
                // from E, even when E was replaced.
                boolean bl5 = seekMap.isSeekable();
                boolean bl6 = mediaPeriod.G;
                ((com.google.android.exoplayer2.source.l_2)listener).u(l11, bl5, bl6);
                // x() is called only while B is false.
                if (!mediaPeriod.B) {
                    mediaPeriod.x();
                }
                return;
            }
            case 6: {
                CodecStartGuard codecStartGuard = (CodecStartGuard)this.target;
                MediaCodec mediaCodec = (MediaCodec)this.argument;
                synchronized (codecStartGuard.lock) {
                    // Once the guard is shut down, the callback is ignored and pendingFlushCount
                    // is left unchanged.
                    if (codecStartGuard.shutDown) return;
                    // Each run consumes one pending flush. With a count of 2, the first run leaves
                    // 1 and returns, and the second leaves 0 and restarts the codec. A run at 0
                    // leaves -1 and records an IllegalStateException.
                    long l11 = codecStartGuard.pendingFlushCount - 1L;
                    codecStartGuard.pendingFlushCount = l11;
                    if (l11 > 0L) {
                        return;
                    }
                    if (l11 < 0L) {
                        codecStartGuard.setInternalException(new IllegalStateException());
                        return;
                    }
                    // The last pending flush has completed, so the codec can be restarted.
                    codecStartGuard.flushInternal();
                    // A null codec still gets flushInternal, but nothing is started.
                    if (mediaCodec != null) {
                        try {
                            mediaCodec.start();
                        }
                        catch (IllegalStateException illegalStateException) {
                            // An IllegalStateException is recorded as it is, and any other
                            // exception from start is wrapped in one. Each exception recorded in
                            // this branch is therefore an IllegalStateException.
                            codecStartGuard.setInternalException(illegalStateException);
                        }
                        catch (Exception exception) {
                            codecStartGuard.setInternalException(new IllegalStateException(exception));
                        }
                    }
                    return;
                }
            }
            case 5: {
                DefaultDrmSessionManager.d_2 sessionReference = (DefaultDrmSessionManager.d_2)this.target;
                l_2 format = (l_2)this.argument;
                DefaultDrmSessionManager manager = sessionReference.this$0;
                // Returns without work when manager.p is 0 or the reference's i flag is set.
                // Otherwise t must be non-null, or requireNonNull throws.
                if (manager.p == 0) return;
                if (sessionReference.i) {
                    return;
                }
                Looper looper = manager.t;
                Objects.requireNonNull(looper);
                // The result of manager.d is stored in h, and only after that is the reference
                // added to the manager's n collection.
                sessionReference.h = manager.d(looper, sessionReference.a, format, false);
                sessionReference.this$0.n.add(sessionReference);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.audio.a_2.a_3 eventDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3)this.target;
                String string2 = (String)this.argument;
                eventDispatcher.b.A(string2);
                return;
            }
            case 3: {
                ExoPlayerImplInternal exoPlayerImplInternal = (ExoPlayerImplInternal)this.target;
                PlayerMessage playerMessage = (PlayerMessage)this.argument;
                try {
                    // c delivers the message. An ExoPlaybackException is logged through b_2.b with
                    // the tag and text shown, then rethrown wrapped in RuntimeException, so
                    // whichever thread runs this gets an unchecked exception.
                    exoPlayerImplInternal.c(playerMessage);
                    return;
                }
                catch (ExoPlaybackException exoPlaybackException) {
                    b_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exoPlaybackException);
                    throw new RuntimeException(exoPlaybackException);
                }
            }
            case 2: {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl)this.target;
                ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate = (ExoPlayerImplInternal.PlaybackInfoUpdate)this.argument;
                // Subtracts the update's c from w and keeps the result. With w at 3 and c at 2 the
                // result is 1, so x and z are copied and the method then returns early; the rest
                // runs only when the result is exactly 0.
                int pendingAcks = exoPlayerImpl.w -= playbackInfoUpdate.c;
                // d gates copying e into x and f gates copying g into z. d also sets y, which
                // survives early returns until the final step clears it.
                if (playbackInfoUpdate.d) {
                    exoPlayerImpl.x = playbackInfoUpdate.e;
                    exoPlayerImpl.y = true;
                }
                if (playbackInfoUpdate.f) {
                    exoPlayerImpl.z = playbackInfoUpdate.g;
                }
                if (pendingAcks != 0) return;
                Timeline timeline = playbackInfoUpdate.b.timeline;
                // When E's timeline gives false from r() and the new one gives true, F is reset to
                // -1 and G to 0.
                if (!exoPlayerImpl.E.timeline.r() && timeline.r()) {
                    exoPlayerImpl.F = -1;
                    exoPlayerImpl.G = 0L;
                }
                if (!timeline.r()) {
                    // The new timeline must be an ArrayTimeline. The size check passed to a_2.d
                    // compares its count of timelines with l's size, and the timelines are then
                    // copied by index into the b field of each element of l.
                    List list = Arrays.asList(((ArrayTimeline)timeline).timelines);
                    com.google.android.exoplayer2.util.a_2.d(list.size() == exoPlayerImpl.l.size());
                    for (int n10 = 0; n10 < list.size(); ++n10) {
                        exoPlayerImpl.l.get(n10).b = (Timeline)list.get(n10);
                    }
                }
                if (exoPlayerImpl.y) {
                    // With y set, n12 stays 1 unless the new periodId equals E's and its
                    // startPositionUs equals E's positionUs. In that case n12 drops to 0 and l10
                    // keeps C.TIME_UNSET.
                    if (playbackInfoUpdate.b.periodId.equals(exoPlayerImpl.E.periodId) && playbackInfoUpdate.b.startPositionUs == exoPlayerImpl.E.positionUs) {
                        n12 = 0;
                    }
                    if (n12 != 0) {
                        // While n12 is still 1, l10 comes from j0, unless r() is true or the
                        // period is an ad; then it is the raw startPositionUs.
                        if (!timeline.r() && !playbackInfoUpdate.b.periodId.isAd()) {
                            PeriodPosition periodPosition = playbackInfoUpdate.b;
                            l10 = exoPlayerImpl.j0(timeline, periodPosition.periodId, periodPosition.startPositionUs);
                        } else {
                            l10 = playbackInfoUpdate.b.startPositionUs;
                        }
                    }
                } else {
                    // Without y, the flag is 0 and l10 is C.TIME_UNSET.
                    l10 = C.TIME_UNSET;
                    n12 = 0;
                }
                // y is cleared before o0, so the next update starts without it unless its own d
                // sets it again.
                exoPlayerImpl.y = false;
                exoPlayerImpl.o0(playbackInfoUpdate.b, 1, exoPlayerImpl.z, false, n12 != 0, exoPlayerImpl.x, l10, -1);
                return;
            }
            case 1: {
                JobService jobService = (JobInfoSchedulerService)this.target;
                JobParameters jobParameters = (JobParameters)this.argument;
                // Passing false for wantsReschedule tells JobScheduler the job is done and should
                // not be retried.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 0: 
        }
        // Reached only by kind 0, which hands the view array to ViewTransition.a.
        ViewTransition.a((ViewTransition)this.target, (View[])this.argument);
    }

    /**
     * Each constructor fixes kind from its parameter types and stores both values unchanged;
     * nothing here checks for null.
     */
    public DispatchRunnable(CodecStartGuard target, MediaCodec argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ViewTransition target, View[] argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(JobInfoSchedulerService target, JobParameters argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(com.google.android.exoplayer2.audio.a_2.a_3 target, String argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(DefaultDrmSessionManager.d_2 target, l_2 argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ExoPlayerImpl target, ExoPlayerImplInternal.PlaybackInfoUpdate argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ExoPlayerImplInternal target, PlayerMessage argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(com.google.android.exoplayer2.source.k_2 target, SeekMap argument) {
        this.kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(SphericalGLSurfaceView target, SurfaceTexture argument) {
        this.kind = 13;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The BasketUpdater, CommonLoginActivity, CommonReviewListActivity and CommonSignUpActivity
     * constructors all take an Object[], but each branch reads it differently. Basket reads index
     * 0 as a HashMap, reviews read index 0 as the wrapper and sign-up reads index 0 as a String,
     * while login only checks null against non-null.
     */
    public DispatchRunnable(CommonBasketActivity.BasketUpdater target, Object[] argument) {
        this.kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(CommonLoginActivity target, Object[] argument) {
        this.kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(CommonReviewListActivity target, Object[] argument) {
        this.kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(CommonSignUpActivity target, Object[] argument) {
        this.kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(CustomizeProductDetailActivity.OptionCallback target, String argument) {
        this.kind = 23;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(IntegrationSearchFilterActivity target, ArrayList argument) {
        this.kind = 24;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ScanActivity.PreviewAuthCallback target, PreviewAuthResponseDto argument) {
        this.kind = 25;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The two ThemeBaseActivity overloads differ only by argument type: an Intent gives kind 27
     * and a Runnable gives kind 26. A bare null argument would be ambiguous and needs a cast to
     * compile.
     */
    public DispatchRunnable(ThemeBaseActivity target, Intent argument) {
        this.kind = 27;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ThemeBaseActivity target, Runnable argument) {
        this.kind = 26;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A ChatScreen with a String gives kind 28. A ChatScreenHolder with a ChatMessage gives kind
     * 29, which run() handles in its default branch.
     */
    public DispatchRunnable(ChatScreen target, String argument) {
        this.kind = 28;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ChatScreenHolder target, ChatMessage argument) {
        this.kind = 29;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(TouchImageView target, Bitmap argument) {
        this.kind = 21;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(LazyUnmodifiableSet target, Supplier argument) {
        this.kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(GuardedSupplier target, Supplier argument) {
        this.kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(Map.Entry target, ListenerEvent argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(ProgressNotifier target, ProgressNotifier.ProgressCallback argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The three UploadHolder overloads choose kinds 12, 11 and 10 from Exception, String and
     * UploadResult. As with ThemeBaseActivity, a bare null argument needs a cast.
     */
    public DispatchRunnable(UploadManager.UploadHolder target, Exception argument) {
        this.kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(UploadManager.UploadHolder target, String argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(UploadManager.UploadHolder target, UploadResult argument) {
        this.kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(PendingCount target, BooleanCallback argument) {
        this.kind = 17;
        this.target = target;
        this.argument = argument;
    }
}
