package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;

/**
 * Serves the page source already in hand for the page's own address, so the WebView shows that
 * source instead of fetching the address again.
 */
public final class InstantViewWebViewClient extends WebViewClient {
    public final HtmlUtils pageSource;
    public final InputStream source;

    public InstantViewWebViewClient(HtmlUtils pageSource, InputStream source) {
        this.pageSource = pageSource;
        this.source = source;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request.getUrl() != null && request.getUrl().toString().equals(pageSource.url)) {
            return new WebResourceResponse("text/html", "UTF-8", source);
        }
        return super.shouldInterceptRequest(view, request);
    }
}
