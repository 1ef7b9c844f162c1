/*
 * Contract between a sticker picker and its host. One group of methods answers state queries:
 * loading, installed, expanded, search, selection, visibility, premium lock, progress and counts.
 * Another acts on sticker sets by installing, removing or showing them, and a third reports user
 * actions such as sticker selection, document clicks, search queries, page changes and back
 * presses.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public interface StickerPickerCallbacks {
    void bindItem(Object obj, Object obj2);

    void dismiss();

    float getProgress();

    long getStickerSetId();

    int getStickerCount();

    void hideKeyboard();

    void installStickerSet(TLRPC.StickerSet stickerSet, TLRPC.InputStickerSet inputStickerSet, boolean z);

    boolean isExpanded();

    boolean isInstalled();

    boolean isLoading();

    boolean isPremiumLocked();

    boolean isSearchMode();

    boolean isSelected();

    boolean isVisible();

    void onBackPressed();

    void onDocumentClicked(View view, TLRPC.Document document, String str, Object obj, StickerSendParams params, boolean z, int i);

    void onPageChanged(int i);

    void onSearchQuery(String str);

    /**
     * Identifies the chosen sticker both by a long id and by its document.
     */
    void onStickerSelected(long id, TLRPC.Document document, String str, boolean z);

    void refresh();

    void removeStickerSet(TLRPC.StickerSetCovered stickerSetCovered);

    void scrollToPosition(int i);

    void setListener(StickerSetState listener);

    void setStickerSetId(long id);

    void setStickerSets(ArrayList arrayList);

    void showPopup(View view, Object obj, String str, Object obj2, boolean z, int i, int i2);

    void showStickerSet(TLRPC.StickerSetCovered stickerSetCovered);
}
