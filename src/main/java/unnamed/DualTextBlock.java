/*
 * Block that stacks two optional spanned text runs vertically, with padding taken from bounds and
 * a 4dp gap only when both runs exist. Empty input text produces no SpannedTextBlock, and blocks
 * lists just the runs that exist, first before second. layout, draw and onTouchEvent all place the
 * second run below the first run's layout height plus the gap. In RTL they also shift it right by
 * getSecondOffsetX so its right side meets the padded content width. Measurement, attach/detach
 * and text export visit the runs in the same order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;

public final class DualTextBlock extends BaseBlock {
  /**
   * Either run may be null when its input text was empty, and every use checks for that.
   */
  public final SpannedTextBlock firstBlock, secondBlock;
  public final boolean rtl;

  public final TextRunInfo[] blocks;

  public DualTextBlock (InstantPageLayout view, Rect bounds, int row, SpannableStringBuilder first, SpannableStringBuilder second) {
    super(view, bounds, row);
    this.firstBlock = !TextUtils.isEmpty(first) ? new SpannedTextBlock(view, first, this.maxWidth) : null;
    this.secondBlock = !TextUtils.isEmpty(second) ? new SpannedTextBlock(view, second, this.maxWidth) : null;
    this.rtl = view.isRtl();
    List<TextRunInfo> blocks = new ArrayList<>(2);
    if (firstBlock != null) {
      blocks.add(firstBlock);
    }
    if (secondBlock != null) {
      blocks.add(secondBlock);
    }
    this.blocks = blocks.toArray(new TextRunInfo[0]);
  }

  @Override
  public final int getHeight () {
    // Height is top padding + first height + gap + second height + bottom padding. For example,
    // with padding 8 on each side, heights 40 and 30 and a gap of 4 px, the height is 90.
    return bounds.top +
      (firstBlock != null ? firstBlock.layout.getHeight() : 0) + getGap() +
      (secondBlock != null ? secondBlock.layout.getHeight() : 0) + bounds.bottom;
  }

  @Override
  public final boolean canFocus () {
    return false;
  }

  @Override
  public final int getWidth () {
    // Width follows the last line of the lower run: the second run if it exists, otherwise the
    // first. With neither run, only the horizontal padding remains.
    return secondBlock != null ? bounds.left + secondBlock.getLastLineWidth() + bounds.right : bounds.left + (firstBlock != null ? firstBlock.getLastLineWidth() + bounds.right : bounds.right);
  }

  @Override
  public final int getMinWidth () {
    // Minimum width is the wider of the two runs plus the horizontal padding, or just the padding
    // when both runs are absent.
    int maxWidth = 0;
    if (firstBlock != null) {
      maxWidth = Math.max(0, firstBlock.getWidth());
    }
    if (secondBlock != null) {
      maxWidth = Math.max(maxWidth, secondBlock.getWidth());
    }
    return bounds.left + maxWidth + bounds.right;
  }

  @Override
  public final TextRunInfo[] getBlocks () {
    return blocks;
  }

  @Override
  public final void attach () {
    if (firstBlock != null)
      firstBlock.attachView(hostView);
    if (secondBlock != null)
      secondBlock.attachView(hostView);
  }

  @Override
  public final void detach () {
    if (firstBlock != null)
      firstBlock.detachView(hostView);
    if (secondBlock != null)
      secondBlock.detachView(hostView);
  }

  @Override
  public final void draw (Canvas canvas) {
    if (firstBlock != null) {
      firstBlock.drawChild(canvas, firstBlock.hostView);
    }
    if (secondBlock != null) {
      canvas.save();
      // Shifts the canvas down by the first run's height plus the gap, and right by the RTL
      // offset. save/restore returns the canvas to the caller's state.
      canvas.translate(getSecondOffsetX(), getGap() + (firstBlock != null ? firstBlock.layout.getHeight() : 0));
      secondBlock.drawChild(canvas, secondBlock.hostView);
      canvas.restore();
    }
  }

  @Override
  public final boolean onTouchEvent (MotionEvent event) {
    int blockHeight = firstBlock != null ? firstBlock.layout.getHeight() : 0;
    int gap = getGap();
    // Touch y is measured from below the top padding before choosing which run receives the event.
    float y = event.getY() - bounds.top;
    if (firstBlock != null && y >= 0 && y < blockHeight) {
      // The event is shifted into the run's coordinates and shifted back after dispatch, so the
      // caller's event keeps its original position.
      event.offsetLocation(0, -bounds.top);
      boolean result = firstBlock.onTouchEvent(event);
      event.offsetLocation(0, bounds.top);
      return result;
    } else if (secondBlock != null && y >= blockHeight + gap) {
      // The second run's origin is the top padding plus the first run's height plus the gap. The
      // event is also moved left by the RTL offset, to match draw and layout.
      blockHeight += bounds.top + gap;
      boolean result;
      int offsetX = getSecondOffsetX();
      event.offsetLocation(-offsetX, -blockHeight);
      result = secondBlock.onTouchEvent(event);
      event.offsetLocation(offsetX, blockHeight);
      return result;
    }
    return false;
  }

  @Override
  public final void layout (int x, int y, int row) {
    this.x = x;
    this.y = y;
    this.row = row;
    if (firstBlock != null) {
      firstBlock.x = x - firstBlock.leftOffset;
      firstBlock.y = y;
      firstBlock.row = row;
    }
    if (secondBlock != null) {
      // The second run's x subtracts its leftOffset and adds the RTL shift, and its y sits below
      // the first run plus the gap, the same offsets used in draw.
      secondBlock.x = x + getSecondOffsetX() - secondBlock.leftOffset;
      secondBlock.y = y + (firstBlock != null ? firstBlock.layout.getHeight() : 0) + getGap();
      secondBlock.row = row;
    }
  }

  @Override
  public final void appendText (SpannableStringBuilder out) {
    appendTextOf(out, firstBlock, null);
    if (secondBlock != null) {
      Layout textLayout = secondBlock.layout;
      if (textLayout != null && !TextUtils.isEmpty(textLayout.getText())) {
        // The second run's text starts on a new line unless the output is empty or already ends
        // with one.
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
          out.append('\n');
        }
        out.append(textLayout.getText());
      }
    }
  }

  public final int getSecondOffsetX () {
    // Non-zero only in RTL. For example, content width 300, padding 10 on each side and a
    // second-run width of 200 give 80. Math.max keeps the value from going negative when the run
    // is wider.
    return secondBlock != null && rtl ? Math.max(0, layout.contentWidth - bounds.left - bounds.right - secondBlock.getWidth()) : 0;
  }

  public final int getGap () {
    // The gap exists only between two runs, so a block with a single run adds no extra space.
    return firstBlock != null && secondBlock != null ? AndroidUtilities.dp(4f) : 0;
  }
}
