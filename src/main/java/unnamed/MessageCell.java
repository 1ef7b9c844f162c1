package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;

/**
 * The chat message cell: draws one MessageObject's text in a bubble, with the sender's avatar and
 * the message's photo held in image receivers for the code that draws media around it.
 */
public class MessageCell extends View {
    public MessageObject messageObject;
    public final ImageReceiver photoImage = new ImageReceiver(this);
    public final ImageReceiver avatarImage = new ImageReceiver(this);
    public RenderHost resourcesProvider;
    public int currentAccount;
    public boolean isChat;
    /** Extra vertical shift of the text, added by callers to getTextY(). */
    public int textYOffset;
    /** The laid-out text of the current message, null before measuring or without text. */
    public StaticLayout textLayout;

    private int textX;
    private int textY;
    private final TransitionParams transitionParams = new TransitionParams();
    private int backgroundDrawableLeft;
    private int backgroundDrawableRight;
    private int backgroundDrawableTop;
    private int backgroundDrawableBottom;
    private RectF scrimBlockBounds;
    private boolean invalidatesParent;

    public MessageCell(Context context, int account) {
        super(context);
        this.currentAccount = account;
    }

    /**
     * The full cell's constructor form. The flag and the delegate are taken but not used: this
     * cell lays out the text alone and reports nothing back.
     */
    public MessageCell(Context context, int account, boolean flag, CellDelegate delegate, RenderHost resourcesProvider) {
        this(context, account);
        this.resourcesProvider = resourcesProvider;
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public ImageReceiver getPhotoImage() {
        return photoImage;
    }

    public ImageReceiver getAvatarImage() {
        return avatarImage;
    }

    public RenderHost getResourcesProvider() {
        return resourcesProvider;
    }

    public void setResourcesProvider(RenderHost resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
        invalidate();
    }

    public TransitionParams getTransitionParams() {
        return transitionParams;
    }

    public boolean isOutgoing() {
        return messageObject != null && messageObject.isOutgoing();
    }

    /**
     * Shows the given message. The group and the four flags of the full cell (grouping and the
     * neighbours' pinning) are taken but not used: this cell lays out the text alone.
     */
    public void setMessageObject(MessageObject messageObject, Object group, boolean bottomNear, boolean topNear, boolean firstInChat, boolean lastInChat) {
        this.messageObject = messageObject;
        this.textLayout = null;
        requestLayout();
        invalidate();
    }

    /** This cell always draws all of its content, so the flag changes nothing. */
    public void setFullyDraw(boolean fullyDraw) {
    }

    /** While set, every invalidate() of the cell also invalidates its parent. */
    public void setInvalidatesParent(boolean invalidatesParent) {
        this.invalidatesParent = invalidatesParent;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (invalidatesParent && getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }

    /** The width the cell lays out against: its parent's, or the display's before it has one. */
    public int getParentWidth() {
        if (getParent() instanceof View && ((View) getParent()).getMeasuredWidth() != 0) {
            return ((View) getParent()).getMeasuredWidth();
        }
        return AndroidUtilities.displaySize.x;
    }

    public RectF getScrimBlockBounds() {
        return scrimBlockBounds;
    }

    public void setScrimBlockBounds(RectF bounds) {
        this.scrimBlockBounds = bounds;
        invalidate();
    }

    public int getTextX() {
        return textX;
    }

    public int getTextY() {
        return textY;
    }

    public int getBackgroundDrawableLeft() {
        return backgroundDrawableLeft;
    }

    public int getBackgroundDrawableRight() {
        return backgroundDrawableRight;
    }

    public int getBackgroundDrawableTop() {
        return backgroundDrawableTop;
    }

    public int getBackgroundDrawableBottom() {
        return backgroundDrawableBottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = getParentWidth();
        }
        int padding = AndroidUtilities.dp(11);
        int maxTextWidth = Math.max(1, (int) (width * 0.8f) - padding * 2);
        CharSequence text = messageObject != null ? messageObject.messageText : null;
        int height = AndroidUtilities.dp(8);
        if (text != null && text.length() > 0) {
            textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), Theme.chat_msgTextPaint, maxTextWidth).build();
            int textWidth = 0;
            for (int i = 0; i < textLayout.getLineCount(); i++) {
                textWidth = Math.max(textWidth, (int) Math.ceil(textLayout.getLineWidth(i)));
            }
            int bubbleWidth = textWidth + padding * 2;
            boolean out = messageObject.isOutOwner();
            backgroundDrawableLeft = out ? width - bubbleWidth - AndroidUtilities.dp(6) : AndroidUtilities.dp(6);
            backgroundDrawableRight = backgroundDrawableLeft + bubbleWidth;
            textX = backgroundDrawableLeft + padding;
            textY = AndroidUtilities.dp(10);
            height = textY + textLayout.getHeight() + AndroidUtilities.dp(10);
            backgroundDrawableTop = AndroidUtilities.dp(4);
            backgroundDrawableBottom = height - AndroidUtilities.dp(4);
        } else {
            textLayout = null;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLayout == null) {
            return;
        }
        boolean out = messageObject.isOutOwner();
        Theme.chat_msgTextPaint.setColor(Theme.getColor(out ? Theme.rightBubbleTextKey : Theme.leftBubbleTextKey, resourcesProvider));
        canvas.save();
        canvas.translate(textX, textY + textYOffset);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
