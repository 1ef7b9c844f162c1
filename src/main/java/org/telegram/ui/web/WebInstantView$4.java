package org.telegram.ui.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.telegram.messenger.AndroidUtilities;

import unnamed.Acceptor;

/**
 * The "Instant" JavaScript interface of the page WebViewLoader loads: the page reports its result
 * through done; the first report takes the WebView and its container off the window and goes to
 * the callback, later ones are dropped.
 */
public final class WebInstantView$4 {
    public final boolean[] finished;
    public final WebView webView;
    public final View container;
    public final Acceptor callback;

    public WebInstantView$4(boolean[] finished, WebView webView, View container, Acceptor callback) {
        this.finished = finished;
        this.webView = webView;
        this.container = container;
        this.callback = callback;
    }

    @JavascriptInterface
    public void done(String result) {
        // JavaScript calls arrive off the UI thread; the views are touched on it.
        AndroidUtilities.runOnUIThread(() -> {
            if (finished[0]) {
                return;
            }
            finished[0] = true;
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            webView.destroy();
            callback.accept(result);
        });
    }
}
