/*
 * Checks the ad loader AdsInstance and the chat ad holder under Robolectric, where each load is
 * delivered once the main looper is idled. It covers holding one chat ad until a failure triggers
 * a reload, and the cap on house ads offered after failures between messages. It also covers
 * binding an ad into a chat item with a close button, and a banner container kept hidden until its
 * ad loads. AdsInstanceInterface has onAdFailedToLoad as its one abstract method, as the lambda
 * below shows, so each test overrides only the callbacks it records.
 */
package org.telegram.plus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsInstanceTest {

    @Test
    public void aChatAdIsHeldUntilItFailsAndAFailureRetriesWithTheReloadUnit() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<NativeAd> loaded = new ArrayList<>();
        ArrayList<NativeAd> between = new ArrayList<>();
        // The chat-ad and between-messages callbacks go to separate lists, which shows which
        // request delivered each ad.
        AdsInstance.AdsInstanceInterface listener = new AdsInstance.AdsInstanceInterface() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                loaded.add(nativeAd);
            }

            @Override
            public void onBetweenNativeAdLoaded(NativeAd nativeAd) {
                between.add(nativeAd);
            }
        };
        AdsInstance ads = new AdsInstance();
        // false asks for a chat ad; true, below, asks for a between-messages ad.
        ads.loadNativeAd(context, false, listener);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());
        assertNotNull(ads.nativeAd);
        // While an ad is held no other chat ad is asked for; a between-messages ad still is.
        ads.loadNativeAd(context, false, listener);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());
        ads.loadNativeAd(context, true, listener);
        ShadowLooper.idleMainLooper();
        assertEquals(1, between.size());

        // A reported chat failure sets reload and starts another load with the reload unit. Once
        // that load delivers, reload is cleared and the failure count is back to zero.
        ads.handleAdFailedToLoad(false, AdsController.getChatNativeAdId(), null, context, listener);
        assertTrue(ads.reload);
        ShadowLooper.idleMainLooper();
        assertEquals(2, loaded.size());
        assertFalse(ads.reload);
        assertEquals(0, ads.nativeFailedToLoadCount);
    }

    @Test
    public void failedBetweenAdsGetTwoHouseAdsAtMostAndFromTheSixthFailureOnlyTheFailure() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> heard = new ArrayList<>();
        AdsInstance.AdsInstanceInterface listener = new AdsInstance.AdsInstanceInterface() {
            @Override
            public void loadHouseAd() {
                heard.add("house");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                heard.add("failed");
            }
        };
        // houseAdCount is static, and it is reset here so house ads offered earlier in the process
        // do not use up this test's two.
        AdsInstance.houseAdCount = 0;
        try {
            // House ads switched on after five failures: the sixth is still passed straight on.
            AdsInstance ads = new AdsInstance();
            for (int i = 0; i < 6; i++) {
                // showHouseAd is off for the first five failures and on only for the sixth. By
                // then this instance has failed five times, so the sixth failure is still passed
                // on.
                AdsController.showHouseAd = i == 5;
                ads.handleAdFailedToLoad(true, AdsController.getChatBetweenNativeAdId(), null, context, listener);
            }
            // Six failures give six "failed" calls and no house ad.
            assertEquals(java.util.List.of("failed", "failed", "failed", "failed", "failed", "failed"), heard);
            // Below that cap, the process offers two house ads in all, then passes failures on.
            heard.clear();
            // A new instance starts its own failure count while the static houseAdCount carries
            // over. showHouseAd is still true from the last round, so the first two failures each
            // get a house ad and the third is passed on once the cap of two is reached.
            ads = new AdsInstance();
            for (int i = 0; i < 3; i++) {
                ads.handleAdFailedToLoad(true, AdsController.getChatBetweenNativeAdId(), null, context, listener);
            }
            assertEquals(java.util.List.of("house", "house", "failed"), heard);
        } finally {
            // The static flag is reset so that later tests see house ads switched off.
            AdsController.showHouseAd = false;
        }
    }

    @Test
    public void aChatAdBindsOnceItsCloseButtonReportsAndNoAdReportsAFailure() {
        FrameLayout item = new FrameLayout(RuntimeEnvironment.getApplication());
        ChatNativeAdViewHolder holder = new ChatNativeAdViewHolder(item);
        ArrayList<String> heard = new ArrayList<>();
        ChatNativeAdViewHolder.ChatNativeAdViewInterface listener = new ChatNativeAdViewHolder.ChatNativeAdViewInterface() {
            @Override
            public void onAdNativeFailed() {
                heard.add("failed");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        };
        AdsInstance ads = new AdsInstance();
        // The lambda ignores failures; this load only supplies an ad to bind.
        ads.loadNativeAd(item.getContext(), false, error -> { });
        ShadowLooper.idleMainLooper();
        NativeAd ad = ads.nativeAd;
        // The first bind adds two children to the item.
        holder.bind(ad, 10, listener);
        // the close button and the message bubble holding the ad
        assertEquals(2, item.getChildCount());
        // Binding the same ad again keeps two children rather than adding more.
        holder.bind(ad, 10, listener);
        assertEquals(2, item.getChildCount());
        // Child 0 is the close button, and clicking it reports onClose.
        item.getChildAt(0).performClick();
        // Binding no ad reports onAdNativeFailed.
        holder.bind(null, 10, listener);
        assertEquals(java.util.List.of("close", "failed"), heard);
    }

    @Test
    public void aBannerLoadedIntoAContainerNotYetInAWindowShowsIt() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ArrayList<String> heard = new ArrayList<>();
        AdsInstance ads = new AdsInstance();
        ads.loadAds(activity, container, AdsController.getChatNativeAdId(), true, new AdsInstance.AdsInstanceInterface() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                heard.add("failed");
            }
        });
        // Asked to hide until loaded: no empty space is shown while the banner loads.
        assertEquals(android.view.View.GONE, container.getVisibility());
        // Idling delivers the banner. The listener hears only "loaded", and the container becomes
        // visible even though it was never attached to a window.
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.List.of("loaded"), heard);
        assertEquals(android.view.View.VISIBLE, container.getVisibility());
    }
}
