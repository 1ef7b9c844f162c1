/*
 * Drives ParticipantRightsUpdater against a ChatInfoFragment built from an empty Bundle and checks
 * how didChangeRights rewrites the fragment's participant list and rowCount. One test promotes a
 * member of a basic group and checks both chatInfo and the shown list. The other turns a channel
 * member into an admin with a rank and date, then has a second updater take another member off.
 * Each updater is built for one user id and writes into the given out array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ParticipantRightsUpdaterTest {

    /**
     * A basic group member with a fixed join date of 100.
     */
    private static TLRPC.ChatParticipant member(long userId) {
        TLRPC.ChatParticipant participant = new TLRPC.TL_chatParticipant();
        participant.user_id = userId;
        participant.date = 100;
        return participant;
    }

    /**
     * A channel member identified through a user peer.
     */
    private static TLRPC.ChannelParticipant channelMember(long userId) {
        TLRPC.ChannelParticipant participant = new TLRPC.TL_channelParticipant();
        participant.peer = new TLRPC.TL_peerUser();
        participant.peer.user_id = userId;
        return participant;
    }

    /** A basic group's member made admin is replaced in the full info, and the list shows it; the other member stays. */
    @Test
    public void promotesOnlyTheChosenGroupMember() {
        ChatInfoFragment screen = new ChatInfoFragment(new Bundle());
        screen.chatInfo = new TLRPC.ChatFull();
        screen.chatInfo.participants = new TLRPC.ChatParticipants();
        screen.chatInfo.participants.participants.add(member(7));
        screen.chatInfo.participants.participants.add(member(8));
        // After updateRows, two members give rowCount 2, which is the baseline before the change.
        screen.updateRows();
        assertEquals(2, screen.rowCount);

        // A one-element array that the updater sets to true once a member is promoted.
        boolean[] promoted = new boolean[1];
        // Targets user 8, the second member, with an empty rights object.
        new ParticipantRightsUpdater(screen, 0, 8, 0, false, promoted).didChangeRights(1, new TLRPC.TL_chatAdminRights(), null, null);

        assertTrue(promoted[0]);
        assertFalse(screen.participants.get(0) instanceof TLRPC.TL_chatParticipantAdmin);
        assertTrue(screen.participants.get(1) instanceof TLRPC.TL_chatParticipantAdmin);
        // The shown entry is the same object now stored in chatInfo, not a separate copy.
        assertSame(screen.chatInfo.participants.participants.get(1), screen.participants.get(1));
    }

    /** A channel member gets the new rights and rank; lifting a restriction (mode 1) takes the member off the list. */
    @Test
    public void channelMemberChangedThenRemoved() {
        ChatInfoFragment screen = new ChatInfoFragment(new Bundle());
        screen.participants.add(channelMember(5));
        screen.participants.add(channelMember(6));
        TLRPC.TL_chatAdminRights rights = new TLRPC.TL_chatAdminRights();

        // This updater gets date 50 and rank "boss", which the admin entry takes on, along with
        // the exact rights object.
        new ParticipantRightsUpdater(screen, 0, 6, 50, true, new boolean[1]).didChangeRights(1, rights, null, "boss");
        TLRPC.ChannelParticipant changed = (TLRPC.ChannelParticipant) screen.participants.get(1);
        assertTrue(changed instanceof TLRPC.TL_channelParticipantAdmin);
        assertSame(rights, changed.admin_rights);
        assertEquals("boss", changed.rank);
        assertEquals(50, changed.date);

        // A second updater for user 5 and a call with mode 0 and null rights removes that member.
        new ParticipantRightsUpdater(screen, 1, 5, 0, false, new boolean[1]).didChangeRights(0, null, null, null);
        assertEquals(1, screen.participants.size());
        // The admin entry made above moves to index 0 and is kept as the same object.
        assertSame(changed, screen.participants.get(0));
        // rowCount follows the shorter list.
        assertEquals(1, screen.rowCount);
    }
}
