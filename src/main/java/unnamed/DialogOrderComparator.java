/*
 * Orders dialogs and related items for one MessagesController, picking one of several orderings by
 * the type byte fixed at construction. Types 0, 1, 3 and 4 compare TLRPC.Dialog objects and always
 * put folder dialogs ahead of non-folder ones before they apply a saved position map, pinning,
 * order dates or unread counts. Type 2 compares DialogHolder2 wrappers by delegating to the
 * controller's dialogComparator. Types 5 and above compare SortableItem2 keys looked up in one of
 * two sparse arrays. A negative result puts the first argument earlier.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.Comparator;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class DialogOrderComparator implements Comparator {
    public final byte type;
    public final MessagesController owner;

    public DialogOrderComparator(MessagesController accountController, byte b) {
        this.type = b;
        this.owner = accountController;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int lastMessageDate;
        int lastMessageDate2;
        MessagesController accountController = this.owner;
        switch (this.type) {
            case 0:
                TLRPC.Dialog dialog = (TLRPC.Dialog) obj;
                TLRPC.Dialog dialog2 = (TLRPC.Dialog) obj2;
                DialogState dialogState = accountController.dialogState;
                // Integer.MIN_VALUE marks a dialog with no saved position, and a null dialogState
                // makes every dialog count as unpositioned.
                int i = dialogState == null ? Integer.MIN_VALUE : dialogState.orderMap.get(dialog.id, Integer.MIN_VALUE);
                DialogState dialogState2 = accountController.dialogState;
                int i2 = dialogState2 == null ? Integer.MIN_VALUE : dialogState2.orderMap.get(dialog2.id, Integer.MIN_VALUE);
                // Folders first: a folder against a non-folder decides the result at once, while
                // two folders or two non-folders go on to the later rules.
                if (dialog instanceof TLRPC.TL_dialogFolder) {
                    if (!(dialog2 instanceof TLRPC.TL_dialogFolder)) {
                        return -1;
                    }
                } else if (dialog2 instanceof TLRPC.TL_dialogFolder) {
                    return 1;
                }
                // Dialogs with a saved position come before those without one; two unpositioned
                // dialogs fall back to order date, newest first, so dates 500 and 300 give -1 and
                // 500 leads.
                if (i == Integer.MIN_VALUE) {
                    if (i2 != Integer.MIN_VALUE) {
                        return 1;
                    }
                    // The media controller supplies each dialog's last message date, which is
                    // passed with the dialog to DialogObject.getOrderDate to get the sort date.
                    MediaDataStore mediaDataController = accountController.getMediaDataController();
                    long orderDate = DialogObject.getOrderDate(dialog, mediaDataController.getLastMessageDate(dialog.id, 0L));
                    long orderDate2 = DialogObject.getOrderDate(dialog2, mediaDataController.getLastMessageDate(dialog2.id, 0L));
                    if (orderDate < orderDate2) {
                        return 1;
                    }
                    return orderDate > orderDate2 ? -1 : 0;
                }
                if (i2 == Integer.MIN_VALUE) {
                    return -1;
                }
                // Two positioned dialogs sort by ascending position, so 2 against 5 gives -1.
                if (i > i2) {
                    return 1;
                }
                return i < i2 ? -1 : 0;
            case 1:
                TLRPC.Dialog dialog3 = (TLRPC.Dialog) obj;
                TLRPC.Dialog dialog4 = (TLRPC.Dialog) obj2;
                if (dialog3 instanceof TLRPC.TL_dialogFolder) {
                    if (!(dialog4 instanceof TLRPC.TL_dialogFolder)) {
                        return -1;
                    }
                } else if (dialog4 instanceof TLRPC.TL_dialogFolder) {
                    return 1;
                }
                // Pinned dialogs come before unpinned ones; two unpinned dialogs sort by order
                // date, newest first.
                if (!dialog3.pinned) {
                    if (dialog4.pinned) {
                        return 1;
                    }
                    MediaDataStore mediaDataController2 = accountController.getMediaDataController();
                    long orderDate3 = DialogObject.getOrderDate(dialog3, mediaDataController2.getLastMessageDate(dialog3.id, 0L));
                    long orderDate4 = DialogObject.getOrderDate(dialog4, mediaDataController2.getLastMessageDate(dialog4.id, 0L));
                    if (orderDate3 < orderDate4) {
                        return 1;
                    }
                    return orderDate3 > orderDate4 ? -1 : 0;
                }
                if (!dialog4.pinned) {
                    return -1;
                }
                // Two pinned dialogs sort by descending pinnedNum, so pinnedNum 3 comes before 1.
                int i3 = dialog3.pinnedNum;
                int i4 = dialog4.pinnedNum;
                if (i3 < i4) {
                    return 1;
                }
                return i3 > i4 ? -1 : 0;
            case 2:
                DialogHolder2 dialogHolder2 = (DialogHolder2) obj;
                DialogHolder2 dialogHolder22 = (DialogHolder2) obj2;
                TLRPC.Dialog dialog5 = dialogHolder2.dialog;
                // When both holders carry a dialog, the controller's dialogComparator decides;
                // otherwise holders with a dialog go first, and two empty holders tie at 0.
                if (dialog5 != null && dialogHolder22.dialog != null) {
                    return accountController.dialogComparator.compare(dialog5, dialogHolder22.dialog);
                }
                int result = -1;
                if (dialogHolder22.dialog != null) {
                    result = 1;
                } else if (dialog5 == null) {
                    result = 0;
                }
                return result;
            case 3:
                TLRPC.Dialog dialog6 = (TLRPC.Dialog) obj;
                TLRPC.Dialog dialog7 = (TLRPC.Dialog) obj2;
                if (dialog6 instanceof TLRPC.TL_dialogFolder) {
                    if (!(dialog7 instanceof TLRPC.TL_dialogFolder)) {
                        return -1;
                    }
                } else if (dialog7 instanceof TLRPC.TL_dialogFolder) {
                    return 1;
                }
                // With pinnedFirst set, the position map is read without a null check, so
                // dialogState must exist in this mode.
                if (PlusSettings.pinnedFirst) {
                    int i5 = accountController.dialogState.orderMap.get(dialog6.id, Integer.MIN_VALUE);
                    int i6 = accountController.dialogState.orderMap.get(dialog7.id, Integer.MIN_VALUE);
                    if (i5 == Integer.MIN_VALUE) {
                        if (i6 != Integer.MIN_VALUE) {
                            return 1;
                        }
                    } else if (i6 == Integer.MIN_VALUE) {
                        return -1;
                    }
                    // Reaching this line with i6 set means both dialogs have positions, which are
                    // compared ascending; if neither has one, the code falls through to order
                    // date.
                    if (i6 != Integer.MIN_VALUE) {
                        return i5 > i6 ? 1 : i5 < i6 ? -1 : 0;
                    }
                }
                MediaDataStore mediaDataController3 = accountController.getMediaDataController();
                long orderDate5 = DialogObject.getOrderDate(dialog6, mediaDataController3.getLastMessageDate(dialog6.id, 0L));
                long orderDate6 = DialogObject.getOrderDate(dialog7, mediaDataController3.getLastMessageDate(dialog7.id, 0L));
                if (orderDate5 < orderDate6) {
                    return 1;
                }
                return orderDate5 > orderDate6 ? -1 : 0;
            case 4:
                TLRPC.Dialog dialog8 = (TLRPC.Dialog) obj;
                TLRPC.Dialog dialog9 = (TLRPC.Dialog) obj2;
                if (dialog8 instanceof TLRPC.TL_dialogFolder) {
                    if (!(dialog9 instanceof TLRPC.TL_dialogFolder)) {
                        return -1;
                    }
                } else if (dialog9 instanceof TLRPC.TL_dialogFolder) {
                    return 1;
                }
                // With pinnedFirst set, useDialogState chooses between saved positions, handled as
                // in type 3, and the pinned flag with descending pinnedNum.
                if (PlusSettings.pinnedFirst) {
                    if (accountController.useDialogState) {
                        int i7 = accountController.dialogState.orderMap.get(dialog8.id, Integer.MIN_VALUE);
                        int i8 = accountController.dialogState.orderMap.get(dialog9.id, Integer.MIN_VALUE);
                        if (i7 == Integer.MIN_VALUE) {
                            if (i8 != Integer.MIN_VALUE) {
                                return 1;
                            }
                        } else if (i8 == Integer.MIN_VALUE) {
                            return -1;
                        }
                        if (i8 != Integer.MIN_VALUE) {
                            if (i7 > i8) {
                                return 1;
                            }
                            return i7 < i8 ? -1 : 0;
                        }
                    } else if (!dialog8.pinned) {
                        if (dialog9.pinned) {
                            return 1;
                        }
                    } else {
                        if (!dialog9.pinned) {
                            return -1;
                        }
                        if (!dialog8.pinned || dialog9.pinned) {
                            int i9 = dialog8.pinnedNum;
                            int i10 = dialog9.pinnedNum;
                            if (i9 < i10) {
                                return 1;
                            }
                            return i9 > i10 ? -1 : 0;
                        }
                    }
                }
                // The last key is unread_count, highest first, so 7 unread comes before 2; this
                // type never looks at dates, so equal counts tie at 0.
                int i11 = dialog8.unread_count;
                int i12 = dialog9.unread_count;
                if (i11 != i12) {
                    return i11 < i12 ? 1 : -1;
                }
                return 0;
            case 5:
                SortableItem2 sortableItem2 = (SortableItem2) obj;
                SortableItem2 sortableItem22 = (SortableItem2) obj2;
                SparseIntArray sortKeys = accountController.sortKeys;
                // Keys missing from the array take Integer.MAX_VALUE, which places those items
                // after present keys; for example, 3 against a missing key gives 3 - 2147483647, a
                // negative result.
                lastMessageDate = sortKeys.get(sortableItem2.key, Integer.MAX_VALUE);
                lastMessageDate2 = sortKeys.get(sortableItem22.key, Integer.MAX_VALUE);
                break;
            default:
                SortableItem2 sortableItem23 = (SortableItem2) obj;
                SortableItem2 sortableItem24 = (SortableItem2) obj2;
                SparseIntArray sortKeysAlt = accountController.sortKeysAlt;
                // The default branch differs from type 5 only in reading sortKeysAlt.
                lastMessageDate = sortKeysAlt.get(sortableItem23.key, Integer.MAX_VALUE);
                lastMessageDate2 = sortKeysAlt.get(sortableItem24.key, Integer.MAX_VALUE);
                break;
        }
        // Types 5 and above return the difference of the two looked-up values, so smaller values
        // sort first.
        return lastMessageDate - lastMessageDate2;
    }
}
