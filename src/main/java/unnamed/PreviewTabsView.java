package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

/**
 * Spacer whose height is the tab bar's inner height minus all tab rows, with the row of folder id
 * 1 added back.
 */
public final class PreviewTabsView extends View {
   public final TabsLayout owner;
   /**
    * Maps each folder title, view width and preview mode to whether the title fits on one line.
    */
   public final HashMap widthCache = new HashMap<>();

   public PreviewTabsView(TabsLayout owner, Activity activity) {
      super(activity);
      this.owner = owner;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      SheetHost sheet = this.owner.sheet;
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int mainTabHeight = AndroidUtilities.dp(64.0F);
      int hiddenCount = 0;
      int totalHeight = 0;

      for (int i = 0; i < sheet.tabs.size(); i++) {
         if (sheet.tabs.get(i) != null && ((TabItem) sheet.tabs.get(i)).folder != null) {
            String title = ((TabItem) sheet.tabs.get(i)).folder.title;
            String cacheKey = title + "\u0000" + width + "\u0000" + sheet.isInPreviewMode();
            Boolean fits = (Boolean) this.widthCache.get(cacheKey);
            if (fits == null) {
               float startInset;
               if (!LocaleController.isCompactLayout) {
                  startInset = (sheet.isInPreviewMode() ? 11 : 50) + 4;
               } else {
                  startInset = 18.0F;
               }

               int startPadding = AndroidUtilities.dp(startInset);
               int endPadding;
               if (!LocaleController.isCompactLayout) {
                  endPadding = AndroidUtilities.dp(22.0F);
               } else {
                  endPadding = AndroidUtilities.dp((sheet.isInPreviewMode() ? 11 : 50) + 13);
               }

               // Room left for the title after both paddings and the width of the time text
               // "00:00".
               int available = width - startPadding - endPadding - (int) Math.ceil(Theme.timeTextPaint.measureText("00:00"));
               fits = Theme.titlePaints[0].measureText(title) <= available;
               this.widthCache.put(cacheKey, fits);
            }

            // titles that do not fit on one line need extra room
            int itemHeight = AndroidUtilities.dp(!fits ? 20 + 64 : 64);
            // Only the folder with id 1 sets the row height that is added back below.
            if (((TabItem) sheet.tabs.get(i)).folder.id == 1) {
               mainTabHeight = itemHeight;
            }

            if (((TabItem) sheet.tabs.get(i)).folder.hidden) {
               hiddenCount++;
            }

            totalHeight += itemHeight;
         }
      }

      // Example in px: inner height 500, three rows of 64 (192 in total), main row 64, gives 500 -
      // 192 + 64 = 372. With no hidden folders the view collapses to 0.
      int height = hiddenCount > 0
            ? sheet.tabBar.getMeasuredHeight() - sheet.tabBar.getPaddingTop() - sheet.tabBar.getPaddingBottom() - totalHeight + mainTabHeight
            : 0;
      // 1073741824 is MeasureSpec.EXACTLY, and negative heights are clamped to 0.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.max(0, height), 1073741824));
   }
}
