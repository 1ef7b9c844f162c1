/*
 * ParticipantTileView that reports its attach and detach to an owner chosen by the constructor.
 * Kind 0 holds a SheetOwner and reports to its callActivity; kind 1 reports to a ChatHost2
 * directly. Attach is reported only under conditions. Kind 0 needs a visible content view and
 * visible tiles, while kind 1 needs an active host and a tile with a participant. Detach is
 * reported every time.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public final class WindowAttachListener extends ParticipantTileView {

    public final RecyclerListView.SelectionAdapter owner;
    public final byte kind;

    public WindowAttachListener(SheetOwner owner, LaunchActivity activity) {
        super(activity, false);
        this.kind = (byte) 0;
        this.owner = owner;
    }

    public WindowAttachListener(ChatHost2 owner, Context context) {
        super(context, true);
        this.kind = (byte) 1;
        this.owner = owner;
    }

    @Override
    public final void onAttachedToWindow() {
        switch(this.kind) {
            case 0:
                // super runs first, so the view is already attached when the owner is told.
                super.onAttachedToWindow();
                SheetOwner owner = (SheetOwner) this.owner;
                CallActivity call = owner.callActivity;

                // A visibility of 0 is View.VISIBLE.
                if (call.contentView.getVisibility() == 0) {
                    if (call.tilesVisible)
                        call.onTileAttachChanged(this, true);
                }
                break;
            default: {
                super.onAttachedToWindow();
                ChatHost2 host = (ChatHost2) this.owner;

                if (host.active && (this.getParticipant() != null))
                    host.onTileAttachChanged(this, true);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch(this.kind) {
            case 0:
                super.onDetachedFromWindow();
                SheetOwner owner = (SheetOwner) this.owner;
                CallActivity call = owner.callActivity;

                // Detach skips the checks that attach makes, so the owner can receive a detach for
                // a tile whose attach it was never told about.
                call.onTileAttachChanged(this, false);
                break;
            default:
                super.onDetachedFromWindow();
                ChatHost2 host = (ChatHost2) this.owner;

                // The same holds here: detach reaches the host even when it was inactive or the
                // tile had no participant at attach time.
                host.onTileAttachChanged(this, false);
        }
    }

}
