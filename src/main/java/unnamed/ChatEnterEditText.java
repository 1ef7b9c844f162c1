/*
 * Message input field for a ChatActivityEnterView: it picks the window view on attach, draws an
 * animated text-morph overlay around the normal text, reports line-count changes, handles HTML
 * paste, and handles taps when touch interception is on. onDraw takes its TextMorph from the enter
 * view's highlight state when that is active, otherwise from the dictation controller. It reads
 * and advances that morph's shared state each frame: started flag, offsetY, and sparkle and trail
 * indices. It keeps invalidating the owner until the animation calls finish(). The first draw that
 * has a layout notifies the enter view once through onLayoutReady(true).
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEnterEditText extends BaseEditText {
    /**
     * Set on a down event and cleared once the pointer moves past touch slop. In intercept mode it
     * is the return value of onTouchEvent, and it decides whether a later non-move event counts as
     * a tap.
     */
    public boolean touchStarted;
    public float downX;
    public float downY;
    /**
     * Starts true and is cleared on the first onDraw with a non-null layout, so
     * onLayoutReady(true) fires only once.
     */
    public boolean firstDrawPending;
    public final ChatActivityEnterView enterView;

    public ChatEnterEditText(ChatActivityEnterView enterView, Context context, RenderHost renderHost) {
        super(enterView, context, renderHost);
        this.enterView = enterView;
        this.firstDrawPending = true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ChatActivityEnterView enterView = this.enterView;
        BaseFragment dialog = enterView.parentFragment;
        View view = enterView.windowView;
        if (view != null) {
            setWindowView(view);
        } else if (dialog == null || dialog.getParentLayout() == null || !((ActionBarLayout) dialog.getParentLayout()).b) {
            setWindowView(enterView.parentActivity.getWindow().getDecorView());
        } else {
            setWindowView(dialog.getParentLayout().getHostWindow().getDecorView());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        TextMorph textMorph;
        TextMorph textMorph2;
        boolean z;


        ChatActivityEnterView enterView = this.enterView;
        // An active highlight state wins; otherwise the morph comes from the dictation controller,
        // or is null when there is none.
        if ((textMorph = enterView.highlightState) == null || !textMorph.active) {
            DictationController dictationController = enterView.dictationController;
            textMorph2 = dictationController != null ? dictationController.textMorph : null;
        } else {
            textMorph2 = enterView.highlightState;
        }

        int layerId = -1;

        // The overlay runs only for an active morph with a layout, because the layout's width and
        // height bound every rectangle drawn below.
        if (textMorph2 == null || !textMorph2.active || getLayout() == null) {
            z = false;
        } else {
            z = true;
        }

        float f = getTotalPaddingLeft();
        float f2 = getTotalPaddingTop() + getOffsetY();
        if (z) {
            int width = getLayout().getWidth();
            int height = getLayout().getHeight();
            textMorph2.getClass();


            // The layer reaches 8dp past the text on each side and 40dp above and below it,
            // matching the clip rectangle used later. Both gradient rectangles are drawn into this
            // layer before restoreToCount(layerId) composites it.
            layerId = canvas.saveLayer(f - AndroidUtilities.dp(8.0f), f2 - ((float) AndroidUtilities.dp(40.0f)), f + ((float) width) + AndroidUtilities.dp(8.0f), f2 + ((float) height) + ((float) AndroidUtilities.dp(40.0f)), null);

        }
        super.onDraw(canvas);
        if (z) {
            int width2 = getLayout().getWidth();
            int height2 = getLayout().getHeight();

            LinearGradient linearGradient = textMorph2.highlightGradient;
            ChatEnterEditText owner = textMorph2.owner;
            int[] locations = textMorph2.locations;
            LinearGradient linearGradient2 = textMorph2.gradientRight;
            float fade = textMorph2.fade;
            Paint paint = textMorph2.paintTop;
            LinearGradient linearGradient3 = textMorph2.gradientTop;
            Paint paint2 = textMorph2.paintBottom;
            ParticleRenderer particles = textMorph2.particles;


            // The first overlay frame starts the animation. startTime is stamped only for timed
            // morphs. pendingStart is cleared before it runs, so it runs at most once.
            if (!textMorph2.started) {
                textMorph2.started = true;
                if (textMorph2.timed) {
                    textMorph2.startTime = SystemClock.uptimeMillis();
                }
                Runnable runnable = textMorph2.pendingStart;
                textMorph2.pendingStart = null;
                if (runnable != null) {
                    runnable.run();
                }
            }
            // Elapsed time is in seconds; for example, 350 ms after startTime gives 0.35.
            float elapsed = ((float) (SystemClock.uptimeMillis() - textMorph2.startTime)) / 1000.0f;

            float sparkleCenter = textMorph2.progress(elapsed);
            // textTrim uses the same progress curve lagged by delay seconds, so the text edge
            // follows behind the sparkle front at sparkleCenter.
            float textTrim = textMorph2.progress(elapsed - textMorph2.delay);
            float clipLeft = -AndroidUtilities.dp(8.0f);
            float clipTop = -AndroidUtilities.dp(40.0f);
            float clipRight = width2 + AndroidUtilities.dp(8.0f);
            float clipBottom = height2 + AndroidUtilities.dp(40.0f);
            canvas.save();
            canvas.translate(f, f2);

            float alpha;


            if (textMorph2.sparkleMode) {
                // In sparkle mode the top band runs from progress at elapsed-0.28 to at least one
                // unit past that. After duration, the top paint fades over 0.18 s. For example,
                // with a duration of 1000 ms and elapsed at 1.09 s, fadeRemaining is 0.09 and
                // alpha is (1 - 0.5) * 255, which truncates to 127.
                float sparkleStart = textMorph2.progress(elapsed - 0.28f);
                textMorph2.setGradient(linearGradient3, sparkleStart, Math.max(sparkleStart + 1.0f, textMorph2.progress(elapsed - 0.12f)));
                float fadeRemaining = elapsed - (((float) textMorph2.duration) / 1000.0f);
                paint.setAlpha(fadeRemaining <= 0.0f ? 255 : (int) (Math.max(0.0f, 1.0f - (fadeRemaining / 0.18f)) * 255.0f));
            } else {
                // Outside sparkle mode the top band is a 48dp ramp ending at textTrim.
                textMorph2.setGradient(linearGradient3, textTrim - AndroidUtilities.dp(48.0f), textTrim);
            }
            paint.setShader(linearGradient3);


            canvas.drawRect(clipLeft, clipTop, clipRight, clipBottom, paint);


            if (textMorph2.sparkleMode) {


                // Second pass: in sparkle mode a band of ±fadeSize centred on sparkleCenter;
                // otherwise a band of width fade ending at textTrim.
                alpha = textMorph2.fadeSize;
                textMorph2.setGradient(linearGradient2, sparkleCenter - alpha, sparkleCenter + alpha);
            } else {
                textMorph2.setGradient(linearGradient2, textTrim - fade, textTrim);
            }
            paint2.setShader(linearGradient2);
            canvas.drawRect(clipLeft, clipTop, clipRight, clipBottom, paint2);

            canvas.restore();


            canvas.restoreToCount(layerId);


            // offsetY is recomputed every frame as the morph's stored scrollY minus the owner's
            // current text top. That top is the window y plus top padding minus scroll, plus
            // offsetY when Interpolation.hasOffsetY holds. For example, scrollY 500 with window y
            // 480, padding 10 and no scroll gives offsetY 10.
            owner.getLocationInWindow(locations);
            float f4 = textMorph2.scrollY;
            float scrollOffset = (locations[1] + owner.getTotalPaddingTop()) - owner.getScrollY();

            if (Interpolation.hasOffsetY(owner)) {
                scrollOffset += owner.getOffsetY();
            }

            textMorph2.offsetY = f4 - scrollOffset;


            canvas.save();
            canvas.translate(f, f2 + textMorph2.offsetY);


            // The bitmap snapshot keeps drawing only while the leading edge of the band is below
            // threshold. It is drawn in its own layer, from 2dp above bitmapTop to 2dp below its
            // bottom, together with a gradient rectangle on top.
            if (textMorph2.bitmap != null) {
                if (sparkleCenter - (textMorph2.sparkleMode ? textMorph2.fadeSize : fade) < textMorph2.threshold) {
                    alpha = (textMorph2.bitmapTop - AndroidUtilities.dp(2.0f));
                    float f9 = Math.max(clipRight, textMorph2.bitmap.getWidth());
                    int dp = textMorph2.bitmapTop + textMorph2.bitmapHeight + AndroidUtilities.dp(2.0f);

                    int saveLayerId = canvas.saveLayer(clipLeft, alpha, f9, ((float) dp), null);
                    canvas.drawBitmap(textMorph2.bitmap, 0.0f, 0.0f, textMorph2.bitmapPaint);
                    if (textMorph2.sparkleMode) {
                        float alpha2 = textMorph2.fadeSize;
                        textMorph2.setGradient(linearGradient, sparkleCenter - alpha2, sparkleCenter + alpha2);
                    } else {
                        textMorph2.setGradient(linearGradient, sparkleCenter, sparkleCenter + fade);
                    }
                    paint2.setShader(linearGradient);
                    canvas.drawRect(clipLeft, clipTop, Math.max(clipRight, textMorph2.bitmap.getWidth()), Math.max(clipBottom, textMorph2.bitmap.getHeight() + AndroidUtilities.dp(40.0f)), paint2);
                    canvas.restoreToCount(saveLayerId);
                }
            }

            // This is the animation time left, in seconds, with a floor of 0.05, and it caps every
            // particle lifetime below. For example, a duration of 800 ms with 600 ms elapsed gives
            // 0.2.
            float scaleFactor = Math.max(0.05f, (textMorph2.duration - (SystemClock.uptimeMillis() - textMorph2.startTime)) / 1000.0f);
            float random = textMorph2.delay + 0.04f;

            // Sparkles are stored as triples (x, y, trigger). Each triple whose trigger
            // sparkleCenter has reached is consumed once, because sparkleIndex persists across
            // frames. The loop stops at the first unreached trigger, so an out-of-order entry
            // holds back the entries after it.
            while (textMorph2.sparkleIndex < textMorph2.sparkleLimit) {
                float[] sparkles = textMorph2.sparkles;
                int i = textMorph2.sparkleIndex * 3;

                if (!(sparkles[i + 2] <= sparkleCenter)) {
                    break;
                }

                textMorph2.sparkleIndex++;
                if (textMorph2.sparkleMode) {
                    // In sparkle mode about 45% of triggers are skipped, and the sparks that are
                    // emitted move faster and live shorter (0.12 to 0.26 s) than in the default
                    // branch (0.26 to 0.56 s).
                    if (particles.nextRandom() < 0.45f) {
                        continue;
                    }
                    float x = sparkles[i];
                    float y = sparkles[i + 1];
                    float vx = (26.0f + (particles.nextRandom() * 60.0f)) * AndroidUtilities.density;
                    float vy = -(10.0f + (particles.nextRandom() * 44.0f)) * AndroidUtilities.density;
                    float lifeSeconds = Math.min(scaleFactor, 0.12f + (particles.nextRandom() * 0.14f));
                    particles.addSpark(x, y, vx, vy, lifeSeconds, 0.0f);
                } else {
                    float x = sparkles[i];
                    float y = sparkles[i + 1];
                    float vx = (10.0f + (particles.nextRandom() * 34.0f)) * AndroidUtilities.density;
                    float vy = -(6.0f + (particles.nextRandom() * 20.0f)) * AndroidUtilities.density;
                    float lifeSeconds = Math.min(scaleFactor, 0.26f + (particles.nextRandom() * 0.3f));

                    particles.addSpark(x, y, vx, vy, lifeSeconds, 0.0f);
                }
            }

            // Trails use the same triple layout and index scheme. The y value is shifted by
            // offsetY into the translated canvas.
            while (textMorph2.trailIndex < textMorph2.trailLimit) {
                float[] trails = textMorph2.trails;
                int i2 = textMorph2.trailIndex * 3;

                if (!(trails[i2 + 2] <= sparkleCenter)) {
                    break;
                }
                float x = trails[i2];
                float y = trails[i2 + 1] - textMorph2.offsetY;
                textMorph2.trailIndex++;
                float scrollY = owner.getScrollY();
                // only trails inside the visible text area emit particles
                if (!(textMorph2.trails[i2 + 1] < scrollY - AndroidUtilities.dp(2.0f)) && !(textMorph2.trails[i2 + 1] > scrollY + textMorph2.bitmapHeight + AndroidUtilities.dp(2.0f))) {
                    // The start point is offset 6 to 22 dp to the right and up to 7 dp above or
                    // below the trail point. Its lifetime is delay + 0.04 s plus up to 0.08 s,
                    // capped by the time left.
                    float startX = x + ((6.0f + (particles.nextRandom() * 16.0f)) * AndroidUtilities.density);
                    float startY = y + (((particles.nextRandom() - 0.5f) * 14.0f) * AndroidUtilities.density);
                    particles.addTrail(startX, startY, x, y, Math.min(scaleFactor, random + (particles.nextRandom() * 0.08f)));
                }
            }

            particles.draw(canvas, 1.0f);
            canvas.restore();
            // The morph finishes once elapsed reaches its duration, plus 180 ms in sparkle mode to
            // cover the 0.18 s fade of the top paint. Otherwise the owner is invalidated to get
            // the next frame.
            if ((elapsed * 1000.0f) >= textMorph2.duration + (textMorph2.sparkleMode ? 180 : 0)) {
                textMorph2.finish();
            } else {
                owner.invalidate();
            }
        }
        if (getLayout() != null && this.firstDrawPending) {
            this.firstDrawPending = false;
            this.enterView.onLayoutReady(true);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        ChatActivityEnterView enterView = this.enterView;
        // This runs only when the stored line count differs from the current one. Both updates
        // receive the same flag: more than two lines and text that is not blank after trimming.
        if (enterView.lineCount != enterView.messageEditText.getLineCount()) {
            enterView.updateExpandState(enterView.messageEditText.getLineCount() > 2 && enterView.messageEditText.getText() != null && !TextUtils.isEmpty(enterView.messageEditText.getText().toString().trim()));
            enterView.updateSendState(enterView.messageEditText.getLineCount() > 2 && enterView.messageEditText.getText() != null && !TextUtils.isEmpty(enterView.messageEditText.getText().toString().trim()));
        }
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Only the paste menu id gets custom handling. Any paste that is not consumed below,
        // including one that throws, falls through to the default handler.
        if (id == 16908322) {
            int pasteMode = ChatActivityEnterView.pasteMode;
            ChatActivityEnterView enterView = this.enterView;
            if (enterView.messageEditText != null) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) enterView.getContext().getSystemService("clipboard");
                    ClipData primaryClip = clipboardManager == null ? null : clipboardManager.getPrimaryClip();
                    // Only clipboard content with a text/html description is intercepted; plain
                    // text keeps the default behaviour.
                    if (primaryClip != null && primaryClip.getItemCount() >= 1 && primaryClip.getDescription() != null && primaryClip.getDescription().hasMimeType("text/html")) {
                        String string = primaryClip.getItemAt(0).getHtmlText();
                        if (!TextUtils.isEmpty(string)) {
                            HashMap map = new HashMap();
                            ArrayList parse = HtmlSpanParser.parse(map, string);
                            if (!parse.isEmpty()) {
                                // A parse that is not simple is inserted locally as plain text
                                // with emoji and animated emoji sized to the field's font. A
                                // simple parse is handed to pasteHtml, but only when the account
                                // allows pasting.
                                if (!SpanMerger.isSimple(parse, map)) {
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(SpanMerger.toPlainText(parse, false));
                                    Emoji.replaceEmoji(spannableStringBuilder, enterView.messageEditText.getPaint().getFontMetricsInt(), false, null, 0);
                                    AnimatedEmojiDrawer[] animatedEmojiDrawerArr = (AnimatedEmojiDrawer[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AnimatedEmojiDrawer.class);
                                    if (animatedEmojiDrawerArr != null) {
                                        for (AnimatedEmojiDrawer animatedEmojiDrawer : animatedEmojiDrawerArr) {
                                            animatedEmojiDrawer.applyFontMetrics(enterView.messageEditText.getPaint().getFontMetricsInt(), EmojiCache.get());
                                        }
                                    }
                                    // The replacement range is normalised: max is the lower
                                    // selection end (at least 0), and min is the higher end
                                    // clamped to the text length and never below max. For example,
                                    // a selection of 8..3 in 5 characters of text gives 3..5.
                                    int max = Math.max(0, Math.min(enterView.messageEditText.getSelectionStart(), enterView.messageEditText.getSelectionEnd()));
                                    int min = Math.max(max, Math.min(enterView.messageEditText.getText().length(), Math.max(enterView.messageEditText.getSelectionStart(), enterView.messageEditText.getSelectionEnd())));


                                    CustomLineHeightSpan[] customLineHeightSpanArr = (CustomLineHeightSpan[]) enterView.messageEditText.getText().getSpans(max, min, CustomLineHeightSpan.class);
                                    // Pasted text is run through SpanStripper when the replaced
                                    // range has no CustomLineHeightSpan. Otherwise only its own
                                    // CustomLineHeightSpans and their config objects are removed.
                                    if (customLineHeightSpanArr == null || customLineHeightSpanArr.length <= 0) {
                                        SpanStripper.strip(spannableStringBuilder);
                                    } else {
                                        CustomLineHeightSpan[] customLineHeightSpanArr2 = (CustomLineHeightSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CustomLineHeightSpan.class);
                                        for (int i2 = 0; i2 < customLineHeightSpanArr2.length; i2++) {
                                            spannableStringBuilder.removeSpan(customLineHeightSpanArr2[i2]);
                                            spannableStringBuilder.removeSpan(customLineHeightSpanArr2[i2].config);
                                        }
                                    }


                                    ChatEnterEditText editText = enterView.messageEditText;
                                    editText.setText(editText.getText().replace(max, min, spannableStringBuilder));
                                    // The caret is placed after the inserted text, clamped to the
                                    // new text length.
                                    enterView.messageEditText.setSelection(Math.min(max + spannableStringBuilder.length(), enterView.messageEditText.getText().length()));
                                    return true;
                                } else if (MessagesController.getInstance(enterView.currentAccount).canPaste()) {
                                    // The text before and after the selection is passed to
                                    // pasteHtml, with the bounds clamped so the subSequence calls
                                    // stay in range.
                                    int max2 = Math.max(0, enterView.messageEditText.getSelectionStart());
                                    int min2 = Math.max(0, Math.min(enterView.messageEditText.getText().length(), enterView.messageEditText.getSelectionEnd()));
                                    CharSequence subSequence = enterView.messageEditText.getText().subSequence(0, Math.min(max2, min2));
                                    CharSequence subSequence2 = enterView.messageEditText.getText().subSequence(Math.max(max2, min2), enterView.messageEditText.getText().length());
                                    enterView.pasteHtml(subSequence, subSequence2, string);
                                    return true;
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ChatActivityEnterView enterView = this.enterView;
        // In intercept mode the gesture is consumed while touchStarted holds. A non-move event
        // after a down that stayed within slop dismisses the input helper with haptic feedback,
        // and refocuses the field if it lacks focus.
        if (enterView.isTouchInterceptEnabled()) {
            if (motionEvent.getAction() == 0) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.touchStarted = true;
            } else if (this.touchStarted && motionEvent.getAction() == 2) {
                if (Math.abs(motionEvent.getX() - this.downX) > AndroidUtilities.touchSlop || Math.abs(motionEvent.getY() - this.downY) > AndroidUtilities.touchSlop) {
                    this.touchStarted = false;
                }
            } else if (this.touchStarted) {
                if (enterView.inputHelper != null) {
                    HapticHelper.perform(this, 36, Theme.HAPTIC_TYPE, enterView.hapticState);
                    enterView.inputHelper.dismiss();
                }
                ChatEnterEditText editText = enterView.messageEditText;
                if (editText != null && !AndroidUtilities.hasFocus(editText)) {
                    // Focus is cleared and then requested again, so a field that is not reported
                    // as focused has focus requested afresh.
                    enterView.messageEditText.clearFocus();
                    enterView.messageEditText.requestFocus();
                }
            }
            return this.touchStarted;
        } else if (motionEvent.getAction() == 0 && enterView.inputHelper != null) {
            HapticHelper.perform(this, 36, Theme.HAPTIC_TYPE, enterView.hapticState);
            enterView.inputHelper.dismiss();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void setOffsetY(float f) {
        // The enter view's drawingView is redrawn as well, so it follows the new text offset.
        super.setOffsetY(f);
        this.enterView.drawingView.invalidate();
    }
}
