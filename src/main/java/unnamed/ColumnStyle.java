/*
 * Immutable value copy of a LayoutParams instance, with equality and hashing over all eleven
 * fields. The constructor and toBuilder use the same field mapping in opposite directions. Because
 * toBuilder creates a new LayoutParams each time, changing the returned object does not affect
 * this snapshot.
 */
package unnamed;

import java.util.Objects;

public final class ColumnStyle {

   public final int columns;
   public final int rows;
   public final int gravity;
   public final boolean clipEnabled;
   public final boolean animated;
   public final int duration;
   public final StyleSpec style;
   public final int margin;
   public final int spacing;
   public final boolean visible;
   public final boolean enabled;

   /**
    * Each params field is copied into the field on the same line; for example params.visible goes
    * to clipEnabled and params.clickable goes to visible.
    */
   public ColumnStyle(LayoutParams params) {
      this.columns = params.width;
      this.rows = params.height;
      this.gravity = params.gravity;
      this.clipEnabled = params.visible;
      this.animated = params.enabled;
      this.duration = params.orientation;
      this.style = params.style;
      this.margin = params.marginStart;
      this.spacing = params.marginEnd;
      this.visible = params.clickable;
      this.enabled = params.focusable;
   }

   /**
    * Reverses the constructor's mapping, so new ColumnStyle(params).toBuilder() gives the same
    * eleven values back; style is copied by reference.
    */
   public final LayoutParams toBuilder() {
      LayoutParams params = new LayoutParams();
      params.width = this.columns;
      params.height = this.rows;
      params.gravity = this.gravity;
      params.visible = this.clipEnabled;
      params.enabled = this.animated;
      params.orientation = this.duration;
      params.style = this.style;
      params.marginStart = this.margin;
      params.marginEnd = this.spacing;
      params.clickable = this.visible;
      params.focusable = this.enabled;
      return params;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // Uses exact class equality instead of instanceof, but ColumnStyle is final, so the
            // two checks give the same result here.
            if (ColumnStyle.class == otherClass) {
               ColumnStyle that = (ColumnStyle)other;
               // The ten primitive fields are compared first; style.equals is only called after
               // all of them match.
               if (this.columns == that.columns
                           && this.rows == that.rows
                           && this.gravity == that.gravity
                           && this.clipEnabled == that.clipEnabled
                           && this.animated == that.animated
                           && this.duration == that.duration
                           && this.margin == that.margin
                           && this.spacing == that.spacing
                           && this.visible == that.visible
                           && this.enabled == that.enabled
                           && this.style.equals(that.style))
               {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      Integer columns = this.columns;
      Integer rows = this.rows;
      Integer gravity = this.gravity;
      Boolean clipEnabled = this.clipEnabled;
      Boolean animated = this.animated;
      Integer duration = this.duration;
      Integer margin = this.margin;
      Integer spacing = this.spacing;
      Boolean visible = this.visible;
      Boolean enabled = this.enabled;
      // Every field that equals compares is hashed, so equal objects produce equal hashes; the
      // local boxed variables just supply Objects.hash with its arguments.
      return Objects.hash(columns, rows, gravity, clipEnabled, animated, duration, this.style, margin, spacing, enabled, visible);
   }
}
