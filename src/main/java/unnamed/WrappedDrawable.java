/*
 * Drawable base with two modes fixed by the constructor and kept in kind. The no-argument
 * constructor selects forwarding mode, where most overrides pass the call to a Drawable stored in
 * delegate and otherwise use Drawable's own behaviour. The View constructor selects paint mode:
 * delegate holds an anti-aliased Paint, an attach-state listener is registered on the view, and a
 * runnable is posted when the view is already attached. setAlpha and setColorFilter(ColorFilter)
 * always act on delegate as a Paint, and getOpacity reports TRANSPARENT in both modes.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class WrappedDrawable extends Drawable {
   // 1: forwards to the wrapped Drawable held in delegate; 0: delegate is the Paint used for drawing
   public final byte kind;
   /**
    * Holds the wrapped Drawable in forwarding mode and the Paint in paint mode; its meaning
    * depends on kind.
    */
   public Object delegate;
   
   public WrappedDrawable() {
      super();
      // delegate is not assigned here, so every forwarding method takes its fallback until a
      // Drawable is stored in it.
      this.kind = 1;
   }

   public WrappedDrawable(View v) {
      super();
      this.kind = 0;
      Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.delegate = fill;
      if (v != null) {
         // The listener only reports attach changes that happen after it is added, so a view that
         // is already attached gets a posted runnable instead.
         v.addOnAttachStateChangeListener(new AttachStateDispatcher(this, (byte) 6));
         if (v.isAttachedToWindow()) {
            v.post(new AttachRunnable(this, (byte) 13));
         }
      }
   }

   /**
    * Does nothing here; subclasses may override it.
    */
   public void onViewAttached() {
   }

   @Override
   public void applyTheme(Resources.Theme t) {
      // With no inner Drawable in forwarding mode the theme is dropped, not passed to super.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.applyTheme(t);
            break;
         default:
            super.applyTheme(t);
      }
   }

   public void onViewDetached() {
   }

   @Override
   public final void clearColorFilter() {
      // Unlike applyTheme, a missing inner Drawable falls back to Drawable's own clearColorFilter.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.clearColorFilter();
            else
               super.clearColorFilter();
            break;
         default:
            super.clearColorFilter();
      }
   }

   @Override
   public final Drawable getCurrent() {
      // Returns the inner Drawable's current drawable, so callers see the wrapped one rather than
      // this wrapper.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getCurrent() : super.getCurrent();
         default:
            return super.getCurrent();
      }
   }

   @Override
   public final int getMinimumHeight() {
      // Forwarding mode reports the inner Drawable's minimum, and otherwise Drawable's default.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getMinimumHeight() : super.getMinimumHeight();
         default:
            return super.getMinimumHeight();
      }
   }

   @Override
   public final int getMinimumWidth() {
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getMinimumWidth() : super.getMinimumWidth();
         default:
            return super.getMinimumWidth();
      }
   }

   @Override
   public int getOpacity() {
      // Fixed for both modes, so callers can never treat this drawable as covering its bounds.
      return PixelFormat.TRANSPARENT;
   }

   @Override
   public final boolean getPadding(Rect r) {
      // The boolean reports whether any padding was written into r, by the inner Drawable or by
      // super.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getPadding(r) : super.getPadding(r);
         default:
            return super.getPadding(r);
      }
   }

   @Override
   public final int[] getState() {
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getState() : super.getState();
         default:
            return super.getState();
      }
   }

   @Override
   public final Region getTransparentRegion() {
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.getTransparentRegion() : super.getTransparentRegion();
         default:
            return super.getTransparentRegion();
      }
   }

   @Override
   public final void jumpToCurrentState() {
      // In forwarding mode with no inner Drawable this call has no effect.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.jumpToCurrentState();
            break;
         default:
            super.jumpToCurrentState();
      }
   }

   @Override
   public boolean onLevelChange(int level) {
      // Calls setLevel, not onLevelChange, on the inner Drawable, so it stores the level and runs
      // its own handling. The result reports whether that changed its appearance.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.setLevel(level) : super.onLevelChange(level);
         default:
            return super.onLevelChange(level);
      }
   }

   /**
    * The alpha is written into the Paint from delegate rather than forwarded.
    */
   @Override
   public void setAlpha(int alpha) {
      ((Paint) this.delegate).setAlpha(alpha);
   }

   @Override
   public final void setChangingConfigurations(int configs) {
      // Falls back to super when there is no inner Drawable, so the value is not lost.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.setChangingConfigurations(configs);
            else
               super.setChangingConfigurations(configs);
            break;
         default:
            super.setChangingConfigurations(configs);
      }
   }

   @Override
   public final void setColorFilter(int color, PorterDuff.Mode mode) {
      // Forwarding mode sends the colour and mode to the inner Drawable; other cases use
      // Drawable's implementation of this overload.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.setColorFilter(color, mode);
            else
               super.setColorFilter(color, mode);
            break;
         default:
            super.setColorFilter(color, mode);
      }
   }

   /**
    * The filter is stored in the Paint, which is where drawing in paint mode reads it from.
    */
   @Override
   public void setColorFilter(ColorFilter f) {
      ((Paint) this.delegate).setColorFilter(f);
   }

   @Override
   public final void setFilterBitmap(boolean filter) {
      // With no inner Drawable in forwarding mode, bitmap filtering and the hotspot calls below
      // all do nothing.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.setFilterBitmap(filter);
            break;
         default:
            super.setFilterBitmap(filter);
      }
   }

   @Override
   public final void setHotspot(float x, float y) {
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.setHotspot(x, y);
            break;
         default:
            super.setHotspot(x, y);
      }
   }

   @Override
   public final void setHotspotBounds(int left, int top, int right, int bottom) {
      // The hotspot bounds are forwarded unchanged, so they stay in the same coordinates as this
      // drawable's bounds.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            if (inner != null)
               inner.setHotspotBounds(left, top, right, bottom);
            break;
         default:
            super.setHotspotBounds(left, top, right, bottom);
      }
   }

   @Override
   public final boolean setState(int[] stateSet) {
      // The result tells the caller whether the new state changed appearance and a redraw is
      // needed.
      switch (this.kind) {
         case 1:
            Drawable inner = (Drawable) this.delegate;
            return (inner != null) ? inner.setState(stateSet) : super.setState(stateSet);
         default:
            return super.setState(stateSet);
      }
   }
}
