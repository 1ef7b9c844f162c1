/*
 * Builds a full-screen FrameLayout with an action bar at the top, a simple-mode VideoTimelineView,
 * an ActionButton and a TextButton placed toward the bottom. The constructor wires the action bar
 * menu, the done button and the timeline to listener objects that refer back to this view.
 * bindVideo then attaches a video. It restyles the controls, derives the aspect ratio from the
 * photo entry, and seeks to the entry's start time or reads the player's position. Last, it loads
 * the video path into the timeline with a narrow visible window placed in proportion to the
 * current time.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.LayoutHelper;

public final class VideoTrimView extends FrameLayout
{
    public final ActionButton controlsView;
    public final VideoTimelineView timeline;
    public final TextButton doneButton;
    public Runnable closeListener;

    public Player videoPlayer;
    public TrimCallback callback;
    public Acceptor galleryImageListener;
    /**
     * Starts at -1. bindVideo sets it, and getTime returns it.
     */
    public long currentTime;

    /**
     * Height-to-width ratio. The default is 1.39, and bindVideo keeps it between 0.85 and 1.39.
     */
    public float aspectRatio;

    public VideoTrimView(final Context context, final RenderHost resourcesProvider, final ImageLoader imageLoader)
    {
        super(context);
        currentTime = -1;
        aspectRatio = 1.39F;
        final ActionBar actionBar = new ActionBar(context, resourcesProvider);
        actionBar.setBackButtonImage(2131231368);
        actionBar.setTitle(LocaleController.getString(2131750553, null));
        actionBar.setItemsColor(-1, false);
        actionBar.setItemsBackgroundColor(587202559, false);
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 27));
        this.addView(actionBar, LayoutHelper.create(-1, -2, 55));
        (timeline = new VideoTimelineView(context, null, null, resourcesProvider, imageLoader)).simpleMode = true;
        this.addView(timeline, LayoutHelper.createFrame(-1, 388.0f, 87, 0.0f, 0.0f, 0.0f, 74.0f));
        (controlsView = new ActionButton(resourcesProvider, context, true)).setText(LocaleController.getString(2131750554, null), false, true);
        controlsView.applyStyle();
        this.addView(controlsView, LayoutHelper.createFrame(-1, 48.0f, 87, 16.0f, 10.0f, 16.0f, 16.0f));
        (doneButton = new TextButton(context, LocaleController.getString(2131750555, null))).setOnClickListener(new DoneClickListener(this, context, resourcesProvider, (byte) 21));
        this.addView(doneButton, LayoutHelper.createFrame(-1, 32.0f, 87, 60.0f, 0.0f, 60.0f, 134.0f));
        timeline.setDelegate(new VideoTimelineDelegate(this));
    }

    public final long getTime()
    {
        return currentTime;
    }

    public final void setOnClose(final Runnable closeListener)
    {
        this.closeListener = closeListener;
    }

    public final void setOnGalleryImage(final Acceptor galleryImageListener)
    {
        this.galleryImageListener = galleryImageListener;
    }

    public final void bindVideo(final MediaController.PhotoEntry photoEntry, final Player videoPlayer, final RenderHost resourcesProvider)
    {
        controlsView.resourcesProvider = resourcesProvider;
        controlsView.transparent = false;
        controlsView.updateColors();
        final int width = photoEntry.width;
        int height;
        // A missing or zero dimension falls back to the default ratio instead of dividing by zero.
        if (width > 0 && (height = photoEntry.height) > 0)
        {
            // A 1920x1080 entry gives 1080/1920 = 0.5625, clamped up to 0.85. A 1080x1920 entry
            // gives about 1.78, clamped down to 1.39.
            aspectRatio = Utilities.clamp(height / (float) width, 1.39F, 0.85f);
        } else
        {
            aspectRatio = 1.39F;
        }
        this.videoPlayer = videoPlayer;
        final long startTime = photoEntry.startTime;
        // A non-negative start time from the entry wins and the player seeks there. Otherwise the
        // player's current position becomes the time.
        if (startTime >= 0L)
        {
            currentTime = startTime;
            videoPlayer.seekTo(startTime, false);
        } else
        {
            currentTime = videoPlayer.getCurrentPosition();
        }
        final String path = videoPlayer.source.getPath();
        final long duration = videoPlayer.getDuration();
        final DeviceIdHost host = videoPlayer.host;
        // sync runs before scale is read, so the timeline gets the value after syncing.
        host.sync();
        final float scale = host.scale;
        final VideoTimelineView timeline = this.timeline;
        timeline.setVideoPath(false, path, duration, scale);
        final long totalDuration = videoPlayer.getDuration();
        // visible window is at most 2.8 time units, at least one sixtieth of the video
        final float span = 2.8F / Math.max(60L, totalDuration);
        // Math.max(1, duration) avoids dividing by zero for a zero duration. A time of 5000 in
        // 10000 gives 0.5.
        final float position = currentTime / (float) Math.max(1L, videoPlayer.getDuration());
        // Scaling by 1 - span keeps the right edge at or below 1. With span 0.1 and position 1,
        // left is 0.9 and right is 1.0.
        final float left = (1.0f - span) * position;
        timeline.setVideoLeft(left);
        timeline.setVideoRight(left + span);
        timeline.rangeStart = 0L;
        timeline.rangeEnd = totalDuration;
        final ChartCursorView cursor = timeline.cursor;
        // The cursor is optional, so it is refreshed only when present.
        if (cursor != null)
        {
            cursor.refresh(true);
        }
        timeline.redraw();
    }
}
