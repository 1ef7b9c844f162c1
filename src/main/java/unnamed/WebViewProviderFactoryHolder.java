/*
 * Resolves a WebView provider factory once, during class initialization, by proxying the boundary
 * interface over a loaded invocation handler and wrapping the proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderFactoryHolder {

    public static final ProviderFactory providerFactory;

    static {
        ProviderFactory compatConverter;
        try {
            InvocationHandler handler = Ac3Util.loadProviderHandler();
            compatConverter = new BoundaryWrapper((WebViewProviderFactoryBoundaryInterface) Ac3Util.createProxy(WebViewProviderFactoryBoundaryInterface.class,
                    handler), (byte) 25);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // Reflection failures are reported and leave providerFactory null, so users of the
            // field can see null.
            ErrorReporter3.report(e);
            compatConverter = null;
        } catch (ClassNotFoundException e) {
            // A missing class yields an unsupported-provider factory instead of null.
            compatConverter = new UnsupportedProviderFactory((byte) 1);
        }
        providerFactory = compatConverter;
    }


}
