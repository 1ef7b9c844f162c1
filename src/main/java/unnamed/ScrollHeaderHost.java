package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list whose content view fades in once the list scrolls past its first item.
 */
public abstract class ScrollHeaderHost {
    public View contentView;
    public LinearLayoutManager layoutManager;
    public Boolean lastVisibleState;
}
