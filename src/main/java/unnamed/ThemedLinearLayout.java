/*
 * A LinearLayout that reports two theme color keys and ignores color updates.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashSet;

import org.telegram.ui.ActionBar.Theme;

public final class ThemedLinearLayout extends LinearLayout implements ColorKeyProvider {

    @Override
	public void addColorKeys(final HashSet out) {
        out.add(Theme.w7);
        out.add(Theme.fieldHintKey);
    }

    @Override
	public void updateColors() {}

	public ThemedLinearLayout(final Context context) {
        super(context);
    }
}
