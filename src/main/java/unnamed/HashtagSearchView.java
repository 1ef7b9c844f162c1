/*
 * A FrameLayout showing hashtag search results in a ChatRecyclerView that fills it, with an empty
 * state of an icon over a text that the list uses as its empty view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class HashtagSearchView extends FrameLayout {
    public final ChatRecyclerView list;
    public final BaseSearchFragment adapter;
    public final RenderHost resourcesProvider;
    public final FrameLayout emptyContainer;
    public final int dialogId;
    public ArrayList items;
    public Acceptor hashtagClickListener;

    public HashtagSearchView(int dialogId, RenderHost resourcesProvider, Activity activity) {
        super(activity);
        this.dialogId = dialogId;
        this.resourcesProvider = resourcesProvider;
        this.list = new ChatRecyclerView(activity, dialogId, 0, false, new ResultHandler5(this, (byte) 11), new HashtagListCallback(this), new HashtagListCallback(this), resourcesProvider);
        this.list.setClipToPadding(false);
        this.adapter = (BaseSearchFragment) this.list.getAdapter();
        // The adapter's header is turned off for this view.
        this.adapter.showHeader = false;
        addView(this.list, -1, -1);
        this.emptyContainer = new FrameLayout(activity);
        ImageView emptyIcon = new ImageView(activity);
        int textColorKey = Theme.emptyTextColorKey;
        ThemeUtils3.setImageTint(emptyIcon, textColorKey, resourcesProvider, PorterDuff.Mode.MULTIPLY);
        emptyIcon.setScaleType(ImageView.ScaleType.CENTER);
        emptyIcon.setImageResource(2131231786);
        // A 56x56 icon at top centre (49 is TOP | CENTER_HORIZONTAL).
        this.emptyContainer.addView(emptyIcon, LayoutHelper.create(56, 56, 49));
        TextView emptyText = new TextView(activity);
        ThemeUtils3.setTextColor(emptyText, textColorKey, resourcesProvider);
        emptyText.setText(LocaleController.getString(2131748270, null));
        emptyText.setGravity(17);
        // Bottom-centred (81) with a 56 top margin, so the text sits below the 56-high icon.
        this.emptyContainer.addView(emptyText, LayoutHelper.createFrame(-2, -2.0f, 81, 0.0f, 56.0f, 0.0f, 0.0f));
        // The empty block is 210 wide, fits its content in height, and is centred (17) in this
        // view.
        addView(this.emptyContainer, LayoutHelper.create(210, -2, 17));
        this.list.setEmptyView(this.emptyContainer);
    }

    public void setOnHashtagClickListener(Acceptor listener) {
        this.hashtagClickListener = listener;
    }

    /**
     * Adds a listener rather than replacing one, so repeated calls stack listeners on the list.
     */
    public void setOnScrollListener(androidx.recyclerview.widget.RecyclerView.OnScrollListener listener) {
        this.list.addOnScrollListener(listener);
    }
}
