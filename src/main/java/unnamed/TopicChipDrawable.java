/*
 * Draws and handles touches for a centred chip showing a forum topic or a bot sender's name,
 * optionally over a dashed line spanning the width. setTopic fills the title, icon source and
 * topicId from a message. draw builds the background path, caching it by width, selection and
 * separators, and records touchBounds. onTouchEvent hit-tests against those bounds, so draw must
 * run before touches are meaningful. attach and detach forward window lifecycle to the image
 * receiver and any custom-emoji drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;

public final class TopicChipDrawable {
    /**
     * Draws the avatar or topic icon when no custom emoji is set.
     */
    public final ImageReceiver imageReceiver;
    /**
     * Avatar placeholder filled from the bot user in setTopic.
     */
    public final AvatarDrawable imageLoadingSpec;

    public final int accountId;
    public final View view;
    /**
     * Custom-emoji icon. When set, draw uses it instead of imageReceiver.
     */
    public EmojiCache emojiDrawable;
    /**
     * Null means nothing is drawn and touches never hit.
     */
    public TextLabel titleText;
    public final RenderHost resourcesProvider;
    public final boolean hasSeparators;
    public final Path backgroundPath = new Path();
    /**
     * Holds the thread id for topics, or the sender id in the bot branch.
     */
    public long topicId;
    public IconProvider iconDrawable;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Chevron drawn at the chip's right end, built once in the constructor.
     */
    public final Path arrowPath = new Path();
    /**
     * Its expanded flag serves as the pressed state for one gesture.
     */
    public final ViewAnimator3 touchState;
    /**
     * Run on ACTION_UP when the press stayed inside the chip.
     */
    public Runnable longPressCallback;
    /**
     * Hit area set by the last draw call, in view coordinates.
     */
    public final RectF touchBounds = new RectF();

    /**
     * These four remember the inputs of the last path build, so draw rebuilds backgroundPath only
     * when one of them changes.
     */
    public int lastBackgroundWidth;
    public int lastWidth;
    public boolean lastRounded;
    public boolean lastDark;

    public TopicChipDrawable(int accountId, View parent, RenderHost resourcesProvider, boolean hasSeparator) {
        imageLoadingSpec = new AvatarDrawable((RenderHost) null);

        this.accountId = accountId;
        view = parent;
        this.resourcesProvider = resourcesProvider;
        hasSeparators = hasSeparator;
        touchState = new ViewAnimator3(parent);

        imageReceiver = new ImageReceiver(parent);

        // A 3.5dp wide, 8dp tall ">" shape centred on the origin, so draw only needs a translate
        // to place it.
        arrowPath.rewind();
        arrowPath.moveTo(-AndroidUtilities.dp(1.75f), -AndroidUtilities.dp(4));
        arrowPath.lineTo(AndroidUtilities.dp(1.75f), 0);
        arrowPath.lineTo(-AndroidUtilities.dp(1.75f), AndroidUtilities.dp(4));

        // Round joins and caps give the chevron soft ends; colour and width are set at draw time.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Emoji drawables track their host views, so the view is registered here and removed in
     * detach.
     */
    public final void attach() {
        imageReceiver.onAttachedToWindow();
        if (emojiDrawable != null) {
            emojiDrawable.addView(view);
        }
    }

    public final void detach() {
        imageReceiver.onDetachedFromWindow();
        if (emojiDrawable != null) {
            emojiDrawable.removeView(view);
        }
    }

    /**
     * Skips everything when there is no title. Width example at density 1: a 100px title gives a
     * 148.66px chip, and with availableWidth 400 it starts at x 125.67.
     */
    public final void draw(Canvas canvas, int availableWidth, float offsetX, float offsetY, float backgroundAlpha, float alpha, boolean isSelectedTopic) {
        if (titleText != null) {
            // Leaves 144.66dp of the width for the icon, padding and arrow around the text.
            final int maxTextWidth = availableWidth - AndroidUtilities.dp(144.66f);
            titleText.maxWidth = maxTextWidth;

            // The 48.66dp covers a 2.66dp lead, a 20dp icon, a 5dp gap before the text at 27.66dp,
            // and 21dp after the text that holds the arrow.
            float additionalWidth = AndroidUtilities.dp(48.66f) + titleText.getWidth();
            float startX = ((float) availableWidth - additionalWidth) / 2.0F;
            int backgroundWidth = (int) additionalWidth;

            boolean separators = hasSeparators;

            // Rebuild only on a change of chip width, total width, selection or separators.
            // Otherwise the cached path is reused.
            if (lastBackgroundWidth != backgroundWidth || lastWidth != availableWidth || lastRounded != isSelectedTopic || lastDark != separators) {
                backgroundPath.rewind();
                RectF rectF = AndroidUtilities.tempRect;
                rectF.set(startX, AndroidUtilities.dp(4.5f), startX + additionalWidth, AndroidUtilities.dp(28.5f));
                // The pill runs from 4.5dp to 28.5dp, 24dp tall with 12dp corners, and is added
                // only for a selected topic.
                if (isSelectedTopic) {
                    backgroundPath.addRoundRect(rectF, (float) AndroidUtilities.dp(12), (float) AndroidUtilities.dp(12), Path.Direction.CW);
                }
                float xCoordinate = ((float) availableWidth) / 2.0F;
                int spacing;
                float leftCoordinate;
                // Each dash is 3.66dp wide and 2dp tall, from 15.5dp to 17.5dp, level with the
                // chip's vertical centre of 16.5dp.
                if (separators) {
                    // dashed line running from the center to both edges
                    spacing = AndroidUtilities.dp(1.833f);
                    leftCoordinate = xCoordinate - spacing;
                    // Dashes are placed right to left: the first ends 1.833dp left of centre, and
                    // each next one ends 8.33dp further left, until x reaches 0.
                    while (leftCoordinate > 0.0F) {
                        rectF = AndroidUtilities.tempRect;
                        rectF.set(leftCoordinate - (float) AndroidUtilities.dp(3.66f), AndroidUtilities.dp(15.5f), leftCoordinate, AndroidUtilities.dp(17.5f));
                        backgroundPath.addRoundRect(rectF, (float) AndroidUtilities.dp(1), (float) AndroidUtilities.dp(1), Path.Direction.CW);
                        leftCoordinate -= AndroidUtilities.dp(8.33f);
                    }

                    spacing = AndroidUtilities.dp(1.833f);
                    // The first right dash starts 1.833dp past centre. After that the step becomes
                    // 8.33dp, so with centre 100 the starts are 101.833, then 110.163.
                    for (leftCoordinate = xCoordinate + (float) spacing; leftCoordinate < (float) availableWidth; leftCoordinate += (float) spacing) {
                        rectF = AndroidUtilities.tempRect;
                        rectF.set(leftCoordinate, AndroidUtilities.dp(15.5f), leftCoordinate + (float) AndroidUtilities.dp(3.66f), AndroidUtilities.dp(17.5f));
                        backgroundPath.addRoundRect(rectF, (float) AndroidUtilities.dp(1), (float) AndroidUtilities.dp(1), Path.Direction.CW);
                        spacing = AndroidUtilities.dp(8.33f);
                    }

                }

                lastBackgroundWidth = backgroundWidth;
                lastWidth = availableWidth;
                lastDark = separators;
                lastRounded = isSelectedTopic;
            }

            // The path was built in chip coordinates, so it is shifted by half of offsetX and by
            // offsetY here.
            canvas.save();
            canvas.translate(offsetX / 2.0F, offsetY);

            // The theme paint is shared, so its alpha is scaled only for this draw and put back
            // right after.
            Paint backgroundPaint = Theme.getThemePaint("paintChatActionBackground", resourcesProvider);

            int oldAlpha = backgroundPaint.getAlpha();
            // Example: stored alpha 200, alpha 0.5 and backgroundAlpha 1 draw at 100.
            backgroundPaint.setAlpha((int) ((float) oldAlpha * alpha * backgroundAlpha));
            canvas.drawPath(backgroundPath, backgroundPaint);
            backgroundPaint.setAlpha(oldAlpha);

            // With no resourcesProvider the global theme decides whether to add the darken layer;
            // otherwise the provider's isHorizontal does.
            boolean isTranslucent = resourcesProvider == null ? Theme.needsDarkenPaint() : resourcesProvider.isHorizontal();

            if (isTranslucent) {
                Paint darkenPaint = Theme.getThemePaint("paintChatActionBackgroundDarken", resourcesProvider);
                int oldDarkenAlpha = darkenPaint.getAlpha();
                darkenPaint.setAlpha((int) ((float) oldDarkenAlpha * alpha * backgroundAlpha));
                canvas.drawPath(backgroundPath, darkenPaint);
                darkenPaint.setAlpha(oldDarkenAlpha);
            }

            canvas.restore();

            // Same left edge as the drawn path, now in view coordinates.
            float canvasStartX = offsetX / 2.0F + startX;
            // The hit area grows 4dp past the chip on the left, top and right; the bottom sits at
            // 32dp below offsetY.
            touchBounds.set(canvasStartX - (float) AndroidUtilities.dp(4), offsetY - (float) AndroidUtilities.dp(4), canvasStartX + additionalWidth + (float) AndroidUtilities.dp(4), (float) AndroidUtilities.dp(32) + offsetY);

            // Icon, title and arrow are drawn only for a selected topic. Otherwise only the
            // background path shows.
            if (isSelectedTopic) {
                if (emojiDrawable != null) {
                    // The 20dp icon box spans 6.5dp to 26.5dp, centred on the 24dp pill.
                    emojiDrawable.setBounds((int) (canvasStartX + (float) AndroidUtilities.dp(2.66f)), (int) (offsetY + (float) AndroidUtilities.dp(6.5f)), (int) (canvasStartX + (float) AndroidUtilities.dp(22.66f)), (int) (offsetY + (float) AndroidUtilities.dp(26.5f)));
                    emojiDrawable.setAlpha((int) (255.0F * alpha));
                    emojiDrawable.draw(canvas);
                } else {
                    if (iconDrawable != null) {
                        // Re-tints the general-topic icon each frame so it follows theme changes.
                        int iconColor = Theme.getColor(Theme.keyTopicIcon, resourcesProvider);
                        iconDrawable.setColor(iconColor);
                    }

                    imageReceiver.setImageCoords(canvasStartX + (float) AndroidUtilities.dp(2.66f), offsetY + (float) AndroidUtilities.dp(6.5f), AndroidUtilities.dp(20), AndroidUtilities.dp(20));
                    imageReceiver.setAlpha(alpha);
                    imageReceiver.draw(canvas, null);
                }

                // Text colour depends on whether the theme uses the alternate text key.
                int textColor = Theme.getColor(Theme.usesAlternateText(resourcesProvider) ? Theme.keyAlternateText : Theme.keyServiceText, resourcesProvider);

                titleText.draw(canvasStartX + (float) AndroidUtilities.dp(27.66F), offsetY + (float) AndroidUtilities.dp(16.5F), alpha, textColor, canvas);

                // отрисовывание стрелки
                canvas.save();
                // Sits 11.25dp in from the chip's right edge at the vertical centre of 16.5dp.
                canvas.translate(canvasStartX + additionalWidth - (float) AndroidUtilities.dp(11.25F), offsetY + (float) AndroidUtilities.dp(16.5F));
                // The arrow uses the text colour at 75% of the current alpha.
                int strokeColor = Theme.multAlpha(alpha * 0.75F, textColor);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(AndroidUtilities.dp(1.66f));
                canvas.drawPath(arrowPath, strokePaint);
                canvas.restore();
            }
        }
    }

    /**
     * translateContent subtracts the view's top padding from the touch y, for when draw was offset
     * by that padding. Returns the pressed state, so only a gesture that starts inside the chip is
     * consumed.
     */
    public final boolean onTouchEvent(MotionEvent e, boolean translateContent) {
        boolean hitFlag = false;

        if (titleText != null) {
            boolean rawHit = touchBounds.contains(e.getX(), e.getY() - (float) (translateContent ? view.getPaddingTop() : 0));
            // This reduces to rawHit; a missing title leaves it false.
            hitFlag = rawHit ? rawHit : false;
        }

        int action = e.getAction();
        ViewAnimator3 tState = touchState;

        // Down starts the press only if it lands inside the bounds.
        if (action == MotionEvent.ACTION_DOWN) {
            tState.setExpanded(hitFlag);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving out cancels the press for the rest of the gesture. Moving back in does not
            // restore it.
            if (tState.expanded && !hitFlag) {
                tState.setExpanded(false);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // The callback fires only if the press survived until release. The state is then
            // cleared in either case.
            if (tState.expanded && longPressCallback != null) {
                longPressCallback.run();
            }
            tState.setExpanded(false);
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL) {
            tState.setExpanded(false);
        }

        return tState.expanded;

    }

    /**
     * Returns true when a title was built, so callers can tell if the chip has anything to show.
     */
    public final boolean setTopic(MessageObject referenceMessage) {
        // очистка старых значений и кэша
        if (emojiDrawable != null) {
            // The old emoji must stop tracking the view before the reference is dropped.
            emojiDrawable.removeView(view);
            emojiDrawable = null;
        }

        // Resetting the cached width forces draw to rebuild the background path for the new title.
        lastBackgroundWidth = 0;
        topicId = 0;
        iconDrawable = null;

        if (referenceMessage == null) {
            titleText = null;
            topicId = 0;
        } else {
            int accountId = this.accountId;
            // The dialog id is negated to get the chat id, and bot chats show the sender instead
            // of a topic.
            boolean isBot = ChatObject.isBot(MessagesController.getInstance(accountId).getChat(-MessageObject.getDialogId(referenceMessage.message)));

            ImageReceiver receiver = imageReceiver;

            if (isBot) {
                // Bot avatars get a 10dp corner radius; topic icons use 0 below.
                receiver.setRoundRadius(AndroidUtilities.dp(10));
                long senderId = MessageObject.getSenderId(referenceMessage.message);
                TLObject user = MessagesController.getInstance(accountId).getPeer(senderId);
                // In this branch topicId holds the sender's peer id.
                topicId = senderId;

                // An unknown peer leaves the chip empty and returns false.
                if (user == null) {
                    titleText = null;
                    return false;
                }

                AvatarDrawable spec = imageLoadingSpec;
                spec.setInfo(user);

                receiver.U(user, spec, null);
                // The title is the peer's display name at 14 size.
                titleText = new TextLabel(DialogObject.getName(user), 14.0F, AndroidUtilities.getTypeface());

                return true;
            } else {
                receiver.setRoundRadius(0);
                long threadId = referenceMessage.getTopicId();
                topicId = threadId;
                // A topic not yet known for this chat leaves the chip empty and returns false.
                TLRPC.TL_forumTopic topic = MessagesController.getInstance(accountId).topics.findTopic(-MessageObject.getDialogId(referenceMessage.message), threadId);

                if (topic == null) {
                    titleText = null;
                    return false;
                } else {
                    // Thread id 1 gets a built-in icon tinted with the topic icon colour.
                    if (threadId == 1) {
                        iconDrawable = PeerNameFormatter.createGeneralIcon(view.getContext(), 0.75F, Theme.getColor(Theme.keyTopicIcon, resourcesProvider), false);
                        receiver.g0(iconDrawable);
                    } else if (topic.icon_emoji_id != 0) {
                        // A custom emoji id replaces the image receiver as the icon source.
                        emojiDrawable = new EmojiCache(0, accountId, topic.icon_emoji_id);
                        // If not attached yet, attach() registers the view later.
                        if (view.isAttachedToWindow()) {
                            emojiDrawable.addView(view);
                        }
                        receiver.onDetachedFromWindow();
                        // SRC_IN with opaque white paints every visible emoji pixel white.
                        emojiDrawable.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
                    } else {
                        // Topics without a custom emoji get an icon built from the topic itself.
                        receiver.g0(PeerNameFormatter.createTopicIcon(topic));
                    }

                    titleText = new TextLabel(topic.title, 14.0F, AndroidUtilities.getTypeface());
                }
            }
        }

        return titleText != null;
    }
}
