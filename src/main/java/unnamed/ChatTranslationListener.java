/*
 * Handles chat enter view callbacks for translation by reading and writing the view's fields
 * directly, so it shares that view's state. Selecting a language stores it per dialog and
 * refreshes the view, resetEnterView returns animation and icon state to rest, and query and slot
 * changes do nothing.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatTranslationListener implements ChatEnterViewListener2 {
    public final ChatActivityEnterView enterView;
    public ChatTranslationListener(ChatActivityEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void onQueryChanged(String text) {
        // Ignore
    }

    public void resetEnterView() {
        if (!enterView.T5) {
            var animator = enterView.S5;
            if (animator != null) {
                // The flag is set and the field cleared before starting, so the stored animator
                // starts at most once.
                enterView.T5 = true;
                enterView.S5 = null;
                animator.start();
            }
        }
        if (enterView.W5 != null) {
            enterView.W5.cancel();
        }
        enterView.Y5 = 0;
        enterView.X5 = 0;
        if (enterView.x1 != null) {
            enterView.x1.setRotation(0);
            enterView.x1.setPivotX(enterView.x1.getWidth() / 2.0f);
            enterView.x1.setPivotY(enterView.x1.getHeight() / 2.0f);
            if (enterView.x1.getAnimatedDrawable() == enterView.U5) {
                enterView.x1.setProgress(0);
            }
        }
        var runnable = enterView.R5;
        enterView.R5 = null;
        if (runnable != null) runnable.run();
    }

    @Override
    public void onLanguageSelected(String language) {
        var handle = enterView.G6;
        if (TextUtils.isEmpty(language))
            return;
        enterView.p4 = language;
        long dialogId = enterView.U3.a();
        // One key per dialog, e.g. dialog 42 is saved under translationChatLang_42.
        AppPreferences.preferences.edit().putString("translationChatLang_" + dialogId, language).apply();
        enterView.f1 = null;
        enterView.s2();
        if (enterView.c1 != null) {
            enterView.c1.dismiss(true);
            enterView.c1 = null;
            return;
        }
        // Cancelling before reposting restarts the 500 ms delay, so quick repeated selections run
        // the handle once.
        AndroidUtilities.cancelRunOnUIThread(handle);
        AndroidUtilities.runOnUIThread(handle, 500);
    }

    @Override
    public void onSlotChanged(int targetSlot) {

    }
}
