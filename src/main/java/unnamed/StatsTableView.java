/*
 * Stats grid: a vertical stack of rowCount rows, each split into two equal-width cells. Each cell
 * shows a title with a subtitle beside it, above a value. The three text arrays are indexed
 * row-major as 2*row+column. setData fills the first four cells and stores each subtitle's theme
 * colour key in its tag; updateColors then applies theme colours, reading those tags.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class StatsTableView extends LinearLayout implements ColorKeyProvider {
   public final TextView[] titles;
   public final TextView[] subtitles;
   public final TextView[] values;

   public StatsTableView(final Context context, final int rowCount) {
      super(context);

      // Two cells per row; for example, rowCount 2 gives 4 entries.
      final int total = rowCount << 1;

      this.titles = new TextView[total];
      this.subtitles = new TextView[total];
      this.values = new TextView[total];

      this.setOrientation(VERTICAL);
      this.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), 0);

      for (int i = 0; i < rowCount; i++) {
         ViewGroup container = StringFormat.createLinearLayout(context, HORIZONTAL);

         for (int j = 0; j < 2; j++) {
            ViewGroup cell = StringFormat.createLinearLayout(context, VERTICAL);
            ViewGroup info = StringFormat.createLinearLayout(context, HORIZONTAL);
            // For example, row 1, column 0 gives index 2.
            int idx = (i << 1) + j;
            this.titles[idx] = new TextView(context);
            this.subtitles[idx] = new TextView(context);
            this.values[idx] = new TextView(context);

            this.titles[idx].setTypeface(AndroidUtilities.getMediumTypeface());
            this.titles[idx].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            this.values[idx].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            this.values[idx].setGravity(Gravity.LEFT);
            this.subtitles[idx].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            this.subtitles[idx].setPadding(AndroidUtilities.dp(4.0F), 0, 0, 0);

            info.addView(this.titles[idx]);
            info.addView(this.subtitles[idx]);
            cell.addView(info);
            cell.addView(this.values[idx]);
            // Weight 1 with no fixed width makes the two cells share the row equally.
            container.addView(cell, LayoutHelper.createLinearWeight(1.0F, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
         }
         // A 16 dp bottom margin under each row.
         this.addView(container, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0.0F, 0.0F, 0.0F, 16.0F));
      }
   }

   /**
    * Writes fixed indices 0 to 3, so rowCount must be at least 2 or an
    * ArrayIndexOutOfBoundsException is thrown.
    */
   public void setData(StatsRow stats) {
      this.titles[0].setText(stats.title1);
      this.titles[1].setText(stats.title2);
      this.titles[2].setText(stats.title3);
      this.titles[3].setText(stats.title4);
      this.subtitles[0].setText(stats.subtitle1);
      // The tag holds the theme key that updateColors reads for this subtitle's colour.
      this.subtitles[0].setTag(Integer.valueOf(stats.highlighted1 ? Theme.key_highlightText : Theme.key_normalText));
      this.subtitles[1].setText(stats.subtitle2);
      this.subtitles[1].setTag(Integer.valueOf(stats.highlighted2 ? Theme.key_highlightText : Theme.key_normalText));
      this.subtitles[2].setText(stats.subtitle3);
      this.subtitles[2].setTag(Integer.valueOf(stats.highlighted3 ? Theme.key_highlightText : Theme.key_normalText));
      this.subtitles[3].setText(stats.subtitle4);
      this.subtitles[3].setTag(Integer.valueOf(stats.highlighted4 ? Theme.key_highlightText : Theme.key_normalText));
      this.values[0].setText(stats.value1);
      this.values[1].setText(stats.value2);
      this.values[2].setText(stats.value3);
      this.values[3].setText(stats.value4);
      this.updateColors();
   }

   /**
    * The row argument indexes the flat cell arrays, from 0 to 2*rowCount-1. Subtitle tags are left
    * as they are.
    */
   public final void setRowTexts(@Nullable String title, int row, @Nullable String desc, @Nullable String value) {
      this.titles[row].setText(title);
      this.subtitles[row].setText(desc);
      this.values[row].setText(value);
      this.updateColors();
   }

   @Override
   public void addColorKeys(HashSet ids) {
   }

   @Override
   public void updateColors() {
      // Skips the work if called before the arrays are assigned.
      if (this.titles != null && this.subtitles != null && this.values != null) {
         for (int i = 0; i < this.titles.length; i++) {
            this.titles[i].setTextColor(Theme.getColor(null, Theme.key_titleText, false));
            this.values[i].setTextColor(Theme.getColor(null, Theme.key_captionText, false));
            Integer colorId = (Integer) this.subtitles[i].getTag();
            // Subtitles without a tag, such as those never set by setData, take the title colour.
            if (colorId != null) {
               this.subtitles[i].setTextColor(Theme.getColor(null, colorId, false));
            } else {
               this.subtitles[i].setTextColor(Theme.getColor(null, Theme.key_titleText, false));
            }
         }
      }
   }
}
