/*
 * Image view that draws the avatar with a story ring when the story's post info holds story
 * interaction counters. Otherwise it falls back to normal image drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.Components.BackupImageView;

public final class StoryCountersView extends BackupImageView {
    public final RenderHost resourcesProvider;
    public final StoryState story;

    public StoryCountersView(StoryState story, Context context, RenderHost resourcesProvider) {
        super(context);
        this.story = story;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        StoryState story = this.story;
        CountersStyle style = story.storyAvatarParams;
        PostInteractionStats stats = story.postInfo;
        if (stats == null || !(stats.counters instanceof TL_stats.TL_postInteractionCountersStory)) {
            super.onDraw(canvas);
        } else {
            int stroke = AndroidUtilities.dp(1.0f);
            RectF rect = style.originalAvatarRect;
            // The avatar rect is inset by one dp on every side; at density 2, a 100 by 100 view
            // gets the rect 2,2 to 98,98.
            rect.set(stroke, stroke, getMeasuredWidth() - stroke, getMeasuredHeight() - stroke);
            // Shared style fields are overwritten on each draw, so settings left by other users of
            // the style do not carry over.
            style.drawSegments = false;
            style.animate = false;
            style.drawInside = true;
            style.isArchive = false;
            style.forceState = 1;
            style.resourcesProvider = resourcesProvider;
            CountersRenderer.drawAvatarWithStory(0L, canvas, image, style);
        }
    }
}
