/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): a banner view. A load shows a plain
 * placeholder banner in the view and reports it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The placeholder banner is the same for every ad unit, so the id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.GRAY);
        float density = getResources().getDisplayMetrics().density;
        int height = adSize != null ? (int) (adSize.getHeight() * density) : LayoutParams.WRAP_CONTENT;
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        responseInfo = ResponseInfo.placeholder();
        // The load is reported on the main thread whether or not the view is in a window yet, as the
        // SDK does; the impression once the banner is in a window.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
        post(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
