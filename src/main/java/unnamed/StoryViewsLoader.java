/*
 * Supplies story view counts for the stories adapter. collectVisibleIds gathers the ids of stories
 * currently shown on screen, and applyStoryViews writes fetched view data back onto the matching
 * stories and notifies listeners once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stories;

public final class StoryViewsLoader extends ViewsLoaderBase {

    public final StoryAdapter adapter;

    public StoryViewsLoader(StoryAdapter storyAdapter, StoryViewsDispatcher countAccumulator, long j, int i) {
        super(i, j, countAccumulator);
        this.adapter = storyAdapter;
    }

    @Override
    public final void collectVisibleIds(ArrayList arrayList) {
        StoryAdapter storyAdapter = this.adapter;
        ActionBarSheet sheet = storyAdapter.tabHost;
        ViewGroup recyclerListView = null;
        // Find the page list that is backed by this adapter
        for (int i = 0; i < sheet.pages.length; i++) {
            RecyclerView pageList = sheet.pages[i].pageList;
            if (pageList != null && pageList.getAdapter() == storyAdapter) {
                recyclerListView = sheet.pages[i].pageList;
                break;
            }
        }
        // If no page uses this adapter, no ids are added.
        if (recyclerListView != null) {
            int childCount = recyclerListView.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = recyclerListView.getChildAt(i2);
                // Only children currently laid out in the list are visited, and rows that are not
                // stories are skipped.
                if (childAt instanceof SlideMenuView) {
                    StoryMessage messageObject = ((SlideMenuView) childAt).getMessageObject();
                    if (messageObject != null && messageObject.isStory()) {
                        arrayList.add(Integer.valueOf(messageObject.storyItem.id));
                    }
                }
            }
        }
    }

    @Override
    public final boolean applyStoryViews(ArrayList arrayList, TL_stories.TL_stories_storyViews tL_stories_storyViews) {
        StoryGroup storyGroup = this.adapter.stories;
        ArrayList arrayList2 = tL_stories_storyViews.views;
        // getClass throws NullPointerException if the adapter has no story group.
        storyGroup.getClass();
        if (arrayList != null && arrayList2 != null) {
            boolean changed = false;
            // Ids and view entries are matched by position. Ids beyond the end of the views list
            // are ignored, and ids not found in storiesById are skipped.
            for (int i = 0; i < arrayList.size(); i++) {
                Integer num = (Integer) arrayList.get(i);
                if (i >= arrayList2.size()) {
                    break;
                }
                TL_stories.StoryViews storyViews = (TL_stories.StoryViews) arrayList2.get(i);
                StoryMessage storyMessage = (StoryMessage) storyGroup.storiesById.get(num);
                if (storyMessage != null && storyMessage.storyItem != null) {
                    storyMessage.storyItem.views = storyViews;
                    changed = true;
                }
            }
            // Listeners are notified once, and only if at least one story received new views.
            if (changed) {
                storyGroup.notifyChanged();
            }
            // The method returns true in every case, including when either list is null.
            return true;
        }
        return true;
    }
}
