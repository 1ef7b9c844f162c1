/*
 * Builds the reply keyboard from a bot's reply markup: a scrollable column of rows, each row split
 * into buttons of equal weight. setButtons compares the new markup with the current one by
 * serialized bytes and skips the rebuild if nothing changed. Otherwise it builds a fresh layout
 * and hands it to an AnimationSet that fades and scales it in. setPanelHeight and the resize flag
 * decide the button height. dispatchDraw draws a fading gradient over the bottom inset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class ReplyKeyboardPanel extends LinearLayout implements InsetAwareView, AnimationCallback {
    public final ScrollView scrollView;
    public final FrameLayout content;

    /**
     * Height available to the panel in pixels; it sizes the buttons only when resizable is true.
     */
    public int panelHeight;

    public int bottomInset;

    public final RenderHost account;
    public KeyboardDelegate delegate;

    public boolean resizable;
    /**
     * Button row height in dp, never below 44; AndroidUtilities.dp converts it when it is applied.
     */
    public int buttonHeight;
    public TLRPC.TL_replyKeyboardMarkup markup;

    public ReplyKeyboardPanel(Context context, RenderHost account) {
        super(context);
        this.account = account;

        setOrientation(LinearLayout.VERTICAL);

        scrollView = new ScrollView(context);
        scrollView.setClipToPadding(false);
        addView(scrollView);

        content = new FrameLayout(context);
        scrollView.addView(content);

        applyTheme();
    }

    public final ArrayList<KeyboardButtonView> buttonViews = new ArrayList<>();

    /**
     * Runs layout transitions over 320 ms; each animated item carries its DetachableLayout in its
     * tag.
     */
    public final AnimationSet animator = new AnimationSet(this, Interpolators2.DEFAULT, 320L);

    @Override
    public final void onAnimationUpdate(AnimationSet anim) {
        // Alpha goes from 0 to 1 and scale is lerped from 0.7 to 1 with it; for example, alpha 0.5
        // gives scale 0.85.
        for (AnimatedItem item : animator) {
            final float alpha = item.getValue();
            final DetachableLayout view = (DetachableLayout) item.tag;
            final float scale = AndroidUtilities.lerp(0.7F, 1F, alpha);

            view.setAlpha(alpha);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    public final void onOffsetChanged(float offset) { }

    @Override
    public final void onFinished() { }

    @Override
    public final void setBottomInset(int bottomInset) {
        // Returning early avoids a padding reset and redraw when the inset has not changed.
        if (this.bottomInset == bottomInset) return;
        this.bottomInset = bottomInset;
        if (scrollView.getPaddingBottom() != bottomInset) {
            scrollView.setPadding(0, 0, 0, bottomInset);
        }
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Fade gradient over the bottom inset area
        float height = AndroidUtilities.toFadeAlpha(bottomInset);
        // The gradient is drawn only while the fade alpha for the inset is positive.
        if (height > 0) {
            int color = Theme.multAlpha(height, Theme.getColor(Theme.keyPanelBackground, account));
            // Colors are rebuilt only when the themed color changes, so most frames reuse the
            // existing gradient.
            if (lastColor != color) {
                gradient.setColors(new int[]{
                        color,
                        Theme.multAlpha(0.66F, color),
                        y03.o(color, 0)
                });
                lastColor = color;
            }

            // Covers only the bottom strip that is bottomInset pixels tall.
            gradient.setBounds(0, getMeasuredHeight() - bottomInset, getMeasuredWidth(), getMeasuredHeight());
            gradient.draw(canvas);
        }
    }

    public int lastColor = 0;
    public final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, null);
    public final void applyTheme() {
        int backgroundColor = Theme.getColor(Theme.keyPanelBackground, account);
        AndroidUtilities.setScrollEdgeColor(scrollView, backgroundColor);

        for (int i = 0; i < buttonViews.size(); ++i) {
            buttonViews.get(i).updateBackground();
        }

        invalidate();
    }

    /**
     * A fixed layout is the sum of row heights, 16 dp of outer padding and 4 dp gaps between rows,
     * combined by SizeMath.addGaps with rows minus one gaps. A resizable layout simply takes
     * panelHeight. Returns 0 when there is no markup.
     */
    public int getKeyboardHeight() {
        if (markup == null) {
            return 0;
        }
        if (resizable) {
            return panelHeight;
        }
        int buttonsCount = markup.rows.size();
        return SizeMath.addGaps(4.0F, markup.rows.size() - 1, AndroidUtilities.dp(buttonHeight) * buttonsCount + AndroidUtilities.dp(16.0F));
    }

    public void setButtons(TLRPC.TL_replyKeyboardMarkup markup) {
        if (markup == this.markup) return;
        // Skip the update when the new markup serializes to the same bytes as the current one
        changed: {
            // Bytes are compared only when both markups exist; going from null or to null always
            // rebuilds.
            if (markup != null && this.markup != null) {
                int dataSize = markup.getObjectSize();
                int dataSize2 = this.markup.getObjectSize();

                // Different serialized sizes count as a change with no byte compare.
                if (dataSize == dataSize2) {
                    NativeByteBuffer data = null, data2 = null;
                    try {
                        data = new NativeByteBuffer(dataSize);
                        markup.serializeToStream(data);
                        data.rewind();

                        data2 = new NativeByteBuffer(dataSize2);
                        this.markup.serializeToStream(data2);
                        data2.rewind();

                        // Compares 8 bytes at a time and then the tail byte by byte; a 21-byte
                        // size gives two long reads and then five single-byte reads.
                        while (dataSize >= 8) {
                            long a = data.readInt64(true);
                            long b = data2.readInt64(true);

                            if (a != b) {
                                break changed;
                            }

                            dataSize -= 8;
                        }

                        while (dataSize > 0) {
                            byte a = data.readByte(true);
                            byte b = data2.readByte(true);

                            if (a != b) {
                                break changed;
                            }

                            --dataSize;
                        }

                        // Every byte matched, so the current views are kept and nothing is
                        // rebuilt.
                        return;
                    } catch (Throwable e) {
                        ErrorReporter3.report(e);
                        return;
                    } finally {
                        // Both native buffers are handed back on every path, including the early
                        // returns and the labeled break.
                        if (data != null) data.reuse();
                        if (data2 != null) data2.reuse();
                    }
                }
            }
        }

        this.markup = markup;

        buttonViews.clear();

        // Layouts that are still animating are shifted up by the current scroll offset so that
        // they stay where they are on screen after the scroll resets to the top.
        float deltaY = scrollView.getScrollY();
        for (AnimatedItem item : animator) {
            DetachableLayout view = (DetachableLayout) item.tag;
            view.setTranslationY(view.getTranslationY() - deltaY);
        }

        scrollView.scrollTo(0, 0);

        if (Theme.usePrefsTheme) {
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
            setBackgroundColor(preferences.getInt("chatEmojiViewBGColor", -657673));
            preferences.getInt("chatEmojiViewTabColor", AndroidUtilities.getPrefColor(-21, "themeColor"));
        }

        // A null or empty markup clears the current animated item, which lets the old layout
        // animate out, and no new layout is built.
        if (markup == null || this.markup.rows.isEmpty()) {
            ((AnimatedItemList) animator.items).setCurrent(null, true);
            return;
        }

        DetachableLayout layout = new DetachableLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The new layout starts invisible; the animator's alpha updates fade it in.
        layout.setAlpha(0F);
        content.addView(layout);

        resizable = !markup.resize;

        // Splits panelHeight, minus 16 dp padding and 4 dp per gap, evenly across rows and
        // converts the result to dp. For example, 600 px at density 2 with 3 rows gives (600 - 32
        // - 16) / 3 / 2 = 92 dp.
        buttonHeight = !resizable ? 44 : (int) Math.max(44.0F, ((panelHeight - AndroidUtilities.dp(16.0F)) - AndroidUtilities.dp(4.0F) * (this.markup.rows.size() - 1)) / this.markup.rows.size() / AndroidUtilities.density);

        for (int i = 0; i < markup.rows.size(); ++i) {
            TL_keyboard.KeyboardButtonRow row = markup.rows.get(i);

            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            // The first row gets an 8 dp top margin and the others 4 dp, which gives the row gaps;
            // only the last row gets an 8 dp bottom margin.
            layout.addView(container, LayoutHelper.createLinear(8F, i == 0 ? 8F : 4F, 8F, i == markup.rows.size() - 1 ? 8F : 0F, -1, buttonHeight));

            float weight = 1F / row.buttons.size();
            for (int b = 0; b < row.buttons.size(); ++b) {
                TL_keyboard.KeyboardButton button = row.buttons.get(b);
                KeyboardButtonView buttonView = new KeyboardButtonView(ReplyKeyboardPanel.this, getContext(), button);

                // Only the buttons on the outer edges of the grid get rounded corners on their
                // outward sides.
                boolean leftRadius = b == 0, topRadius = i == 0;
                boolean rightRadius = b == row.buttons.size() - 1, bottomRadius = i == markup.rows.size() - 1;
                buttonView.roundLeft = leftRadius;
                buttonView.roundTop = topRadius;
                buttonView.roundRight = rightRadius;
                buttonView.roundBottom = bottomRadius;
                buttonView.updateBackground();

                FrameLayout buttonContainer = new FrameLayout(getContext());
                buttonContainer.addView(buttonView, LayoutHelper.createFrame(-1.0F, -1));
                // Each button except the last in its row gets a 4 dp right margin as the gap
                // between buttons.
                container.addView(buttonContainer, LayoutHelper.createLinear(weight, 0, -1, 0, b != row.buttons.size() - 1 ? 4 : 0, 0));

                buttonView.setOnClickListener(new ClickListener2(this, (byte) 18));
                PressScale.apply(buttonView, 0.02F, 1.5F);

                buttonViews.add(buttonView);
                buttonView.updateBackground();
            }
        }

        // Registers the new layout as the animator's current item so that it animates in.
        animator.emit(layout, true);
    }

    public void setDelegate(KeyboardDelegate v) {
        delegate = v;
    }

    /**
     * Recomputes the button height with the same formula as setButtons and applies it to every row
     * in each animated layout, including layouts that are still leaving.
     */
    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        if (resizable && markup != null && !this.markup.rows.isEmpty()) {
            buttonHeight = !resizable ? 44 : (int) Math.max(44.0F, ((panelHeight - AndroidUtilities.dp(16.0F)) - AndroidUtilities.dp(4.0F) * (this.markup.rows.size() - 1)) / this.markup.rows.size() / AndroidUtilities.density);

            int height = AndroidUtilities.dp(buttonHeight);
            for (AnimatedItem item : animator) {
                int childrenCount = ((DetachableLayout) item.tag).getChildCount();
                for (int i = 0; i < childrenCount; ++i) {
                    View child = ((DetachableLayout) item.tag).getChildAt(i);
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    // Layout params are reassigned only when the height differs, which avoids
                    // extra layout passes.
                    if (layoutParams.height != height) {
                        layoutParams.height = height;
                        child.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }
}
