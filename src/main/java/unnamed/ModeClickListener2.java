/*
 * Handles clicks for a PhotoHolder, with the id byte given at construction choosing the action: 0
 * toggles the controls, 1 plays or pauses the player, and any other value starts an expand or
 * collapse transition. Each branch reads and writes the holder's flags directly and then calls the
 * holder's update methods. The transition branch sets transitioning before animating, so the
 * guards in branch 0 and in the transition branch reject clicks until something else clears that
 * flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class ModeClickListener2 implements View.OnClickListener {
    public final byte id;
    public final PhotoHolder host;

    public ModeClickListener2(PhotoHolder photoHolder, byte b) {
        this.id = b;
        this.host = photoHolder;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.id;
        PhotoHolder photoHolder = this.host;
        switch (b) {
            case 0:
                // Toggling is ignored unless the holder is attached and interactive and is neither
                // fullscreen nor transitioning.
                if (photoHolder.attached && !photoHolder.fullscreen && !photoHolder.transitioning && photoHolder.interactive) {
                    photoHolder.controlsVisible = !photoHolder.controlsVisible;
                    photoHolder.applyControlsVisibility(true);
                    return;
                }
                return;
            case 1:
                Player player = photoHolder.player;
                if (photoHolder.attached && photoHolder.currentMedia != null) {
                    // initPlayer is called first when the player has no data source, before
                    // isPlaying is checked.
                    if (player.dataSource == null) {
                        photoHolder.initPlayer();
                    }
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        // Only a play started here clears pausedByUser; pausing through this
                        // branch leaves the flag as it was.
                        photoHolder.pausedByUser = false;
                        player.play();
                    }
                    photoHolder.updatePlayState();
                    return;
                }
                return;
            default:
                boolean compactMode = photoHolder.compactMode;
                ExpansionController expansionController = photoHolder.expansionController;
                View overlayView = photoHolder.overlayView;
                ContentCard contentCard = photoHolder.contentView;
                ViewGroup viewGroup = photoHolder.overlayContainer;
                MediaSeekBar mediaSeekBar = photoHolder.seekBar;
                // Also returns early when the expansion controller is not ready, so such a click
                // changes no state.
                if (overlayView == null || !expansionController.isReady() || photoHolder.fullscreen || photoHolder.transitioning || !photoHolder.interactive) {
                    return;
                }
                // Set before any other work, so a second click during the animation is rejected by
                // the guard above.
                photoHolder.transitioning = true;
                // A detached holder expands: the content card is moved back into the holder at
                // index 0 and measured exactly (1073741824 is MeasureSpec.EXACTLY) to the holder's
                // width and to its height minus dp(10).
                if (photoHolder.detached) {
                    ViewGroup parent = (ViewGroup) contentCard.getParent();
                    if (parent != photoHolder) {
                        if (parent != null) {
                            parent.removeView(contentCard);
                        }
                        photoHolder.addView(contentCard, 0, LayoutHelper.create(-1, -1, 17));
                        contentCard.measure(View.MeasureSpec.makeMeasureSpec(photoHolder.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(photoHolder.getMeasuredHeight() - AndroidUtilities.dp(10.0f), 1073741824));
                    }
                    // The cached preview bitmap is recycled and cleared because the holder leaves
                    // the detached state here.
                    Bitmap bitmap = photoHolder.previewBitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                        photoHolder.previewBitmap = null;
                    }
                    photoHolder.fullscreen = true;
                    photoHolder.detached = false;
                    photoHolder.updatePlayState();
                    photoHolder.updateOverlay();
                    photoHolder.updateLayout();
                    photoHolder.updateSeekBar();
                    // 4 is View.INVISIBLE, so the overlay is added hidden, to overlayContainer
                    // when one exists and otherwise into the content card.
                    overlayView.setVisibility(4);
                    if (viewGroup != null) {
                        viewGroup.addView(overlayView);
                    } else {
                        contentCard.addView(overlayView);
                    }
                    // The seek bar is moved only when some other parent holds it; with no overlay
                    // container it goes into the holder at index 1, just above the card at index
                    // 0.
                    ViewGroup parent2 = (ViewGroup) mediaSeekBar.getParent();
                    if (parent2 != photoHolder) {
                        if (parent2 != null) {
                            parent2.removeView(mediaSeekBar);
                        }
                        if (viewGroup != null) {
                            viewGroup.addView(mediaSeekBar);
                        } else {
                            photoHolder.addView(mediaSeekBar, 1);
                        }
                    }
                    mediaSeekBar.setShown(false, false);
                    // This path animates with false and no source bounds, while the path below
                    // passes true with sourceBounds.
                    expansionController.animate(false, null, contentCard.getAspectRatio(), compactMode);
                    return;
                }
                // Not detached: hide the controls, then animate with true from sourceBounds using
                // the card's aspect ratio and compactMode.
                photoHolder.controlsVisible = false;
                expansionController.animate(true, photoHolder.sourceBounds, contentCard.getAspectRatio(), compactMode);
                return;
        }
    }
}
