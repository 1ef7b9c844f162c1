/*
 * Tests the loader that takes a fetched page source and loads it into a WebView. A LoadRequest
 * begun on a MessageSendParams trace is ended once the source arrives, a readHTML step is added
 * when a WebView load goes ahead, and the result goes to an Acceptor. The first test follows the
 * full path, from attaching the WebView to the page's single reported result. The other tests
 * check a cancelled load, a null source and the case where no LaunchActivity is open.
 */
package org.telegram.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.telegram.ui.LaunchActivity;

import unnamed.Acceptor;
import unnamed.HtmlUtils;
import unnamed.LoadRequest;
import unnamed.MessageSendParams;

@RunWith(RobolectricTestRunner.class)
public class WebViewLoaderTest {

    @Test
    public void loadsThePageSourceInAWebViewAndHandsOnWhatThePageReports() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
        // Counted before the load, so the new child can be found at index childrenBefore.
        int childrenBefore = root.getChildCount();

        HtmlUtils page = new HtmlUtils();
        page.url = "https://example.org/article";
        MessageSendParams trace = new MessageSendParams("instant");
        LoadRequest fetch = MessageSendParams.begin(trace, "fetch");
        List<Object> results = new ArrayList<>();
        Acceptor callback = new Acceptor() {
            @Override
            public void accept(Object value) {
                results.add(value);
            }
        };
        InputStream source = new ByteArrayInputStream("<html><body>text</body></html>".getBytes());

        // The one-element boolean array is the cancel flag; false lets the load go ahead.
        new WebViewLoader(fetch, new boolean[] {false}, trace, page, callback).accept(source);

        // The WebView sits on the window root, loads the page's address and is served the source.
        assertEquals(childrenBefore + 1, root.getChildCount());
        View container = root.getChildAt(childrenBefore);
        WebView webView = (WebView) ((ViewGroup) container).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page.url, shadow.getLastLoadedUrl());
        // The client answers a request for the page's address with the very stream that was passed
        // in.
        assertSame(source, shadow.getWebViewClient().shouldInterceptRequest(webView, request(page.url)).getData());
        assertNotEquals(0, fetch.endTime);
        // Step 0 is the fetch step, so the WebView load records its readHTML step at index 1.
        assertEquals("readHTML", trace.steps.get(1).name);

        // The page reports through the "Instant" interface, so it runs its script: the view goes and the
        // result is handed on once.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The object registered as Instant is cast to WebInstantView$4 so the test can call done
        // directly, as the page's script would.
        WebInstantView$4 bridge = (WebInstantView$4) shadow.getJavascriptInterface("Instant");
        bridge.done("{\"title\":\"t\"}");
        // A second report is dropped, so the Acceptor sees only the first value.
        bridge.done("again");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("{\"title\":\"t\"}"), results);
        // The container has been detached from the root once the result is in.
        assertNull(container.getParent());
        assertNotEquals(0, trace.steps.get(1).endTime);
    }

    @Test
    public void aCancelledLoadStopsAndAMissingSourceReportsNothingLoaded() {
        HtmlUtils page = new HtmlUtils();
        page.url = "https://example.org/article";
        MessageSendParams trace = new MessageSendParams("instant");
        List<Object> results = new ArrayList<>();
        Acceptor callback = new Acceptor() {
            @Override
            public void accept(Object value) {
                results.add(value);
            }
        };

        LoadRequest cancelledFetch = MessageSendParams.begin(trace, "fetch");
        // With the cancel flag already true, the fetch step is ended, no readHTML step is added
        // and the Acceptor is not called.
        new WebViewLoader(cancelledFetch, new boolean[] {true}, trace, page, callback).accept(null);
        assertNotEquals(0, cancelledFetch.endTime);
        assertEquals(1, trace.steps.size());
        assertEquals(List.of(), results);

        // A null source with no cancel still adds and ends a readHTML step, here at index 2
        // because the trace already holds two fetch steps, and passes null on.
        new WebViewLoader(MessageSendParams.begin(trace, "fetch"), new boolean[] {false}, trace, page, callback).accept(null);
        assertEquals("readHTML", trace.steps.get(2).name);
        assertNotEquals(0, trace.steps.get(2).endTime);
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void withNoScreenOpenTheLoadReportsNothingLoaded() {
        // Clearing the static instance leaves no activity to host the WebView, so the loader
        // reports null without any looper idling.
        LaunchActivity.instance = null;
        HtmlUtils page = new HtmlUtils();
        page.url = "https://example.org/article";
        MessageSendParams trace = new MessageSendParams("instant");
        List<Object> results = new ArrayList<>();
        Acceptor callback = new Acceptor() {
            @Override
            public void accept(Object value) {
                results.add(value);
            }
        };
        InputStream source = new ByteArrayInputStream("<html></html>".getBytes());
        new WebViewLoader(MessageSendParams.begin(trace, "fetch"), new boolean[] {false}, trace, page, callback).accept(source);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertNotEquals(0, trace.steps.get(1).endTime);
    }

    /**
     * Minimal main-frame GET request with no headers, enough to call shouldInterceptRequest for a
     * URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
