/*
 * Builds, once at class load, a set of the WebView feature names reported by the androidx webkit
 * glue factory.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

import androidx.webkit.internal.WebViewGlueCommunicator;

public abstract class ConstantSets {

    public static final HashSet<String> ALLOWED_KEYS = new HashSet<>(Arrays.asList(
            WebViewGlueCommunicator.getFactory().getWebViewFeatures()
    ));

}
