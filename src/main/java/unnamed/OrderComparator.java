/*
 * Orders gallery items, sticker sets, suggestions or integers by their position, or their key's
 * position, in a reference list, with the mode byte choosing which. Both gallery modes put type-0
 * items first and then use list position; sticker sets compare by set id position; suggestions put
 * unknown keys last and break ties by shorter text; integers treat -100 as position -1. The list
 * is only read, and each compare makes linear indexOf scans.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class OrderComparator implements Comparator {
    public final byte mode;
    public final ArrayList items;

    public OrderComparator(ArrayList items, byte mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final int compare(Object left, Object right) {
        byte currentMode = this.mode;
        ArrayList order = this.items;
        switch(currentMode) {
        case 0: {
            GalleryItem first = (GalleryItem)left;
            GalleryItem second = (GalleryItem)right;
            boolean photoLayoutFlag = ChatAttachAlertPhotoLayout.H1;
            // Any type-0 item sorts before any other type; two items on the same side fall through
            // to list order.
            if (first.type == 0) {
                if (second.type != 0) {
                    return -1;
                }
            } else if (second.type == 0) {
                return 1;
            }

            // indexOf uses equals, so an item absent from the list gets -1 and sorts ahead of
            // listed ones; positions 4 and 1 give 1.
            int firstIndex = order.indexOf(first);
            int secondIndex = order.indexOf(second);
            if (firstIndex > secondIndex) {
                return 1;
            }

            if (firstIndex >= secondIndex) {
                return 0;
            }

            return -1;
        }
        case 1: {
            GalleryItem first = (GalleryItem)left;
            GalleryItem second = (GalleryItem)right;
            if (first.type == 0) {
                if (second.type != 0) {
                    return -1;
                }
            } else if (second.type == 0) {
                return 1;
            }

            int firstIndex = order.indexOf(first);
            int secondIndex = order.indexOf(second);
            if (firstIndex > secondIndex) {
                return 1;
            }

            if (firstIndex >= secondIndex) {
                return 0;
            }

            return -1;
        }
        case 2: {
            TLRPC.messages_StickerSet first = (TLRPC.TL_messages_stickerSet)left;
            TLRPC.messages_StickerSet second = (TLRPC.TL_messages_stickerSet)right;
            // The list must hold the set id values; equal positions leave the switch and reach the
            // final return 0.
            int firstIndex = order.indexOf(first.set.id);
            int secondIndex = order.indexOf(second.set.id);
            if (firstIndex > secondIndex) {
                return 1;
            }

            if (firstIndex < secondIndex) {
                return -1;
            }
            break;
        }
        case 3: {
            SuggestionItem first = (SuggestionItem)left;
            SuggestionItem second = (SuggestionItem)right;
            // items missing from the order list sort last
            int firstIndex = order.indexOf(first.key);
            if (firstIndex < 0) {
                firstIndex = 2147483647;
            }

            int foundIndex = order.indexOf(second.key);
            int secondIndex = 2147483647;
            if (foundIndex >= 0) {
                secondIndex = foundIndex;
            }

            if (firstIndex < secondIndex) {
                return -1;
            }

            // Equal positions, including two unknown keys both at Integer.MAX_VALUE, are ordered
            // by text length, shorter first: lengths 3 and 5 give -1.
            if (firstIndex <= secondIndex) {
                int firstLength = first.text.length();
                int secondLength = second.text.length();
                if (firstLength < secondLength) {
                    return -1;
                }

                if (firstLength <= secondLength) {
                    return 0;
                }
            }

            return 1;
        }
        default: {
            Integer first = (Integer)left;
            Integer second = (Integer)right;
            int firstIndex;
            // -100 gets position -1, so it sorts ahead of every listed value and ties with
            // unlisted values, which indexOf also maps to -1.
            if (first == -100) {
                firstIndex = -1;
            } else {
                firstIndex = order.indexOf(first);
            }

            int secondIndex;
            if (second == -100) {
                secondIndex = -1;
            } else {
                secondIndex = order.indexOf(second);
            }

            return Integer.compare(firstIndex, secondIndex);
        }
        }

        return 0;
    }
}
