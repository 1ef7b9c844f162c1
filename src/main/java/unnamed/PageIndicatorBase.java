/*
 * An abstract bottom sheet with a ViewPager and a row of dot views. As indicatorProgress runs from
 * 0 to 1, updateDotsProgress slides the dot row from centring the selected dot in the sheet toward
 * centring the next one. It also fades and shrinks the dots outside that pair.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.telegram.ui.ActionBar.BottomSheet;

public abstract class PageIndicatorBase extends BottomSheet {
    public IndicatorView buttonsLayout;
    public TextView[] dotViews;
    public LinearLayout dotsLayout;
    public float indicatorProgress;
    public int selectedDotIndex;
    public ViewPager viewPager;

    /**
     * selectedDotIndex must be a valid index into dotViews; on the last dot there is no next dot
     * and only the centring applies.
     */
    public final void updateDotsProgress() {
        TextView dot1 = this.dotViews[this.selectedDotIndex];
        TextView dot2 = this.selectedDotIndex < this.dotViews.length - 1 ? this.dotViews[this.selectedDotIndex + 1] : null;
        int sheetWidth = this.containerView.getMeasuredWidth();
        int dotsViewWidth = this.dotViews[this.selectedDotIndex].getMeasuredWidth();
        // Width is halved with integer division, so odd widths lose half a pixel: a dot at left
        // 100 with width 40 has its centre at 120, and in a 1000-wide sheet the translation is 500
        // - 120 = 380.
        float selectedDotPosition1 = dot1.getLeft() + (dotsViewWidth / 2);
        int halfWidth = sheetWidth / 2;
        float dotsTranslation = halfWidth - selectedDotPosition1;
        if (dot2 != null) {
            int nextDotLeft = dot2.getLeft();
            int nextDotWidth = dot2.getMeasuredWidth();
            // Shifts by the distance between the two dot centres times the progress: with the next
            // dot's centre at 180 and progress 0.5, the translation becomes 380 - 60 * 0.5 = 350.
            dotsTranslation -= ((nextDotLeft + ((float) (nextDotWidth / 2))) - selectedDotPosition1) * this.indicatorProgress;
        }
        for (int a = 0; a < this.dotViews.length; a++) {
            float alpha;
            float scale;
            // Dots outside the selected pair stay at alpha 0.7 and scale 0.9; within the pair, at
            // progress 0.5 both reach alpha 0.85 and scale 0.95.
            if (a < this.selectedDotIndex || a > this.selectedDotIndex + 1) {
                alpha = 0.7f;
                scale = 0.9f;
            } else {
                if (a == this.selectedDotIndex) {
                    alpha = 1.0f - (this.indicatorProgress * 0.3f);
                    scale = 1.0f - (this.indicatorProgress * 0.1f);
                } else {
                    alpha = 0.7f + (this.indicatorProgress * 0.3f);
                    scale = 0.9f + (this.indicatorProgress * 0.1f);
                }
            }
            this.dotViews[a].setAlpha(alpha);
            this.dotViews[a].setScaleX(scale);
            this.dotViews[a].setScaleY(scale);
        }

        this.dotsLayout.setTranslationX(dotsTranslation);
        this.buttonsLayout.invalidate();
    }

    public PageIndicatorBase(Context context, boolean needFocus) {
        super(context, needFocus);
    }
}
