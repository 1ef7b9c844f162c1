/*
 * Maps an object to an int key, with kind choosing the type to cast to and the field or derived
 * value to return. Several kinds negate dates or ids so that larger originals yield smaller keys,
 * and the StarGift kinds reduce a flag to 1, -1 or 0. A kind paired with an argument of another
 * type fails with ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.ToIntFunction;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;

public final class IntKeyExtractor implements ToIntFunction {
   public final byte kind;

   public IntKeyExtractor(byte t) {
      this.kind = t;
   }

   @Override
   public final int applyAsInt(Object t) {
      switch(this.kind) {
      case 0:
         SortRecord record = (SortRecord)t;
         return record.primaryKey;
      case 1:
         SortRecord otherRecord = (SortRecord)t;
         return otherRecord.secondaryKey;
      case 2:
         RankedItem item = (RankedItem)t;
         return item.rank;
      case 3:
         MessageObject message = (MessageObject)t;
         return message.getSortKey();
      case 4:
         // Negating top_message makes a topic whose top message is 500 yield -500, below one with
         // 200 that yields -200.
         return -((TLRPC.TL_forumTopic)t).top_message;
      case 5:
         GiftAuctionHolder auction = (GiftAuctionHolder)t;
         return auction.userState.bid_date;
      case 6:
         Map.Entry entry = (Map.Entry)t;
         // Different strings can share a hash code, so this key can repeat across distinct
         // entries.
         return ((String)entry.getKey()).hashCode();
      case 7:
         InlineSpanBase span = (InlineSpanBase)t;
         return span.end - span.start;
      case 8:
         // A string that is not a plain integer throws NumberFormatException.
         return Integer.parseInt((String)t);
      case 9:
      case 10:
         return ((TLRPC.Message)t).id;
      case 11:
      case 12:
         // Dated entries without a reaction sort newest first, everything else last
         TLRPC.MessagePeerReaction reaction = (TLRPC.MessagePeerReaction)t;
         // For example, date 100 with no reaction gives -100, while date 0 or any set reaction
         // gives Integer.MIN_VALUE.
         return reaction.date > 0 && reaction.reaction == null ? -reaction.date : Integer.MIN_VALUE;
      case 13:
         return -((TL_stories.StoryView)t).date;
      case 14:
         return ((TL_stars.StarGift)t).sold_out ? 1 : 0;
      case 15:
         return ((TL_stars.StarGift)t).birthday ? -1 : 0;
      case 16:
         return ((TL_stars.StarGift)t).sold_out ? 1 : 0;
      case 17:
         return ((TL_stars.StarGift)t).sold_out ? 1 : 0;
      case 18:
         return ((TL_stars.StarGift)t).birthday ? -1 : 0;
      case 19:
         return ((TL_stars.StarGift)t).sold_out ? 1 : 0;
      case 20:
         return ((TL_stories.StoryItem)t).date;
      case 21:
         TL_stories.PeerStories peerStories = (TL_stories.PeerStories)t;
         return -((TL_stories.StoryItem)MathUtils2.getFromEnd(1, peerStories.stories)).date;
      default:
         Object[] pair = (Object[])t;
         // The second array element is unboxed, so a null there throws NullPointerException.
         return (Integer)pair[1];
      }
   }
}
