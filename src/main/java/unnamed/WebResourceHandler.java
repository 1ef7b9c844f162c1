/*
 * Callback interface that receives a WebView request with its URI, a boolean flag and a reply
 * proxy.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface WebResourceHandler {
    void onRequest(WebView webView, ReadRequest request, Uri uri, boolean flag, JsReplyProxyWrapper replyProxy);
}
