/*
 * Blank view in a profile list whose height fills the gap between the list rows and the bottom of
 * the area below the action bar and status bar. It recomputes only when every adapter row has a
 * child view, so their heights can be summed. Otherwise it reuses the last computed height, which
 * resets to zero whenever the list's measured height changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ProfileActivity;

public final class ProfileSpacerView extends View {

   public final ProfileListHolder owner;
   /**
    * Last computed spacer height, reused while not all rows have child views.
    */
   public int listHeight;
   public int lastMeasuredHeight;

   public ProfileSpacerView(ProfileListHolder owner, Context context) {
      super(context);
      this.listHeight = 0;
      this.lastMeasuredHeight = 0;
      this.owner = owner;
   }

   // fills the space left below the list rows
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int lastHeight = this.lastMeasuredHeight;
      ProfileActivity activity = this.owner.profileActivity;
      int currentHeight = activity.listView.getMeasuredHeight();
      int height = 0;
      // A changed list height makes the cached value stale, so it drops to zero until the next
      // full computation.
      if(lastHeight != currentHeight) {
         this.listHeight = 0;
      }

      this.lastMeasuredHeight = activity.listView.getMeasuredHeight();
      int childCount = activity.listView.getChildCount();
      // Rows can only be summed when each one has a child view; while some are off screen the
      // cached height is used.
      if(childCount == activity.listAdapter.activity.rowCount) {
         int i = 0;

         int childrenHeight;
         for(childrenHeight = 0; i < childCount; ++i) {
            View child = activity.listView.getChildAt(i);
            int position = activity.listView.getChildAdapterPosition(child);
            // Skips the spacer row itself and children that have no adapter position.
            if(position >= 0 && position != activity.spacerRow) {
               childrenHeight += activity.listView.getChildAt(i).getMeasuredHeight();
            }
         }

         View fragmentView = activity.fragmentView;
         int fragmentHeight;
         if(fragmentView == null) {
            fragmentHeight = 0;
         } else {
            fragmentHeight = fragmentView.getMeasuredHeight();
         }

         // For a 2000 px fragment, a 150 px action bar, a 60 px status bar and 1200 px of rows,
         // the spacer is 590 px.
         int spacerHeight = fragmentHeight - org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() - AndroidUtilities.statusBarHeight - childrenHeight;
         // A gap above getMaxSpacerHeight drops to 0 instead of being capped; a negative gap also
         // ends as 0.
         if(spacerHeight > activity.getMaxSpacerHeight()) {
            spacerHeight = 0;
         }

         if(spacerHeight > 0) {
            height = spacerHeight;
         }

         int width = activity.listView.getMeasuredWidth();
         this.listHeight = height;
         this.setMeasuredDimension(width, height);
      } else {
         int width = activity.listView.getMeasuredWidth();
         this.setMeasuredDimension(width, this.listHeight);
      }
   }
}
