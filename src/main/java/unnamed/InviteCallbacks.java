package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Told the outcome of editing an invite link: edited, created, or cancelled. */
public interface InviteCallbacks {
    void onEdited(TLRPC.TL_chatInviteExported invite, TLObject response);

    void onCreated(TLRPC.TL_chatInviteExported invite);

    void onCancelled(TLObject response);
}
