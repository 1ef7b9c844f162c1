/*
 * Declares the contract for a web view that hosts an ad. On top of the six interfaces it extends,
 * it adds getters and setters for ad state (overlays, size, request and response data, click and
 * close handlers, impression info). It also adds load notifications, playback control, and
 * registration of script, event and message handlers. A group of its methods has the same
 * signatures as public WebView and View methods. Callers see only this interface, so an
 * implementation must supply every member, including those of the extended interfaces.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * Extends six interfaces at once, so any instance can be passed where any one of them is expected
 * without a cast.
 */
public interface AdWebViewBridge extends AdEventReceiver, AdGestureListener, AdMessageSender, AdScriptRunner, AdViewListener, AdStateSource {
    AdViewClient getAdViewClient();

    void setAdOverlay(AdOverlay overlay);

    void setAdTimeout(int timeout);

    /**
     * Returns a raw ArrayList, so the compiler does not check element types and callers must cast
     * each element themselves.
     */
    ArrayList getJavascriptHandlers();

    void openAdOverlay(AdOverlayRequest request, boolean immersive, boolean closable, String url);

    AdWebSettings getAdWebSettings();

    void sendEvent(String name, String data);

    void setAdResponseListener(AdResponseListener listener);

    void notifyAdLoaded();

    AdOverlay getAdOverlay();

    void setAdMuted(boolean muted);

    void setAdPaused(boolean paused);

    /**
     * Paired with removeScriptHandler, which takes the same name and handler arguments.
     */
    void addScriptHandler(String name, ScriptHandler handler);

    AdViewSize getAdViewSize();

    void registerEventHandler(String name, AdEventHandler handler);

    AdActivityTracker getActivityTracker();

    AdRequestInfo getAdRequestInfo();

    void clearAd();

    AdImpressionInfo getImpressionInfo();

    AdResponseData getAdResponseData();

    void reloadAd();

    void setDelay(long duration, boolean soft);

    boolean isAdVisible();

    void setFullscreen(boolean fullscreen);

    boolean isLoaded();

    void setAdViewSize(AdViewSize size);

    void setAdRequestInfo(AdRequestInfo info);

    void setAdViewClient(AdViewClient client);

    void setScrollable(boolean scrollable);

    boolean canGoBack();

    void setAdClickHandler(AdClickHandler handler);

    void notifyPendingLoad(boolean pending, int generation, String url, boolean useScript, boolean useDuration);

    void destroy();

    void setDecoratorViewId(int id);

    void setContextOverride(Context context);

    void setVisibilityState(int state, boolean visible, boolean notify);

    void setMeasuredAdWidth(int width);

    void registerMessageHandler(String name, MessageHandler handler);

    /**
     * getContext, getLayoutParams, getParent, getWidth, goBack, canGoBack, isAttachedToWindow and
     * destroy have the same signatures as public View or WebView methods, so a WebView subclass
     * satisfies them through inheritance.
     */
    Context getContext();

    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    int getWidth();

    void goBack();

    boolean isDestroyed();

    void setAdCloseHandler(AdCloseHandler handler);

    boolean isAttachedToWindow();

    void notifyLoadFailed(boolean failed, int errorCode, String reason, String details, boolean useScript);

    void setInTranslation(boolean inTranslation);

    AdClickHandler getAdClickHandler();

    void setAdOrientation(int orientation);

    /**
     * loadData, loadDataWithBaseURL and loadUrl, along with onPause, onResume, setBackgroundColor
     * and the listener and client setters further down, also match WebView or View signatures.
     */
    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    /**
     * Typed as WebView, unlike getAdView, which returns only a View.
     */
    WebView getWebView();

    void onPause();

    void onResume();

    void setSecondaryAdOverlay(AdOverlay overlay);

    boolean isInteractive();

    void refresh();

    void evaluateScript(String script, String callback);

    void destroyAd();

    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    AdOverlay getSecondaryAdOverlay();

    void setImpressionInfo(AdImpressionInfo info);

    void pauseAd();

    AdLoadState getAdLoadState();

    boolean isAdPlaying();

    void setAdResponse(AdResponseItem item, AdResponseData data);

    View getAdView();

    void removeScriptHandler(String name, ScriptHandler handler);

    void resumeAd();

    boolean hasPlayer();

    /**
     * Declared separately from getContext, and setContextOverride takes a Context, so the
     * interface does not require the two getters to return the same object.
     */
    Context getAdContext();

    String getAdTag();

    void setStandAlone(boolean standAlone);

    AdResponseItem getAdResponseItem();

    AdEventListener getAdEventListener();

    AdCloseHandler getAdCloseHandler();

    int getAdWidth();

    int getAdHeight();

    int getAdMargin();

    Activity getAdActivity();

    AdMeasurement getAdMeasurement();

    AdSdkInfo getSdkInfo();

    AdAnalyzer getAdAnalyzer();

    AdScriptHelper getScriptHelper();

    String getAdUnitId();
}
