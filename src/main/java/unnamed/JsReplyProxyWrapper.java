/*
 * Holds a JsReplyProxyBoundaryInterface in a final field and adds no behavior of its own.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyWrapper {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyWrapper(final JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
