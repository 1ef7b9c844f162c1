/*
 * A FrameLayout holding a toggle and a counter row that is created on first use at the top. Enable
 * changes go through setEnabledState, which forwards them to the toggle. updateToggle builds the
 * toggle's thumb image only the first time the toggle is checked, then hands the state to its
 * animator. toggle must be assigned before setEnabled, setEnabledState or updateToggle are called.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class SwitchFrameLayout extends FrameLayout {
    public final RenderHost sourceHolder;
    public ReverseView reverseView;
    public ToggleView toggle;
    /**
     * Applied to reverseView only when that view is created. Later changes are not pushed to it.
     */
    public boolean reverse;

    public SwitchFrameLayout(Context context, RenderHost sourceHolder) {
        super(context);

        this.sourceHolder = sourceHolder;
    }

    public final void updateProgress(int remaining, boolean immediate) {
        // Created on the first call as a full-width row, 28 dp high, at the top (gravity 48 is
        // Gravity.TOP).
        if (this.reverseView == null) {
            this.reverseView = new ReverseView(this.getContext(), this.sourceHolder);

            this.reverseView.setReverse(this.reverse);
            this.addView(this.reverseView, LayoutHelper.createFrame(
                -1,
                28,
                48
            ));
        }

        this.reverseView.counter.setCount(remaining, immediate);
    }

    public final void setEnabledState(boolean enabled, boolean applyTheme) {
        super.setEnabled(enabled);

        this.toggle.setEnabled(enabled, applyTheme);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Plain setEnabled calls are routed through setEnabledState with applyTheme false.
        this.setEnabledState(enabled, false);
    }

    public final void updateToggle(boolean checked, boolean animated) {
        ToggleView toggle = this.toggle;

        // The thumb is built only on the first checked call. Unchecked calls before that return
        // without touching the controller.
        if (toggle.thumb == null) {
            if (!checked) {
                return;
            }

            toggle.background = new PlaceholderDrawable2(
                AndroidUtilities.dp(18.0f),
                AndroidUtilities.dp(1.7f),
                0xFF757575
            );

            toggle.background.angle = 90.0f;

            toggle.thumb = new ImageView(toggle.getContext());
            toggle.thumb.setBackground(toggle.background);
            // Added hidden. The drawable's angle starts at 90.
            toggle.thumb.setVisibility(GONE);

            toggle.addView(
                toggle.thumb,
                LayoutHelper.createFrame(
                    46,
                    46,
                    Gravity.CENTER
                )
            );
        }

        CheckAnimator controller = toggle.controller;

        // When the controller is idle and fully unchecked, lastUpdateTime is reset to -1 before
        // the new change starts.
        if (!controller.running && controller.progress == 0.0f) {
            toggle.background.lastUpdateTime = -1L;
        }

        controller.setChecked(checked, animated);
    }
}
