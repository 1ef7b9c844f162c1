package unnamed;

import android.os.Build;
import android.view.View;

public abstract class TooltipHelper {

    /**
     * View nesnesine tooltip text'i atar.
     *
     * @param view        Tooltip text'i eklenecek View nesnesi
     * @param tooltipText Atanacak tooltip text'i
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        // View.setTooltipText requires API 26; older devices need a version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
        }
    }
}
