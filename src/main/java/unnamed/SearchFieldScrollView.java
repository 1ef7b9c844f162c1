/*
 * Scrollable strip, capped in height, that holds a single-line search field inside a
 * SearchFieldContainer and fades its edges while more content lies beyond them. The constructor
 * sets the field's look, theme colors and a text watcher. dispatchDraw paints the children into an
 * offscreen layer and then erases fade bands at the top and bottom, each eased in or out by its
 * TimedAnimator. setText marks edits made in code, requestChildRectangleOnScreen adjusts or skips
 * the scroll a child asks for, and updateColors reapplies the theme colors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public abstract class SearchFieldScrollView extends ScrollView implements ColorKeyProvider {
   public Acceptor searchTextListener;
   public final ArrayList items = new ArrayList();
   public final SearchFieldContainer container;
   public final KindedEditText searchField;
   public boolean hintVisible;
   /**
    * True only while setText runs, so code reached from the text watcher during that call can tell
    * the change did not come from typing.
    */
   public boolean settingText;
   public int topOffset;
   public int maxHeight;
   public float containerHeight;
   /**
    * Each fade animator eases toward 1 while scrolling in its direction is possible and toward 0
    * otherwise, sampled on every dispatchDraw.
    */
   public final TimedAnimator topFadeAnimator = new TimedAnimator(this, 0L, 300L, Interpolators2.DEFAULT);
   public final LinearGradient topGradient;
   public final Paint topPaint;
   public final Matrix topMatrix;
   public final TimedAnimator bottomFadeAnimator;
   public final LinearGradient bottomGradient;
   public final Paint bottomPaint;
   public final Matrix bottomMatrix;
   public final RunnableCallback2 theme;
   /**
    * Pixel width of the hint string, measured once in the constructor after the text size is set.
    */
   public final int hintWidth;
   public UserChipView scrollListener;
   public final RenderHost resourceProvider;
   /**
    * One-shot flag: the next requestChildRectangleOnScreen is refused and the flag is cleared.
    */
   public boolean ignoreNextScroll;

   @Override
   public final void addColorKeys(HashSet keys) {
   }

   public SearchFieldScrollView(Context context, final RenderHost resourceProvider, RunnableCallback2 theme) {
      super(context);
      this.bottomFadeAnimator = new TimedAnimator(this, 0L, 300L, Interpolators2.DEFAULT);
      Shader.TileMode tileMode = Shader.TileMode.CLAMP;
      // Both gradients span dp(8) from y 0, black to clear for the top band and clear to black for
      // the bottom band, and dispatchDraw moves them into place with the matrices.
      this.topGradient = new LinearGradient(0.0F, 0.0F, 0.0F, (float)AndroidUtilities.dp(8.0F), new int[]{-16777216, 0}, new float[]{0.0F, 1.0F}, tileMode);
      this.topPaint = new Paint(1);
      this.topMatrix = new Matrix();
      this.bottomGradient = new LinearGradient(0.0F, 0.0F, 0.0F, (float)AndroidUtilities.dp(8.0F), new int[]{0, -16777216}, new float[]{0.0F, 1.0F}, tileMode);
      this.bottomPaint = new Paint(1);
      this.bottomMatrix = new Matrix();
      // The gradients erase the content at the edges to fade it out.
      this.topPaint.setShader(this.topGradient);
      // DST_OUT removes the destination where the gradient is opaque, so each band is fully erased
      // at the outer edge and untouched at the inner edge.
      PorterDuff.Mode dstOut = PorterDuff.Mode.DST_OUT;
      this.topPaint.setXfermode(new PorterDuffXfermode(dstOut));
      this.bottomPaint.setShader(this.bottomGradient);
      this.bottomPaint.setXfermode(new PorterDuffXfermode(dstOut));
      this.resourceProvider = resourceProvider;
      this.theme = theme;
      this.setVerticalScrollBarEnabled(false);
      AndroidUtilities.setEdgeEffectColor(this, Theme.getColor(null, Theme.edgeEffectKey, false));
      this.container = new SearchFieldContainer(this, context);
      this.addView(this.container, LayoutHelper.createFrame(-2.0F, -1));
      this.searchField = new KindedEditText((byte)8, context, this);
      // setRevealOnFocusHint exists only from API 25, so it is called only there.
      if (Build.VERSION.SDK_INT >= 25) {
         this.searchField.setRevealOnFocusHint(false);
      }

      this.searchField.setTextSize(1, 16.0F);
      ThemeUtils3.bindColor(this.searchField, 34, Theme.hintKey, resourceProvider);
      ThemeUtils3.bindTextColor(this.searchField, Theme.textKey, resourceProvider);
      ThemeUtils3.bindColor(this.searchField, 30, Theme.cursorKey, resourceProvider);
      ThemeUtils3.bindColor(this.searchField, 36, Theme.cursorKey, resourceProvider);
      this.searchField.setCursorWidth(1.5F);
      EditTextBoldCursor editText = this.searchField;
      editText.setInputType(editText.getInputType() | 176);
      this.searchField.setSingleLine(true);
      this.searchField.setBackgroundDrawable(null);
      this.searchField.setVerticalScrollBarEnabled(false);
      this.searchField.setHorizontalScrollBarEnabled(false);
      this.searchField.setTextIsSelectable(false);
      this.searchField.setPadding(0, 0, 0, 0);
      this.searchField.setImeOptions(268435462);
      KindedEditText field = this.searchField;
      int horizontalGravity;
      // Text is right-aligned for right-to-left locales and left-aligned otherwise, and always
      // centered vertically.
      if (LocaleController.isRTL) {
         horizontalGravity = 5;
      } else {
         horizontalGravity = 3;
      }

      field.setGravity(horizontalGravity | 16);
      this.container.addView(this.searchField);
      this.searchField.setHintText(LocaleController.getString(2131743993, null));
      this.hintWidth = (int)this.searchField.getPaint().measureText(LocaleController.getString(2131743993, null));
      this.searchField.addTextChangedListener(new ModalTextWatcher(this, (byte)19));
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      int scrollY = this.getScrollY();
      // The layer covers only the visible window, which starts at scrollY in content coordinates,
      // so the DST_OUT bands erase the children's pixels and not whatever lies behind the view.
      canvas.saveLayerAlpha(0.0F, (float)scrollY, (float)this.getWidth(), (float)(scrollY + this.getHeight()), 255, 31);
      super.dispatchDraw(canvas);
      canvas.save();
      // topAlpha follows whether the view can scroll up, and the paint alpha scales it to 0..255,
      // so 0.5 gives 127.
      float topAlpha = this.topFadeAnimator.animateTo(this.canScrollVertically(-1));
      this.topMatrix.reset();
      this.topMatrix.postTranslate(0.0F, (float)scrollY);
      this.topGradient.setLocalMatrix(this.topMatrix);
      this.topPaint.setAlpha((int)(topAlpha * 255.0F));
      canvas.drawRect(0.0F, (float)scrollY, (float)this.getWidth(), (float)scrollY + (float)AndroidUtilities.dp(8.0F), this.topPaint);
      float bottomAlpha = this.bottomFadeAnimator.animateTo(this.canScrollVertically(1));
      this.bottomMatrix.reset();
      // The bottom band starts dp(8) above the visible bottom edge, so with scrollY 100, height
      // 300 and dp(8) equal to 16 it spans 384 to 400.
      this.bottomMatrix.postTranslate(0.0F, (float)scrollY + (float)this.getHeight() - (float)AndroidUtilities.dp(8.0F));
      this.bottomGradient.setLocalMatrix(this.bottomMatrix);
      this.bottomPaint.setAlpha((int)(bottomAlpha * 255.0F));
      canvas.drawRect(0.0F, (float)scrollY + (float)this.getHeight() - (float)AndroidUtilities.dp(8.0F), (float)this.getWidth(), (float)scrollY + (float)this.getHeight(), this.bottomPaint);
      // The two restores balance the save and the saveLayerAlpha, and the second one composites
      // the faded layer onto the canvas.
      canvas.restore();
      canvas.restore();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size = View.MeasureSpec.getSize(widthMeasureSpec);
      // Width is forced to exactly the offered size and height to at most dp(150), so the strip
      // grows with its content up to that cap and then scrolls.
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(150.0F), Integer.MIN_VALUE));
   }

   @Override
   public final boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
      if (this.ignoreNextScroll) {
         this.ignoreNextScroll = false;
         return false;
      } else {
         // Moves the child-relative rectangle into this view's content coordinates. Its top and
         // bottom are then adjusted against topOffset through computeOffset, with 20 for the top
         // and 50 for the bottom.
         rectangle.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
         rectangle.top = ResourceUtils2.computeOffset(20.0F, this.topOffset, rectangle.top);
         rectangle.bottom = ResourceUtils2.computeOffset(50.0F, this.topOffset, rectangle.bottom);
         return super.requestChildRectangleOnScreen(child, rectangle, immediate);
      }
   }

   public void setContainerHeight(float containerHeight) {
      this.containerHeight = containerHeight;
      View scrollView = this.container;
      if (scrollView != null) {
         scrollView.requestLayout();
      }
   }

   public void setOnSearchTextChange(Acceptor listener) {
      this.searchTextListener = listener;
   }

   public void setText(CharSequence text) {
      this.settingText = true;
      this.searchField.setText(text);
      this.settingText = false;
   }

   @Override
   public final void updateColors() {
      RenderHost provider = this.resourceProvider;
      KindedEditText field = this.searchField;
      // Any exception while applying the colors is logged and swallowed.
      try {
         if (field != null) {
            field.setHintColor(Theme.getColor(Theme.hintKey, provider));
            field.setCursorColor(Theme.getColor(Theme.cursorKey, provider));
            field.setHandlesColor(Theme.getColor(Theme.cursorKey, provider));
         }

         AndroidUtilities.setEdgeEffectColor(this, Theme.getColor(null, Theme.edgeEffectKey, false));
      } catch (Exception e) {
         ExceptionLogger.log(e);
      }
   }
}
