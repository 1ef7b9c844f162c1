package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashSet;

public final class ThemedLinearLayout extends LinearLayout implements ColorKeyProvider {

    @Override
	public void addColorKeys(final HashSet out) {
        // Adds to the caller's set, so keys already collected from other providers are not
        // duplicated.
        out.add(vhd.w7);
        out.add(vhd.d7);
    }

    @Override
	public void updateColors() {}

	public ThemedLinearLayout(final Context context) {
        super(context);
    }
}
