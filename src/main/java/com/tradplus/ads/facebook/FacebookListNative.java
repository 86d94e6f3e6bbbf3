/*
 * Adapts the Facebook Audience Network native ad SDK to a TradPlus native ad slot. loadNativeAd
 * checks for a placement ID, applies CCPA and COPPA flags from the local extras, initializes the
 * SDK and hands a new NativeAd to a FacebookNativeAd wrapper. The wrapper loads the ad and
 * forwards load, failure, impression and click events to the CustomEventNativeListener. It also
 * exposes the ad's text assets and an extras map, and its click registration goes through static
 * helpers that flatten the ad layout into a list of child views.
 */
package com.tradplus.ads.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.tradplus.ads.common.Preconditions;
import com.tradplus.ads.common.util.LogUtil;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.TestDeviceUtil;
import com.tradplus.ads.nativeads.BaseNativeAd;
import com.tradplus.ads.nativeads.CustomEventNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookListNative extends CustomEventNative {
    private static final String ADAPTER_NAME = FacebookListNative.class.getSimpleName();
    /**
     * Static, so one value is shared by all instances; written by extrasAreValid and read by
     * getAdNetworkId.
     */
    private static String mPlacementId;
    private static AtomicBoolean sIsInitialized = new AtomicBoolean(false);
    public static final String NATIVE_BANNER_KEY = "native_banner";
    private Boolean isNativeBanner;

    /**
     * A missing or empty placementId in serverExtras ends with NETWORK_NO_FILL at once, as does a
     * true COPPA flag; otherwise the outcome arrives later through the listener once the wrapper's
     * load completes.
     */
    @Override
    protected void loadNativeAd(final Context context, final CustomEventNativeListener customEventNativeListener,
                                final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        // Null arguments are refused by these checks before any work starts.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(customEventNativeListener);
        Preconditions.checkNotNull(localExtras);
        Preconditions.checkNotNull(serverExtras);

        LogUtil.ownShow("--------FacebookListNative");

        if (!TextUtils.isEmpty(serverExtras.get("placementId"))) {
            String ID = serverExtras.get("placementId");
            // An empty localExtras skips both privacy checks and leaves the SDK's data processing
            // options untouched.
            if (localExtras.size() > 0) {
                Log.i("FacebookListNative","suportGDPR ccpa: "+localExtras.get("CCPA")+":COPPA:"+localExtras.get("COPPA"));
                if (localExtras.containsKey("CCPA")) {
                    // The cast unboxes the stored value, so CCPA must map to a non-null Boolean;
                    // true clears the data processing options, false sets the LDU option with the
                    // numeric arguments given.
                    boolean personalized = (boolean) localExtras.get("CCPA");
                    if (personalized) {
                        AdSettings.setDataProcessingOptions(new String[]{});
                    } else {
                        AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 1, 1000);
                    }
                }
                if (localExtras.containsKey("COPPA")){
                    // A true COPPA flag fails the request with NETWORK_NO_FILL and returns before
                    // the SDK is initialized or any ad is built.
                    if ((boolean) localExtras.get("COPPA")){
                        customEventNativeListener.onNativeAdFailed(TradPlusErrorCode.NETWORK_NO_FILL);
                        return;
                    }
                }
            }
            FacebookInitializeHelper.initialize(context);
            final NativeAd nativeAd = new NativeAd(context, ID);
            // The bid is the empty string, so loadAd takes its non-bid branch; the wrapper, not
            // this method, reports the result to the listener.
            FacebookNativeAd facebookAdData = new FacebookNativeAd(context, nativeAd, customEventNativeListener, "");
            facebookAdData.loadAd();
            return;
        }

        customEventNativeListener.onNativeAdFailed(TradPlusErrorCode.NETWORK_NO_FILL);
        LogUtil.show(ADAPTER_NAME + TradPlusErrorCode.NETWORK_NO_FILL + TradPlusErrorCode.NETWORK_NO_FILL);
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        mPlacementId = serverExtras.get("placementId");
        return !TextUtils.isEmpty(mPlacementId);
    }

    /**
     * Wraps one Facebook native ad, exposes its text assets and turns Facebook listener callbacks
     * into calls on the TradPlus listener; mExtras holds extra values such as the social context.
     */
    static class FacebookNativeAd extends BaseNativeAd {
        private static final String SOCIAL_CONTEXT_FOR_AD = "socialContextForAd";
        private final NativeAdBase mNativeAd;

        private final CustomEventNativeListener mCustomEventNativeListener;
        private final Map<String, Object> mExtras;
        private final String mBid;

        FacebookNativeAd(final Context context, final NativeAdBase facebookNativeAd,
                         final CustomEventNativeListener customEventNativeListener, final String mBid) {
            mNativeAd = facebookNativeAd;
            mCustomEventNativeListener = customEventNativeListener;
            mExtras = new HashMap<String, Object>();
            this.mBid = mBid;
            // Test mode is a process-wide SDK setting, refreshed from the test-device utility each
            // time a wrapper is built.
            AdSettings.setTestMode(TestDeviceUtil.getInstance().isNeedTestDevice());
        }

        void loadAd() {
            mNativeAd.buildLoadAdConfig();
            final NativeAdListener facebookNativeAdListener =
                                    new NativeAdListener() {
                                        @Override
                                        public void onMediaDownloaded(final Ad ad) {
                                        }

                                        @Override
                                        public void onLoggingImpression(final Ad ad) {
                                            notifyAdImpressed();
                                            LogUtil.show(ADAPTER_NAME);
                                        }

                                        @Override
                                        public void onError(final Ad ad,
                                                            final AdError error) {
                                            Log.d("TradPlus", "Facebook RewardedVideo ad load failed  , ErrorCode : " + error.getErrorCode() + ", " +
                                                    "ErrorMessage : " + error.getErrorMessage());
                                            if (mCustomEventNativeListener != null) {
                                                // FacebookErrorUtil translates the SDK error into a
                                                // TradPlus error code for the listener.
                                                mCustomEventNativeListener.onNativeAdFailed(FacebookErrorUtil.getTradPlusErrorCode(error));
                                            }
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // The callback must be for this wrapper's own ad and
                                            // the ad must report itself loaded, otherwise the load
                                            // counts as no fill; on success the social context is
                                            // stored before onNativeAdLoaded, so listeners can
                                            // read it right away.
                                            if (!mNativeAd.equals(ad) || !mNativeAd.isAdLoaded()) {
                                                mCustomEventNativeListener.onNativeAdFailed(TradPlusErrorCode.NETWORK_NO_FILL);
                                                LogUtil.show(ADAPTER_NAME + TradPlusErrorCode.NETWORK_NO_FILL + TradPlusErrorCode.NETWORK_NO_FILL);
                                                return;
                                            }
                                            addExtra(SOCIAL_CONTEXT_FOR_AD, mNativeAd.getAdSocialContext());
                                            mCustomEventNativeListener.onNativeAdLoaded(FacebookNativeAd.this);
                                            LogUtil.show(ADAPTER_NAME);
                                        }

                                        @Override
                                        public void onAdClicked(final Ad ad) {
                                            // The wrapper's own click notification runs first,
                                            // then the listener is told, with the network name as
                                            // argument.
                                            notifyAdClicked();
                                            mCustomEventNativeListener.onNativeAdClicked("Facebook");
                                            LogUtil.show(ADAPTER_NAME);
                                        }
                                    };
            if (!TextUtils.isEmpty(mBid)) {
                mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(facebookNativeAdListener).build());
                LogUtil.show(ADAPTER_NAME);
            } else {
                mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(facebookNativeAdListener).build());
                LogUtil.show(ADAPTER_NAME);
            }
        }

        @Override
        public void prepare(View view) {
        }

        public final String getAdvertiserName() {
            return mNativeAd.getAdvertiserName();
        }

        public final String getTitle() {
            return mNativeAd.getAdHeadline();
        }

        public final String getText() {
            return mNativeAd.getAdBodyText();
        }

        public final String getCallToAction() {
            return mNativeAd.getAdCallToAction();
        }

        public final String getSponsoredName() {
            // A sponsored label comes back only for a NativeBannerAd; a full NativeAd or any other
            // type yields null.
            if (mNativeAd instanceof NativeAd) {
                return null;
            } else if (mNativeAd instanceof NativeBannerAd) {
                return mNativeAd.getSponsoredTranslation();
            }
            return null;
        }

        public final String getPrivacyInformationIconClickThroughUrl() {
            return mNativeAd.getAdChoicesLinkUrl();
        }

        @Override
        public void clear(View view) {
            // view must be non-null; the ad is then unregistered from the views it was registered
            // on.
            Preconditions.checkNotNull(view);
            mNativeAd.unregisterView();
        }

        @Override
        public void destroy() {
            mNativeAd.destroy();
        }

        public final Object getExtra(final String key) {
            // A null key is reported through the NoThrow check and yields null rather than an
            // exception.
            if (!Preconditions.NoThrow.checkNotNull(key,
                    "getExtra key is not allowed to be null")) {
                return null;
            }

            return mExtras.get(key);
        }

        public final Map<String, Object> getExtras() {
            // Returns a copy, so changes made by the caller never reach mExtras.
            return new HashMap<String, Object>(mExtras);
        }

        public final void addExtra(final String key, final Object value) {
            // Null keys are dropped without throwing; null values are stored, since HashMap
            // accepts them.
            if (!Preconditions.NoThrow.checkNotNull(key,
                    "addExtra key is not allowed to be null")) {
                return;
            }

            mExtras.put(key, value);
        }

        void registerChildViewsForInteraction(final View view, final MediaView mediaView, final MediaView iconView) {
            FacebookListNative.registerChildViewsForInteraction(view, mNativeAd, mediaView, iconView);
        }

        NativeAdBase getFacebookNativeAd() {
            return mNativeAd;
        }
    }

    /**
     * Flattens the ad layout into child views and registers the ad on them. A NativeAd is
     * registered only when mediaView is non-null, while a NativeBannerAd uses just iconView. With
     * a single collected view the overload without a child list is used. Example: a root holding a
     * title and a button, both leaves, yields a list of two, so the list overload registers both.
     */
    private static void registerChildViewsForInteraction(final View view,
                                                         NativeAdBase nativeAd,
                                                         final MediaView mediaView,
                                                         final MediaView iconView) {
        if (nativeAd == null) {
            return;
        }
        final List<View> childViews = new ArrayList<View>();
        // Passed as the recursion depth limit, not as a cap on how many views are collected.
        final int maxViewsToAdd = 10;

        assembleChildViewsWithLimit(view, childViews, maxViewsToAdd);

        if (nativeAd instanceof NativeAd) {
            NativeAd ad = ((NativeAd) nativeAd);
            if (mediaView != null) {
                if (childViews.size() == 1) {
                    ad.registerViewForInteraction(view, mediaView, iconView);
                } else {
                    ad.registerViewForInteraction(view, mediaView, iconView, childViews);
                }
            }
        } else if (nativeAd instanceof NativeBannerAd) {
            NativeBannerAd ad = ((NativeBannerAd) nativeAd);
            if (childViews.size() == 1) {
                ad.registerViewForInteraction(view, iconView);
            } else {
                ad.registerViewForInteraction(view, iconView, childViews);
            }
        }
    }

    /**
     * Depth-first walk that appends leaf views and childless ViewGroups and skips null views; at
     * depth zero the current view is added whole even if it is a group. Example: with depth 1, a
     * root group holding a group of two buttons recurses once, reaches the inner group at depth 0
     * and adds it as a single entry.
     */
    private static void assembleChildViewsWithLimit(final View view,
                                                    final List<View> childViews,
                                                    final int depth) {
        if (view == null) {
            LogUtil.show("View given is null. Ignoring");
            return;
        }

        if (depth <= 0) {
            LogUtil.show("Depth limit reached; adding this view regardless of its type.");
            childViews.add(view);
            return;
        }

        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                assembleChildViewsWithLimit(viewGroup.getChildAt(i), childViews, depth - 1);
            }
        } else {
            childViews.add(view);
        }
    }

    private static String getAdNetworkId() {
        return mPlacementId;
    }

}
