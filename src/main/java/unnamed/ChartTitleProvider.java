/*
 * Abstract base that holds a fixed title. Subclasses supply a tag, bind an action bar and load an
 * image, and they may replace the default localized description.
 */
package unnamed;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;

public abstract class ChartTitleProvider {
    public final String title;

    public ChartTitleProvider(String title) {
        this.title = title;
    }

    public abstract String getTag();

    public String getDescription() {
        return LocaleController.getString(2131741239, null);
    }

    public abstract void bindActionBar(BaseFragment dialog);

    public abstract void applyImage(ImageReceiver receiver);
}
