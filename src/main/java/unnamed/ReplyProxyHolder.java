/*
 * Holds one JsReplyProxyBoundaryInterface reference, set at construction and never replaced.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 Compat library holder for JsReplyProxyBoundaryInterface
 */
public final class ReplyProxyHolder
{
    public final JsReplyProxyBoundaryInterface proxy;

    public ReplyProxyHolder(JsReplyProxyBoundaryInterface replyProxyBoundaryInterface) {
        proxy = replyProxyBoundaryInterface;
    }
}
