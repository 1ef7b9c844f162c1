/*
 * Delayed validation step for a typed name. When no check is loading and lengths[0] is negative,
 * it builds the candidate name, reports empty input or a length out of range, and otherwise
 * schedules a NameCheckTask 300 ms later. The one-element arrays act as mutable slots shared with
 * that follow-up task, which receives the same arrays.
 */
package unnamed;

import android.text.TextUtils;

import java.util.TreeSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;

public final class UsernameCheckTask implements Runnable {

    public final int[] offsets;
    public final Runnable[] callbacks;
    public final int[] widths;
    public final RenderHost theme;
    public final PlaceholderView statusView;
    public final EmptyCallback onEmpty;
    public final TreeSet sortedSet;
    public final FocusState textSource;
    public final ActionButton loadingView;
    public final String[] results;
    public final LoadingCallback progress;
    public final int[] lengths;
    public final boolean[] loadingFlags;
    public final BottomSheet listener;
    public final int index;
    public final PageFactory helper;

    public UsernameCheckTask(boolean[] loadingFlags, int[] lengths, LoadingCallback progress, String[] results,
                      ActionButton loadingView, FocusState textSource, TreeSet sortedSet, EmptyCallback onEmpty,
                      PlaceholderView statusView, RenderHost theme, int[] widths, Runnable[] callbacks, int[] offsets,
                      int index, PageFactory helper, BottomSheet listener) {
        this.loadingFlags = loadingFlags;
        this.lengths = lengths;
        this.progress = progress;
        this.results = results;
        this.loadingView = loadingView;
        this.textSource = textSource;
        this.sortedSet = sortedSet;
        this.onEmpty = onEmpty;
        this.statusView = statusView;
        this.theme = theme;
        this.widths = widths;
        this.callbacks = callbacks;
        this.offsets = offsets;
        this.index = index;
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A check that is already loading makes this run a no-op.
        if (this.loadingFlags[0]) {
            return;
        }
        // Work happens only while lengths[0] is negative; otherwise the run does nothing.
        if (this.lengths[0] < 0) {
            // Before validating, the progress callback runs, the previous result is cleared, and
            // the button stops loading and is disabled.
            this.progress.run();
            this.results[0] = null;

            loadingView.setLoading(false);
            loadingView.setEnabled(false);

            String vertical;
            String valueOf;
            String delegate = textSource.getText().toString();
            StringBuilder sb = ListUtils.newBuilder(delegate);
            // "bot" is appended unless isBotName accepts the text or findSorted returns a match
            // from sortedSet; e.g. "x" becomes "xbot".
            if (!NameUtils.isBotName(delegate, "bot") && NameUtils.findSorted(delegate, this.sortedSet) == null) {
                vertical = "bot";
            } else {
                vertical = "";
            }
            valueOf = sb.append(vertical).toString();

            // Emptiness is judged on the raw text, before the suffix is counted.
            if (TextUtils.isEmpty(delegate)) {
                onEmpty.run();
            } else if (valueOf.length() < 4 || valueOf.length() > 32) {
                vertical = LocaleController.getString(valueOf.length() < 4 ? 2131741385 : 2131741386, null);

                statusView.setText(vertical);

                ThemeUtils3.applyTextColor(statusView.getTextView(), ThemeKeys.errorText, this.theme);
            } else {
                this.statusView.setText(LocaleController.getString(2131741397, null));

                ThemeUtils3.applyTextColor(statusView.getTextView(), ThemeKeys.statusText, this.theme);

                // The follow-up check is stored in callbacks[0] before it is posted, so anything
                // sharing that array can reach it.
                callbacks[0] = new NameCheckTask(this.callbacks, this.loadingFlags, this.widths[0], this.widths, valueOf, this.offsets, this.index, this.results, this.loadingView, this.onEmpty, this.sortedSet, this.helper, this.theme,
                        this.statusView, this.listener);

                AndroidUtilities.runOnUIThread(callbacks[0], 300);
            }
        }
    }
}
