/*
 * Callbacks a premium preview host receives: lifecycle events (resume, show, dismiss, back),
 * content and title changes, item clicks and long clicks, popup creation, selection, crop
 * completion, swipes with a boolean result, and progress.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Components.ItemOptions;

public interface PremiumPreviewListener {
    void onResume();

    void dismiss2();

    void onBackPressed();

    void onContentChanged();

    void setMode(int mode);

    void onTitleChanged(PreviewPage cur, String title);

    void onItemLongClick(PageButtonEditor pageButtonEditor, View view);

    void onItemClick(TextButtonEditor t, View view);

    ItemOptions createPopup(View view);

    void setSelected(CaptionEditText closestPhotoEntry, boolean b);

    void onCompleted(PageBlockHolder cropState);

    void onShow();

    boolean onSwipe(float xOffset);

    void onAnimationEnd();

    void setProgress(int progress);
}
