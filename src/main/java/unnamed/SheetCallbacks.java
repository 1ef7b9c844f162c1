/*
 * Gives fixed answers to ChatActionListener for a SectionHost. Only canManage and onHide consult
 * the host; the other callbacks return null, true or false, or do nothing.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class SheetCallbacks implements ChatActionListener {
    public final SectionHost delegate;

    public SheetCallbacks(SectionHost sectionHost) {
        this.delegate = sectionHost;
    }

    @Override
    public final boolean canManage() {
        // Managing is allowed for every host type except 1.
        return this.delegate.type != 1;
    }

    @Override
    public final void onHide() {
        this.delegate.hide();
    }

    @Override
    public final RecyclerListView getRights() {
        return null;
    }

    @Override
    public final boolean isCreator() {
        return true;
    }

    @Override
    public final TLRPC.Chat getChat() {
        return null;
    }

    @Override
    public final boolean onParticipantClicked(TLRPC.ChatParticipant chatParticipant, boolean flag1, boolean flag2, View view) {
        return false;
    }

    @Override
    public final void onRefresh() {
    }
}
