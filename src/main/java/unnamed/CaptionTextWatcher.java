/*
 * Reacts to caption edits in three steps. Before a change it records the edit field's scroll
 * position. During a change it feeds the text and cursor into a suggestions list that is built on
 * first use. After a change it recounts code points against the caption limit, updates the counter
 * view and restarts a delayed task. lastCount and overLimit carry state between calls, so the
 * shake fires only while the text grows and the over-limit callback fires only when that state
 * changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class CaptionTextWatcher implements TextWatcher {

    public final EditFieldWrapper owner;
    /**
     * Code-point count from the previous afterTextChanged; the shake fires only when the new count
     * is above it.
     */
    public int lastCount;
    /**
     * Last over-limit state passed to setOverLimit; it is compared so the owner hears only when
     * the state flips.
     */
    public boolean overLimit;

    public CaptionTextWatcher(EditFieldWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // While the height animation runs, no scroll position is recorded and scrollPending is
        // left as it was.
        if (owner.heightAnimator != null && owner.heightAnimator.isRunning()) return;
        owner.lastScrollY = owner.editField.getEditText().getScrollY();
        owner.scrollPending = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditFieldWrapper c = owner;
        EditTextField f = c.editField;
        EditTextFieldEx editText = f.getEditText();

        if (!editText.skipTextChange) {
            // The suggestions container is created on the first edit not marked skipTextChange and
            // reused after that; it fills containerLayout with bottom-left gravity.
            if (c.suggestionsContainer == null) {
                ViewImageDrawer container = c.suggestionsContainer = new ViewImageDrawer(c, c.getContext(), c.dialogId, LaunchActivity.getLastFragment(), new RtlHost(), (byte) 0);
                c.containerTransition = new ContainerTransition(c.contentFrame, container, 0, false);
                c.suggestionsContainer.setDelegate(new SwitchableDelegate(c, (byte) 9));
                if (c.backgroundFactory != null) {
                    SlidingView suggestions = c.suggestionsContainer;
                    ButtonDrawable background = c.backgroundFactory.createBackground(suggestions, null, false);
                    background.setStyle(ComponentStyles.forTheme(c.themeProvider));
                    suggestions.setBackgroundDrawable(background);
                }
                c.containerLayout.addView(c.suggestionsContainer, LayoutHelper.create(-1, -1, Gravity.BOTTOM | Gravity.LEFT));
                c.updateLayout();
            }
            if (c.suggestionsContainer.getAdapter() != null) {
                SuggestionsAdapter adapter = c.suggestionsContainer.getAdapter();
                MessagesController.getInstance(c.currentAccount).ensureLoaded(c.dialogId);
                // The chat is looked up by the negated dialog id, after ensureLoaded has been
                // called for that id.
                TLRPC.Chat chat = MessagesController.getInstance(c.currentAccount).getChat(-c.dialogId);
                adapter.currentChat = chat;

                c.suggestionsContainer.getAdapter().search(s, editText.getSelectionStart(), null, false, false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditFieldWrapper c = owner;
        DelayedCaptionTask delayedTask = c.textChangeTask;

        BadgeTextView w = c.limitView;
        c.codePointCount = Character.codePointCount((CharSequence) s, 0, s.length());
        int limit = c.getCaptionLimit();
        // The counter shows only within 25 of the limit. With a limit of 1024, 999 code points
        // gives 1024, which is not above, so there is no text; 1000 shows "24" and 1030 shows
        // "-6".
        String str = c.codePointCount + 25 > limit ? String.valueOf(limit - c.codePointCount) : null;
        w.cancelAnimation();
        w.setText(str);
        w.setTextColor(c.codePointCount >= limit ? -1280137 : -1);
        // Shakes only for a non-premium account whose count is above the normal limit but below
        // the premium limit, and only when the count rose since the last call.
        if (c.codePointCount > limit && !UserConfig.getInstance(c.currentAccount).isPremium() && c.codePointCount < c.getCaptionPremiumLimit() && c.codePointCount > lastCount && (c.hasPremiumOption() || MessagesController.getInstance(c.currentAccount).premiumHintsEnabled())) {
            c.shakeAmount = -c.shakeAmount;
            AndroidUtilities.shakeView(c.shakeAmount, w, null);
            HapticEffect.warning.play();
        }
        lastCount = c.codePointCount;
        boolean hasOverLimit = lastCount > limit;
        if (hasOverLimit != overLimit) {
            c.setOverLimit(hasOverLimit);
        }
        overLimit = hasOverLimit;

        // ignoreTextChange skips one debounce restart and is cleared right after, so it covers a
        // single change; otherwise the task is pushed back to 1.5 s after the latest edit.
        if (!c.ignoreTextChange) {
            AndroidUtilities.cancelRunOnUIThread(delayedTask);
            AndroidUtilities.runOnUIThread(delayedTask, 1500);
        }
        c.ignoreTextChange = false;
        AndroidUtilities.runOnUIThread(new DeferredTask(this, (byte) 20));
    }
}
