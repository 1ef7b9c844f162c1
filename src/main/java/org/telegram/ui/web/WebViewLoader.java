/*
 * Receives an InputStream as the next step of a cancellable load chain, ends the previous step and
 * opens a "readHTML" step whose result goes to a ResultCallback34. When a window is available, it
 * attaches a container and a WebView to the activity's root view and loads the page URL. It also
 * registers a JavaScript bridge that holds the same callback. When there is no stream, no activity
 * or no ViewGroup root, null is delivered to that callback instead. The cancelled array is shared
 * with the caller, so its single element is the cancellation signal.
 */
package org.telegram.ui.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.InputStream;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.LaunchActivity;

import org.telegram.messenger.AndroidUtilities;
import unnamed.Acceptor;
import unnamed.IconRowView;
import unnamed.HtmlUtils;
import unnamed.InstantViewWebViewClient;
import org.telegram.ui.Components.LayoutHelper;
import unnamed.LoadRequest;
import unnamed.MessageSendParams;
import unnamed.ResultCallback34;

public final class WebViewLoader implements Acceptor {
    public final LoadRequest request;
    /**
     * One-element flag shared with the caller; accept stops when element 0 is true, so whoever
     * holds the same array can cancel the chain.
     */
    public final boolean[] cancelled;
    public final MessageSendParams owner;
    public final HtmlUtils pageSource;
    public final Acceptor callback;

    public WebViewLoader(LoadRequest request, boolean[] cancelled, MessageSendParams owner, HtmlUtils pageSource, Acceptor callback) {
        this.request = request;
        this.cancelled = cancelled;
        this.owner = owner;
        this.pageSource = pageSource;
        this.callback = callback;
    }

    @Override
    public final void accept(Object arg) {
        LoadRequest request = this.request;
        boolean[] cancelled = this.cancelled;
        MessageSendParams owner = this.owner;
        HtmlUtils pageSource = this.pageSource;
        Acceptor callback = this.callback;
        InputStream source = (InputStream) arg;
        // The previous step is ended before the cancellation check, so it is closed even when the
        // chain is abandoned.
        MessageSendParams.end(request);
        if (cancelled[0]) {
            return;
        }
        // cb is built with this new step, so each exit below passes the step on together with its
        // result.
        LoadRequest next = MessageSendParams.begin(owner, "readHTML");

        String m = pageSource.url;
        ResultCallback34 cb = new ResultCallback34(next, cancelled, owner, pageSource, callback, (byte) 7);

        if (source == null) {
            cb.accept(null);
            return;
        }

        // LaunchActivity.instance is preferred; the application context is only a fallback, and if
        // no activity is found from it the null-result path below is taken.
        Context context = LaunchActivity.instance;
        if (context == null) {
            context = ApplicationLoader.applicationContext;
        }

        Activity activity = AndroidUtilities.findActivity(context);
        if (activity == null) {
            // On the failure paths the stream is closed here, because no WebView client is created
            // to receive it.
            closeQuietly(source);
            cb.accept(null);
            return;
        }

        View findViewById = activity.findViewById(android.R.id.content).getRootView();
        if (!(findViewById instanceof ViewGroup)) {
            closeQuietly(source);
            cb.accept(null);
            return;
        }

        ViewGroup vg = (ViewGroup) findViewById;

        // Container attached to the window root so the WebView can render the page
        final IconRowView detachable = new IconRowView(context, (byte) 24);

        vg.addView(detachable);

        final WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();

        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(false);
        settings.setAllowFileAccess(false);
        // JavaScript stays on so the page can call the "Instant" interface, while file, content,
        // database, DOM storage, form data and location access are all switched off.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // On this path the stream is not closed here; it is passed to the client together with
        // pageSource.
        webView.setWebViewClient(new InstantViewWebViewClient(pageSource, source));
        webView.setWebChromeClient(new WebChromeClient());

        detachable.addView(webView, LayoutHelper.createFrame(-1.0F, -1));

        // One-element flag shared with the bridge, which also gets the WebView, its container and
        // cb.
        final boolean[] finished = new boolean[] {false};
        WebInstantView$4 bridge = new WebInstantView$4(finished, webView, detachable, cb);

        // The page reports its result back through the "Instant" JavaScript interface
        webView.addJavascriptInterface(bridge, "Instant");
        webView.loadUrl(m);
    }

    /**
     * Close errors are ignored because the result on these paths is already null.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (Exception ignored) {
        }
    }
}
