/*
 * Chooses which boost slot to use for the current dialog, storing the result in public fields.
 * applyBoosts resets its state and counts the boosts already on dialogId. It then prefers a free
 * slot; failing that, it weighs boosts placed on other chats and either reassigns one, flags
 * several choices, or assigns nothing. dialogId, chat and disabled are read but never reset, so
 * callers must set them before calling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class BoostSlotSelector {
    public boolean noBoosts;
    public boolean disabled;
    public boolean hasBoostHere;
    public TL_stories.TL_premium_myBoosts boostInfo;
    public boolean assigned;
    public boolean locked;
    public long peerId;
    public long dialogId;
    public TLRPC.Chat chat;
    public int selectedSlot;
    public int pendingSlot;
    public int matchCount = 0;
    public boolean multipleMatches;

    /**
     * Rebuilds all selection state from a fresh boost list. Fields are reset first so an earlier
     * call leaves nothing behind. noBoosts is set here only when the boost list is empty.
     */
    public final void applyBoosts(TL_stories.TL_premium_myBoosts myBoosts) {
        this.boostInfo = myBoosts;
        this.matchCount = 0;
        this.selectedSlot = 0;
        this.hasBoostHere = false;
        this.assigned = false;
        this.multipleMatches = false;
        this.peerId = 0L;
        this.noBoosts = false;
        if (myBoosts.my_boosts.isEmpty()) {
            this.noBoosts = true;
        }
        for (TL_stories.TL_myBoost tL_myBoost : myBoosts.my_boosts) {
            // Example: with three boosts, two of them on this dialog, matchCount ends at 2 and
            // hasBoostHere becomes true.
            if (this.dialogId == DialogObject.getPeerDialogId(tL_myBoost.peer)) {
                this.matchCount++;
            }
        }
        if (this.matchCount > 0) {
            this.hasBoostHere = true;
        }
        // Prefer a free slot (one without a peer).
        Iterator it = myBoosts.my_boosts.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TL_stories.TL_myBoost tL_myBoost2 = (TL_stories.TL_myBoost) it.next();
            // The first boost with no peer wins, and its slot number becomes selectedSlot.
            if (tL_myBoost2.peer == null) {
                this.selectedSlot = tL_myBoost2.slot;
                break;
            }
        }
        // A selectedSlot of zero is taken to mean no free slot was found.
        if (this.selectedSlot != 0) {
            this.assigned = true;
        } else {
            ArrayList arrayList = new ArrayList();
            for (TL_stories.TL_myBoost tL_myBoost3 : myBoosts.my_boosts) {
                TLRPC.Peer peer = tL_myBoost3.peer;
                // Keeps only boosts placed on some other chat, comparing against the negated chat
                // id; chat must be non-null on this path.
                if (peer != null && DialogObject.getPeerDialogId(peer) != -this.chat.id) {
                    arrayList.add(tL_myBoost3);
                }
            }
            // Exactly one candidate with a cooldown_until_date of zero is reassigned directly, and
            // peerId records the chat it currently boosts.
            if (arrayList.size() == 1 && ((TL_stories.TL_myBoost) arrayList.get(0)).cooldown_until_date == 0) {
                TL_stories.TL_myBoost tL_myBoost4 = (TL_stories.TL_myBoost) arrayList.get(0);
                this.peerId = DialogObject.getPeerDialogId(tL_myBoost4.peer);
                this.selectedSlot = tL_myBoost4.slot;
                this.assigned = true;
            } else if (arrayList.size() >= 1) {
                this.multipleMatches = true;
                if (!BoostConfig.isSlotPickerEnabled()) {
                    TL_stories.TL_myBoost tL_myBoost5 = (TL_stories.TL_myBoost) arrayList.get(0);
                    this.peerId = DialogObject.getPeerDialogId(tL_myBoost5.peer);
                    this.selectedSlot = tL_myBoost5.slot;
                }
                this.assigned = true;
            } else {
                this.assigned = false;
            }
        }
        // disabled is applied last and clears only assigned, leaving selectedSlot and peerId as
        // computed.
        if (this.disabled) {
            this.assigned = false;
        }
    }
}
