/*
 * Declares a concrete subclass of the AI compose tone type, with no members.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_aicompose;

public final class AiComposeToneItem2 extends TL_aicompose.AiComposeTone {
    }
