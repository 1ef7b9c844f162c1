/*
 * Lays out and draws one horizontal row of page buttons, each built from the row's button data.
 * layoutButtons sets each button's width (totalWidth) and left x position (baseColor), with fixed
 * 7dp gaps, shrinking, stretching or aligning the row as needed. updateLayoutWidth reruns that
 * layout only when the available width changes, and both drawing and hit testing call it first.
 * Touches go to touchHelper, and setSelectedButton moves the pressed state from one button to
 * another.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class ButtonRowBlock extends BaseBlock {
    public final PageButtonView[] buttons;
    /**
     * Set once in the constructor. The value 4 means the row had no alignment flag, and
     * layoutButtons then stretches the buttons to fill the width.
     */
    public final int alignment;
    /**
     * Width used by the last layout pass. It starts at -1, so the first real width seen by
     * updateLayoutWidth always differs from it and triggers a layout.
     */
    public int availableWidth = -1;
    public final SelectionInfo touchHelper;

    public PageButtonView selectedButton;
    public PageButtonView pressedButton;

    public ButtonRowBlock(
            InstantPageLayout layout, Rect bounds,
            int contentWidth, TL_iv.pageBlockButtonRow buttonRow
    ) {
        super(layout, bounds, contentWidth);
        touchHelper = new SelectionInfo(
                new ViewDelegate(this, (byte) 15)
        );
        buttons = new PageButtonView[buttonRow.buttons.size()];
        for (int i = 0, n = buttonRow.buttons.size(); i < n; i++) {
            TL_keyboard.PageButton b = buttonRow.buttons.get(i);
            buttons[i] = new PageButtonView(
                    layout, contentWidth,
                    layout.buildText(
                            b.text,
                            InstantPageLayout.mergeTextFlags(16, 13)
                    ),
                    b,
                    b.type,
                    b.style,
                    InstanceChecks.isInstance(b, TL_keyboard.TL_inlineButtonTypeDisabled.class),
                    false, false, false, false, null,
                    new ButtonClickListener(this, (byte) 0)
            );
        }
        if (buttonRow.align_left) {
            alignment = 1;
        } else if (buttonRow.align_center) {
            alignment = 3;
        } else if (buttonRow.align_right) {
            alignment = 2;
        } else {
            alignment = 4;
        }
        // This first layout uses the row's own natural width. updateLayoutWidth lays the row out
        // again later, once the real available width is known.
        layoutButtons(computeTotalWidth());
    }

    @Override
    public final int getContentHeight() {
        // Every button is assumed to have the first button's height. An empty row instead gets a
        // height derived from the text size plus 18dp.
        int textH;
        if (buttons.length == 0) {
            textH = AndroidUtilities.dp(layout.textSize + 18);
        } else {
            textH = buttons[0].getHeight();
        }
        // The bounds sides act as padding around the button height, plus a fixed 4.333dp.
        return bounds.top + textH
                + AndroidUtilities.dp(4.333f) + bounds.bottom;
    }

    @Override
    public final int getContentWidth() {
        return bounds.left + computeTotalWidth()
                + bounds.right;
    }

    @Override
    public final boolean hasPressedButton() {
        return (pressedButton != null);
    }

    @Override
    public final void attachButtons() {
        for (var button : buttons) {
            button.textLayout.attach(view);
        }
    }

    @Override
    public final void detachButtons() {
        for (var button : buttons) {
            button.textLayout.detach(view);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns false whenever no view is attached.
        return view != null
                && touchHelper.onTouch(view, event);
    }

    public final PageButtonView findButtonAt(float x, float y) {
        updateLayoutWidth();
        int buttonH = (buttons.length == 0)
                ? AndroidUtilities.dp(layout.textSize + 18)
                : buttons[0].getHeight();
        // A hit must fall inside the band where onDraw centres the buttons vertically. The x test
        // is inclusive at both ends, and the first matching button wins; points in the 7dp gaps
        // match nothing.
        float centerTop = (getContentHeight() - buttonH) / 2f;
        if (y < centerTop || y > centerTop + buttonH) {
            return null;
        }
        for (PageButtonView button : buttons) {
            if (x >= button.baseColor
                    && x <= button.baseColor + button.totalWidth) {
                return button;
            }
        }
        return null;
    }

    /**
     * Natural row width is the sum of the button widths plus a 7dp gap between each pair, capped
     * at maxWidth. An empty row has width 0.
     */
    public final int computeTotalWidth() {
        if (buttons.length == 0) {
            return 0;
        }
        int gap = AndroidUtilities.dp(7);
        int total = (buttons.length - 1) * gap;
        for (var button : buttons) {
            total += button.getWidth();
        }
        return Math.min(maxWidth, total);
    }

    public final void layoutButtons(int width) {
        availableWidth = width;
        if (buttons.length == 0) {
            return;
        }
        int gapsTotal = (buttons.length - 1) * AndroidUtilities.dp(7);
        // Width left for the buttons after the gaps, clamped at 0 so a very narrow row cannot go
        // negative.
        int available = Math.max(0, width - gapsTotal);

        int sum = 0;
        for (var button : buttons) {
            button.totalWidth = button.getWidth();
            sum += button.totalWidth;
        }

        int align = alignment;
        if (sum > available) {
            // shrink buttons in proportion to how far each can shrink
            int totalRemaining = 0;
            for (var button : buttons) {
                totalRemaining += button.totalWidth - button.getMinWidth();
            }
            // With no slack at all, every button drops to its minimum width, even if the row still
            // overflows.
            if (totalRemaining <= 0) {
                for (var button : buttons) {
                    button.totalWidth = button.getMinWidth();
                }
            } else {
                // Shrinking is proportional to each button's slack above its minimum. Example:
                // available 120, widths 100 and 60, both with minimum 40. The sum is 160 and the
                // slack is 80, so toRemove is 40. The first button loses 40*60/80 = 30, leaving
                // 70. The last button takes the rounding remainder, 40-30 = 10, leaving 50, for a
                // total of 120. The long cast keeps the product from overflowing int.
                int toRemove = Math.min(sum - available, totalRemaining);
                int removed = 0;
                for (int i = 0; i < buttons.length; i++) {
                    var button = buttons[i];
                    int remaining = button.totalWidth - button.getMinWidth();
                    int next = (i == buttons.length - 1)
                            ? (toRemove - removed)
                            : (int) ((long) toRemove * remaining / totalRemaining);
                    next = Math.min(next, remaining);
                    button.totalWidth -= next;
                    removed += next;
                }
            }
        } else if (align == 4) {
            // stretch: buttons wider than an even share keep their width,
            // the rest split the remaining space evenly
            int itemsLeft = buttons.length;
            boolean[] skip = new boolean[buttons.length];
            boolean repeat = true;
            // Loops until no button is wider than an even share. Example: available 300 and widths
            // 200, 30, 30. The even share is 100, so 200 keeps its width and leaves 100 for two
            // buttons. The new share is 50 and nothing exceeds it, so each small button becomes
            // 50.
            while (repeat && itemsLeft > 0) {
                int per = available / itemsLeft;
                repeat = false;
                for (int i = 0; i < buttons.length; i++) {
                    if (!skip[i] && buttons[i].totalWidth > per) {
                        skip[i] = true;
                        available -= buttons[i].totalWidth;
                        itemsLeft--;
                        repeat = true;
                    }
                }
            }
            if (itemsLeft > 0) {
                int per = available / itemsLeft;
                // korr is the division remainder. It is handed out one pixel at a time to the
                // first stretched buttons; for example, 101 over 2 buttons gives 51 and 50.
                int korr = available - itemsLeft * per;
                for (int i = 0; i < buttons.length; i++) {
                    if (!skip[i]) {
                        buttons[i].totalWidth = per + (korr > 0 ? 1 : 0);
                        korr--;
                    }
                }
            }
        }

        int total = gapsTotal;
        for (var button : buttons) {
            total += button.totalWidth;
        }

        // The case mapped to 1 right-aligns the row and case 2 centres it; every other case starts
        // at 0. When the buttons overflow, width minus total can be negative.
        int start;
        switch (ActionNames.toOrdinal(align)) {
            case 1:
                start = width - total;
                break;
            case 2:
                start = (width - total) / 2;
                break;
            default:
                start = 0;
                break;
        }

        for (var button : buttons) {
            button.baseColor = start;
            // baseColor is used as each button's left x offset, which findButtonAt and onDraw both
            // read.
            start += button.totalWidth + AndroidUtilities.dp(7);
        }
    }

    public final void setSelectedButton(PageButtonView button) {
        // Does nothing when the same button is selected again, so its pressed state is not toggled
        // twice.
        if (selectedButton != button) {
            if (selectedButton != null) {
                selectedButton.setPressed(false);
            }
            selectedButton = button;
            if (selectedButton != null) {
                selectedButton.setPressed(true);
            }
        }
    }

    public final void updateLayoutWidth() {
        // The width works out as contentWidth plus right padding minus left padding, minus the
        // row's side bounds, and is clamped at 0.
        int w = layout.contentWidth + layout.paddingLeft + layout.paddingRight
                - (layout.paddingLeft << 1);
        w = Math.max(0, w - bounds.left - bounds.right);
        if (availableWidth != w) {
            layoutButtons(w);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        updateLayoutWidth();
        for (var button : buttons) {
            canvas.save();
            // Vertical centring is rounded to whole pixels here. findButtonAt uses the unrounded
            // value.
            canvas.translate(
                    button.baseColor,
                    Math.round((getContentHeight() - button.getHeight()) / 2f)
            );
            button.draw(canvas);
            canvas.restore();
        }
    }
}
