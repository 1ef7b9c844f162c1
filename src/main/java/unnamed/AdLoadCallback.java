/*
 * Handles the result of one native ad request for an AdController. The start hook logs an event. A
 * failure updates one of two sets of counters and flags on the controller, then does one of three
 * things: retries once with the alternate setting, shows a house ad, or reports the ad
 * unavailable. The isRetry flag picks which counter set and which event names are used, so
 * callbacks with different flags track failures separately on the same owner.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * 광고 로드 시 호출되는 콜백
 */
public final class AdLoadCallback extends ListenerAdapter4 {
    /**
     * Controller whose failure counters, loading flags and alternate flags this callback reads and
     * rewrites.
     */
    public final AdController owner;
    public final boolean isRetry;
    public final String adUnitId;
    public final Context context;
    public final NativeAdHandler callback;

    public AdLoadCallback(AdController controller, boolean isRetry,
            String adUnitId, Context context, NativeAdHandler callback) {
        this.owner = controller;
        this.isRetry = isRetry;
        this.adUnitId = adUnitId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        HashMap params = new HashMap<>();
        params.put("adUnit", adUnitId);
        // The event name gains "Between" when isRetry is set, for example
        // onChatBetweenNativeAdClicked instead of onChatNativeAdClicked.
        AdController.addCommonInfo(params, "onChat" + (isRetry ? "Between" : "") + "NativeAdClicked");
    }

    @Override
    public final void onEvent(Event2 loadAdError) {
        int failureCount;
        boolean previousState;

        // 에러 상태 업데이트
        if (isRetry) {
            failureCount = owner.bannerFailureCount + 1;
            owner.bannerFailureCount = failureCount;
            owner.isNativeLoading = false;
            // The flag is read before it is cleared. A failure that follows an alternate attempt
            // therefore sees true and skips the reload below.
            previousState = owner.useAlternateUnit;
            owner.useAlternateUnit = false;
        } else {
            failureCount = owner.nativeFailureCount + 1;
            owner.nativeFailureCount = failureCount;
            owner.nativeAd = null;
            owner.isLoading = false;
            previousState = owner.preferFallback;
            owner.preferFallback = false;
        }

        // 실패 횟수가 3회를 넘으면 실패를 알립니다
        if (failureCount > 3) {
            // Reached on the fourth failure for this counter set, because the count is incremented
            // before the test.
            this.callback.onAdUnavailable();
            return;
        }

        // 로그 기록
        String errorMessage = loadAdError.message;
        HashMap logParams = new HashMap<>();
        logParams.put("adUnit", adUnitId);
        logParams.put("adError", errorMessage);
        AdController.addCommonInfo(logParams,
                "onChat" + (isRetry ? "Between" : "") + "NativeAdFailedToLoad");
        // Logging happens only when the failure limit has not been hit, since the limit branch
        // returns first.
        owner.logLoadResponse(loadAdError.responseInfo);

        // 대체 광고 로드 시도
        if (!previousState) {
            if (!isRetry) {
                // Set before reloading, so if this reload also fails, previousState is true and
                // the flow falls through to the house ad or unavailable path.
                owner.preferFallback = true;
                owner.loadNativeAd(context, false, callback);
                return;
            }
            // The retry path reloads only when AdsManager.betweenNativeReload is on. Otherwise it
            // goes to the house-ad check, which the static bannerCount shared by all instances
            // caps at two.
            if (AdsManager.betweenNativeReload) {
                owner.useAlternateUnit = true;
                owner.loadNativeAd(context, true, callback);
                return;
            }
        }

        // 하우스 광고 로직
        if (AdsManager.houseAdEnabled && AdController.bannerCount < 2) {
            // 카운트 증가
            AdController.bannerCount++;

            // 콜백 호출
            this.callback.onHouseAd();

            // 로그 기록
            AdController.addCommonInfo(new HashMap<>(),
                    "onChat" + (isRetry ? "Between" : "") + "NativeAdLoadHouseAd");
        } else {
            // 하우스 광고를 쓸 수 없으면 실패를 알립니다.
            this.callback.onAdUnavailable();
        }
    }
}
