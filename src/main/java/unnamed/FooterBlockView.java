/*
 * Draws one footer block of a page as a single text layout, together with a selection highlight
 * and the block decoration. It also reports the text's bounds, handles touch on the text and
 * supplies accessibility text. setBlock stores the block and requests layout. onMeasure then
 * builds the text layout and its offsets, which onDraw, onTouchEvent and the bound getters read.
 * Until a block has been measured the layout is null, and the three bound getters return -1.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.PageBlockRenderer;

public final class FooterBlockView extends View implements BoundedContent, AttachListener {
  public final ChatHost2 host;
  public final BlockStyle style;
  public TL_iv.pageBlockFooter block;
  public TextLayout layout;
  public int offsetX, offsetY;

  public FooterBlockView(Activity context, ChatHost2 chatHost2, BlockStyle style) {
    super(context);
    this.host = chatHost2;
    this.style = style;
  }

  /**
   * The left bound is the layout's x plus its line left, with an 18dp margin applied through
   * subtractDp.
   */
  @Override
  public int getBoundLeft() {
    return layout == null ? -1 : ActionNames.subtractDp(host, 18f, layout.x + layout.getLineLeft());
  }

  @Override
  public int getBoundRight() {
    return layout == null ? -1 : ActionNames.addDp(host, 18f, layout.x + layout.getLineRight());
  }

  @Override
  public int getLastLineBoundRight() {
    return layout == null ? -1 : ActionNames.addDp(host, 18f, layout.x + layout.getLastLineRight());
  }

  public int getMinWidth() {
    return MathUtils2.boundWidth(this);
  }

  @Override
  public final void collectLayouts(ArrayList blocks) {
    if (layout != null) {
      blocks.add(layout);
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The layout is attached and detached together with this view, so it follows the view's window
    // lifetime.
    if (layout != null) {
      layout.attach(this);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (layout != null) {
      layout.detach(this);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Without a block nothing is drawn, not even the decoration.
    if (block == null) {
      return;
    }
    if (layout != null) {
      canvas.save();
      canvas.translate(offsetX, offsetY);
      // The selection is drawn before the text, in the same translated space, so the text sits on
      // top of it.
      PageBlockRenderer.drawSelection(host, canvas, this, 0);
      layout.draw(canvas, this);
      canvas.restore();
    }
    PageBlockRenderer.drawBlockDecoration(canvas, host, block, getMeasuredHeight());
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    info.setClassName("android.widget.TextView");
    info.setEnabled(true);
    info.setClickable(false);
    info.setLongClickable(false);
    if (layout == null) {
      return;
    }
    CharSequence description = PageBlockRenderer.describeText(host, style, layout);
    info.setText(PageBlockRenderer.formatString(2131754860, description));
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = 1;
    if (block != null) {
      // Level 0 sits 8dp down and 18dp in. Deeper levels start at the top and indent a further
      // 14dp per level, so level 2 gets an offsetX of 46dp.
      offsetY = 0;
      if (block.level == 0) {
        offsetY = AndroidUtilities.dp(8);
        offsetX = AndroidUtilities.dp(18);
      } else {
        offsetX = AndroidUtilities.dp(18 + 14 * block.level);
      }
      // The text width available is the measured width after subtractDp with 36dp, less offsetX.
      layout =
          PageBlockRenderer.createTextLayout(
              host,
              this,
              null,
              block.text,
              ActionNames.subtractDp(host, 36f, width) - offsetX,
              0,
              block,
              style != null && style.rtl ? TextAlignments.opposite() : Layout.Alignment.ALIGN_NORMAL,
              0,
              style);
      if (layout != null) {
        height = layout.textLayout.getHeight();
        // Example: text 100px high at level 0 measures 100 plus 16dp. A failed layout gives a
        // height of 0, and no block gives 1.
        if (block.level > 0) {
          height = ActionNames.addDp(host, 8f, height);
        } else {
          height = ActionNames.addDp(host, 16f, height);
        }
        layout.x = offsetX;
        layout.y = offsetY;
      } else {
        height = 0;
      }
    }
    setMeasuredDimension(width, height);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean handled = PageBlockRenderer.handleTextTouch(host, style, event, this, this.layout, offsetX, offsetY);
    return handled || super.onTouchEvent(event);
  }

  public void setBlock(TL_iv.pageBlockFooter footerBlock) {
    block = footerBlock;
    requestLayout();
  }
}
