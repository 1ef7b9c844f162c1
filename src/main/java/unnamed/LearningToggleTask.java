/*
 * A Runnable whose mode byte picks the action. Mode 0 refreshes the fragment; any other mode flips
 * the "learning" flag stored in the activity's "shapedetector_conf" preferences.
 */
package unnamed;

import android.content.Context;

public final class LearningToggleTask implements Runnable {
    public final byte mode;
    public final SectionHost fragment;

    public LearningToggleTask(SectionHost fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                fragment.refresh();
                break;
            }
            default: {
                var fragment_ = fragment;
                var context = fragment_.getParentActivity();
                AppState appState = AppGlobals.state;
                var preferences = fragment_.getParentActivity().getSharedPreferences("shapedetector_conf",
                        Context.MODE_PRIVATE);
                // A missing key reads as false, so the first run turns learning on.
                var learning = preferences.getBoolean("learning", false);
                preferences = context.getSharedPreferences("shapedetector_conf", Context.MODE_PRIVATE);
                var editor = preferences.edit();
                // Toggles learning mode: clearing the config switches it off.
                if (learning) {
                    // clear() wipes every key in that preferences file, not only "learning".
                    editor.clear();
                } else {
                    editor.putBoolean("learning", true);
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                break;
            }
        }
    }

}
