/*
 * Extends the radio-row view with two public fields, a line count and a selection flag, which this
 * class never reads.
 */
package unnamed;

import android.content.Context;

public final class ChatMessageCell extends ProxyTypeRadioRow {

    public int maxLines;
    public boolean selected;

    public ChatMessageCell(Context context, RenderHost resourcer) {
        super(context, resourcer);
    }
}
