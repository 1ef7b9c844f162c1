/*
 * Shows a read-only chat preview: a single fake message, forwarded under the current user's name
 * and dated 59 minutes ago, drawn over the current chat wallpaper with a bottom divider shadow.
 * The constructor builds the TL message, wraps it in a MessageObject and hands it to a MessageCell
 * child. Drawing and attach/detach calls notify the owning PrivacyControlActivity through
 * onPreviewChanged. Touch and press dispatch is swallowed, so the cell cannot be interacted with.
 * The wallpaper drawable is picked up lazily in onDraw, and its background handle is disposed when
 * the wallpaper changes or the view leaves the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.PrivacyControlActivity;

public final class PrivacyPreview extends FrameLayout {
    public final PrivacyControlActivity activity;
    public final MessageObject previewMessage;
    public final MessageCell messageCell;
    public final Drawable borderDrawable;
    /**
     * Wallpaper drawable last seen in onDraw; it is replaced when Theme returns a different
     * non-null one.
     */
    public Drawable background;
    /**
     * Handle returned by a RenderableDrawable background; it is disposed before the background
     * changes and on detach.
     */
    public ImageHandle backgroundHandle;

    public PrivacyPreview(PrivacyControlActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // Needed so onDraw runs for this ViewGroup and paints the wallpaper and divider.
        setWillNotDraw(false);
        // Lets the message cell draw into the 11dp vertical padding set below.
        setClipToPadding(false);
        borderDrawable = Theme.getThemedDrawable(
                context,
                R.drawable.greydivider_bottom,
                Theme.shadowColorKey
        );
        setPadding(
                0,
                AndroidUtilities.dp(11f),
                0,
                AndroidUtilities.dp(11f)
        );
        TLRPC.Message message = new TLRPC.TL_message();
        message.message = LocaleController.getString(
                R.string.PrivacyLastSeenSettingsExPrev,
                null
        );
        message.date = (int) (System.currentTimeMillis() / 1000L) - 3540; // 59m
        message.dialog_id = 1L;
        message.flags = 261;
        message.from_id = new TLRPC.TL_peerUser();
        message.id = 1;
        message.fwd_from = new TLRPC.TL_messageFwdHeader();
        // Requires the current client user to be present in MessagesController, since its first
        // and last names are read directly.
        TLRPC.User user = MessagesController.getInstance(
                PrivacyControlActivity.accountForController(activity)
        ).getUser(UserConfig.getInstance(
                PrivacyControlActivity.accountForUserConfig(activity)
        ).getClientUserId());
        message.fwd_from.from_name = ContactsController.formatName(
                0,
                user.first_name,
                user.last_name
        );
        // The forward header shares the message date, so both show the same 59-minute-old time.
        message.fwd_from.date = message.date;
        message.media = new TLRPC.TL_messageMediaEmpty();
        message.out = false;
        message.peer_id = new TLRPC.TL_peerUser();
        // The peer is also the current user, and out is false, so the message is not marked as
        // outgoing.
        message.peer_id.user_id = UserConfig.getInstance(
                PrivacyControlActivity.accountForPeer(activity)
        ).getClientUserId();
        previewMessage = new MessageObject(
                PrivacyControlActivity.accountForMessage(activity),
                message,
                true,
                false
        );
        previewMessage.eventId = 1L;
        previewMessage.animated = false;
        // Create the preview message cell
        messageCell = new MessageCell(
                context,
                PrivacyControlActivity.accountForCell(activity)
        );
        // The cell takes full width and wraps its height inside this frame.
        messageCell.setDelegate(new KeyManager((byte) 25));
        messageCell.isChat = false;
        messageCell.setFullyDraw(true);
        messageCell.setMessageObject(previewMessage, null, false, false, false, false);
        addView(
                messageCell,
                LayoutHelper.createFrame(-1, -2)
        );
    }

    /**
     * Each frame notifies the activity after the children have been drawn.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        activity.onPreviewChanged();
    }

    /**
     * Empty, so the pressed state is never passed to the message cell.
     */
    @Override
    public final void dispatchSetPressed(boolean pressed) {
    }

    /**
     * Returning false without calling super drops every touch before children or onTouchEvent see
     * it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Also invalidates the message cell, so a redraw of the preview repaints the bubble.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        messageCell.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        activity.onPreviewChanged();
    }

    /**
     * Disposes the background handle and clears it, so a later attach starts without one.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity.onPreviewChanged();
        if (backgroundHandle != null) {
            backgroundHandle.dispose();
            backgroundHandle = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Only a non-null wallpaper that differs from the current one replaces it; a null result
        // keeps the last background.
        Drawable drawable = Theme.getWallpaperDrawable();
        if (drawable != null && background != drawable) {
            if (backgroundHandle != null) {
                backgroundHandle.dispose();
                backgroundHandle = null;
            }
            background = drawable;
        }
        // Color, gradient and AnimatedDrawable backgrounds fill the whole view. A
        // RenderableDrawable among them draws through drawInBackground, which returns the handle
        // kept for disposal.
        if (background instanceof ColorDrawable ||
                background instanceof GradientDrawable ||
                background instanceof AnimatedDrawable) {
            background.setBounds(
                    0,
                    0,
                    getMeasuredWidth(),
                    getMeasuredHeight()
            );
            if (background instanceof RenderableDrawable) {
                backgroundHandle = ((RenderableDrawable) background)
                        .drawInBackground(canvas, this);
            } else {
                background.draw(canvas);
            }
        } else if (background instanceof BitmapDrawable) {
            // Repeating bitmaps are tiled at a scale of 2/density, so the bounds are enlarged by
            // its inverse to still cover the view. For example, at density 3 the scale is about
            // 0.667, and a 1080-pixel width becomes about 1620.
            if (((BitmapDrawable) background).getTileModeX() ==
                    Shader.TileMode.REPEAT) {
                canvas.save();
                float scale = 2f / AndroidUtilities.density;
                canvas.scale(scale, scale);
                background.setBounds(
                        0,
                        0,
                        (int) Math.ceil(getMeasuredWidth() / scale),
                        (int) Math.ceil(getMeasuredHeight() / scale)
                );
            } else {
                // Other bitmaps are scaled to cover the view while keeping their aspect ratio,
                // using the larger axis scale, and are then centered. For example, a 1000x2000
                // image in a 1080x600 view gives scales 1.08 and 0.3, so it is drawn at 1080x2160
                // with y = -780.
                int h = getMeasuredHeight();
                float scaleX = getMeasuredWidth() / (float) background.getIntrinsicWidth();
                float scaleY = h / (float) background.getIntrinsicHeight();
                float scale = Math.max(scaleX, scaleY);
                int width = (int) Math.ceil(background.getIntrinsicWidth() * scale);
                int height = (int) Math.ceil(background.getIntrinsicHeight() * scale);
                int x = (getMeasuredWidth() - width) / 2;
                int y = (h - height) / 2;
                canvas.save();
                canvas.clipRect(0, 0, width, getMeasuredHeight());
                background.setBounds(x, y, width + x, height + y);
            }
            background.draw(canvas);
            // Pairs with the save made in whichever bitmap branch ran.
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        // The divider shadow is skipped only when the parent is a RecyclerListView that hides
        // dividers.
        if (
                !(getParent() instanceof RecyclerListView) ||
                        !((RecyclerListView) getParent()).hidesDividers()
        ) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            borderDrawable.setBounds(0, 0, w, h);
            borderDrawable.draw(canvas);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
