/*
 * A single-method callback that receives textureMask, footerMask, mode, scrollBounds and animation
 * in one call.
 */
package unnamed;

import java.io.Serializable;

public interface ValueVisitor
{
    void visit(Object textureMask, Object footerMask, Number mode, Serializable scrollBounds, Serializable animation);
}
