package unnamed;

import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/** Theme colours by key given to a text view's text or a view's background. */
public class StaticInitializers2 {

    public static void applyTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }
}
