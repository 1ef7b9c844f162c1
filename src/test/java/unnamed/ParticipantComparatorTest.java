/*
 * Sorts group call participants with ParticipantComparator and checks the resulting user-id order.
 * The first test mixes video, speaking, self, raised-hand and plain members. The second sets the
 * call's join_date_asc flag and turns the raised-hand rule off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class ParticipantComparatorTest {

    /**
     * The user id passed to the comparator as the current user, expected to sort right after the
     * speakers.
     */
    private static final long SELF = 10;

    /**
     * Sets, in order, the user id, videoIndex, active_date, raise_hand_rating and join date.
     */
    private static TLRPC.GroupCallParticipant p(long id, int videoIndex, int activeDate, long hand, int date) {
        TLRPC.GroupCallParticipant participant = new TLRPC.GroupCallParticipant();
        participant.peer = new TLRPC.TL_peerUser();
        participant.peer.user_id = id;
        participant.videoIndex = videoIndex;
        participant.active_date = activeDate;
        participant.raise_hand_rating = hand;
        participant.date = date;
        return participant;
    }

    /**
     * Sorts a reversed copy so the result cannot just echo the input order, then returns the ids
     * in sorted order.
     */
    private static List<Long> sorted(List<TLRPC.GroupCallParticipant> list, boolean joinDateAsc, boolean byHand) {
        GroupCall call = new GroupCall();
        call.call = new TLRPC.GroupCall();
        call.call.join_date_asc = joinDateAsc;
        List<TLRPC.GroupCallParticipant> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        Collections.sort(copy, new ParticipantComparator(call, SELF, byHand));
        List<Long> ids = new ArrayList<>();
        for (TLRPC.GroupCallParticipant participant : copy) {
            ids.add(participant.peer.user_id);
        }
        return ids;
    }

    /** Video tiles lead (highest index first), then speakers (latest first), self, raised hands by rating, the rest latest joiner first. */
    @Test
    public void ordersTheCallsParticipants() {
        List<TLRPC.GroupCallParticipant> list = Arrays.asList(
                p(1, 1, 0, 0, 500), p(2, 3, 0, 0, 100), p(3, 0, 50, 0, 100), p(4, 0, 90, 0, 100),
                p(SELF, 0, 0, 0, 900), p(6, 0, 0, 5, 300), p(7, 0, 0, 9, 150), p(8, 0, 0, 0, 100), p(9, 0, 0, 0, 200));

        // Trace: 2 (video 3) before 1 (video 1); 4 (active 90) before 3 (active 50); then SELF; 7
        // (rating 9) before 6 (rating 5); 9 (date 200) before 8 (date 100).
        assertEquals(Arrays.asList(2L, 1L, 4L, 3L, SELF, 7L, 6L, 9L, 8L), sorted(list, false, true));
    }

    /** Without the raised-hand rule hands count only by join date, and join_date_asc puts the earliest joiner first. */
    @Test
    public void theCallsSettingsDecideHandsAndJoinOrder() {
        List<TLRPC.GroupCallParticipant> list = Arrays.asList(
                p(6, 0, 0, 5, 300), p(7, 0, 0, 9, 150), p(8, 0, 0, 0, 100), p(9, 0, 0, 0, 200));

        // Plain join date ascending: 8 at 100, 7 at 150, 9 at 200, 6 at 300, with ratings 5 and 9
        // ignored.
        assertEquals(Arrays.asList(8L, 7L, 9L, 6L), sorted(list, true, false));
    }
}
