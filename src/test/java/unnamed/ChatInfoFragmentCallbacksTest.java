/*
 * Checks the member-editing callbacks of a chat info screen: the rights editor's result applied to
 * a member and reported to the screen's listener, the two updaters that swap a changed channel
 * member into the stored list, and the row diff that compares a snapshot of three member ranges
 * with the rows after they change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ChatInfoFragmentCallbacksTest {

    /**
     * Each call gives a new object, so two members with the same user id are still different
     * instances for assertSame.
     */
    private static TLRPC.ChannelParticipant member(long userId) {
        TLRPC.ChannelParticipant participant = new TLRPC.TL_channelParticipant();
        participant.peer = new TLRPC.TL_peerUser();
        participant.peer.user_id = userId;
        return participant;
    }

    /** The rights editor's result is written into the member; the members' listener hears of a change, or of a removal (1); the editor's screen can leave the stack. */
    @Test
    public void rightsResultReachesTheListenerAndClosesTheScreen() {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 40;
        chat.title = "Group";
        // The chat goes into account 0's controller so the screen opened with chat_id 40 can find
        // it.
        MessagesController.getInstance(0).putChat(chat, false);
        ActionBarLayout layout = new ActionBarLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // An empty fragment under the screen means the stack holds two, so the closing check can
        // see one removed.
        layout.presentFragment(new BaseFragment() { });
        Bundle args = new Bundle();
        args.putLong("chat_id", 40);
        ChatInfoFragment screen = new ChatInfoFragment(args);
        layout.presentFragment(screen);
        List<String> heard = new ArrayList<>();
        screen.participantsListener = new ChatInfoFragment.ParticipantsListener() {
            @Override
            public void onParticipantRemoved(long peerId) {
                heard.add("removed " + peerId);
            }

            @Override
            public void onParticipantChanged(long peerId, TLObject participant) {
                heard.add("changed " + peerId + " " + ((TLRPC.ChannelParticipant) participant).rank);
            }
        };
        TLRPC.ChannelParticipant member = member(6);
        TLRPC.TL_chatAdminRights rights = new TLRPC.TL_chatAdminRights();

        // With the flag false and action 0, the rights object itself is stored on the member and
        // the listener hears a change carrying the rank boss.
        new ParticipantCallback(screen, member, 6, false).didChangeRights(0, rights, null, "boss");
        assertSame(rights, member.admin_rights);
        // With the flag true and action 1, the listener hears a removal and the member's admin
        // rights end up null.
        new ParticipantCallback(screen, member, 6, true).didChangeRights(1, null, new TLRPC.TL_chatBannedRights(), null);

        assertEquals(Arrays.asList("changed 6 boss", "removed 6"), heard);
        assertNull(member.admin_rights);
        // Two fragments were presented, so a size of 1 shows the callbacks took one off the stack.
        assertEquals(1, layout.getFragmentStack().size());
    }

    /** Both channel-member updaters replace the stored member with the changed one; a basic group's member is not theirs to store. */
    @Test
    public void changedChannelMemberReplacesTheStoredOne() {
        ChatInfoFragment screen = new ChatInfoFragment(new Bundle());
        screen.participants.addAll(Arrays.asList(member(5), member(6)));
        TLRPC.ChannelParticipant fromEditor = member(6);
        TLRPC.TL_chatBannedRights banned = new TLRPC.TL_chatBannedRights();

        // The updater finds the stored member with user id 6 at index 1 and puts the editor's
        // object there, with the new banned rights and rank set on it.
        new ParticipantUpdateCallback(screen, fromEditor).didChangeRights(0, null, banned, "guest");
        assertSame(fromEditor, screen.participants.get(1));
        assertSame(banned, fromEditor.banned_rights);
        assertEquals("guest", fromEditor.rank);

        TLRPC.ChannelParticipant again = member(5);
        new ChannelParticipantUpdater(screen, again).didChangeRights(0, new TLRPC.TL_chatAdminRights(), null, "admin");
        assertSame(again, screen.participants.get(0));
        assertEquals("admin", again.rank);

        TLRPC.ChatParticipant groupMember = new TLRPC.TL_chatParticipant();
        groupMember.user_id = 6;
        // A basic-group member with the same user id 6 goes through both updaters, and index 1
        // still holds the editor's object.
        new ChannelParticipantUpdater(screen, groupMember).didChangeRights(0, null, null, null);
        new ParticipantUpdateCallback(screen, groupMember).didChangeRights(0, null, null, null);
        assertSame(fromEditor, screen.participants.get(1));
    }

    /** A snapshot of the three member ranges diffs against the new rows member by member: kept ones stay, only the gone and new move; the fifth row is always rebound. */
    @Test
    public void membersDiffAgainstTheSnapshot() {
        ChatInfoFragment screen = new ChatInfoFragment(new Bundle());
        TLRPC.ChannelParticipant a = member(1), b = member(2), c = member(3), d = member(4), e = member(5), f = member(6);
        screen.participants.addAll(Arrays.asList(a, b));
        screen.secondItems.add(c);
        screen.thirdItems.addAll(Arrays.asList(d, e));
        // updateRows fills the row numbers that are copied into the diff next, so it runs before
        // the snapshot.
        screen.updateRows();
        DiffCallback2 diff = new DiffCallback2(screen);
        // The copy is positional: the first range goes into the oldList fields and oldItems, the
        // second into the newList fields and pinnedItems, the third into the pinned fields and
        // newItems.
        diff.itemCount = screen.rowCount;
        diff.oldListStart = screen.firstItemsStartRow;
        diff.oldListEnd = screen.firstItemsEndRow;
        diff.oldItems.addAll(screen.firstItems);
        diff.newListStart = screen.secondItemsStartRow;
        diff.newListEnd = screen.secondItemsEndRow;
        diff.pinnedItems.addAll(screen.secondItems);
        diff.pinnedStart = screen.thirdItemsStartRow;
        diff.pinnedEnd = screen.thirdItemsEndRow;
        diff.newItems.addAll(screen.thirdItems);
        // The old index map is built now, before any list changes, from the snapshot just copied.
        diff.buildIndexMap(diff.oldIndexMap);

        screen.participants.remove(b);
        screen.secondItems.add(f);
        screen.thirdItems.remove(d);
        screen.updateRows();
        // Setting fifthRow to 0 after updateRows puts the always-rebound row on row 0, where
        // member a sits.
        screen.fifthRow = 0;
        diff.buildIndexMap(diff.newIndexMap);

        // Of the old rows a, b, c, d and e, a stays but is rebound, b and d go, c and e stay, and
        // the new member f shows as an insertion after c.
        assertEquals(Arrays.asList("a*", "c", "+", "e"), DiffRows.apply(diff, "a", "b", "c", "d", "e"));
    }
}
