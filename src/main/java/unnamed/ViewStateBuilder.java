/*
 * Builds ButtonDrawable instances from three color sources and registers each with whichever
 * optional collaborators are set on its public fields: a queue of views, an attach tracker, a
 * scheduler with its parent group, and a queue of all drawables. createState and
 * createStateWithListener delegate to createStateFull with fromGpu false, and invalidateViews
 * redraws every queued view. setScheduler must supply both scheduler and parent before the
 * scheduled attach step will run.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ViewStateBuilder {
   public final ColorSource primary;
   public final ColorSource secondary;
   public final ColorSource tertiary;

    public boolean forceEnabled;
    public int offsetX, offsetY;
    public TimeQueue visibleViews;
    public CounterHolder attachTracker;
    public TimeQueue allStates;
    public BoundsUtil scheduler;
    public ViewGroup parent;

    public ViewStateBuilder(
            final ColorSource primary,
            final ColorSource secondary,
            final ColorSource tertiary
            ) {
       this.primary = primary;
       this.secondary = secondary;
       this.tertiary = tertiary;
    }

    public final ButtonDrawable createState(View view_dropdownBgCardView) {
        return createStateFull(view_dropdownBgCardView, null, false);
    }

    public final ButtonDrawable createStateWithListener(View view_dropdownBgCardView, ColorSource2 colorSource2_listener) {
        return createStateFull(view_dropdownBgCardView, colorSource2_listener, false);
    }

    public ButtonDrawable createStateFull(
            View view_dropdownBgCardView,
            ColorSource2 colorSource2_listener,
            boolean fromGpu) {
        ButtonDrawable buttonDrawable;

        // When all three sources are the same object, a ChainableElement builds the drawable
        // itself and no attachDrawable call is made.
        if(primary == secondary && secondary == tertiary) {
            if(primary instanceof ChainableElement) {
                buttonDrawable = ((ChainableElement) primary).createDrawable();
            }
            else {
                buttonDrawable = new ButtonDrawable(primary, primary, primary);
            }
        }
        else {
            buttonDrawable = new ButtonDrawable(primary, secondary, tertiary);
            // each distinct chainable source is told about the new drawable once
            if(primary instanceof ChainableElement) {
                ((ChainableElement)primary).attachDrawable(buttonDrawable);
            }
            if(secondary != primary) {
                if (secondary instanceof ChainableElement) {
                    ((ChainableElement) secondary).attachDrawable(buttonDrawable);
                }
            }
            if(tertiary != primary && tertiary != secondary) {
                if (tertiary instanceof ChainableElement) {
                    ((ChainableElement) tertiary).attachDrawable(buttonDrawable);
                }
            }
        }
        // forceEnabled only switches dynamic color on, and needsStateRefresh is set only when that
        // value actually changed.
        if(forceEnabled && buttonDrawable.dynamicColorEnabled == false) {
            buttonDrawable.dynamicColorEnabled = true;
            buttonDrawable.needsStateRefresh = true;
        }
        // The listener is null when called through createState.
        buttonDrawable.setColorSource(colorSource2_listener);
        // Offsets are copied at creation, so later changes to offsetX and offsetY affect only
        // drawables made afterwards.
        buttonDrawable.offsetX = offsetX;
        buttonDrawable.offsetY = offsetY;

        // A null view skips all view-based registration, but the drawable still reaches allStates.
        if(visibleViews != null && view_dropdownBgCardView != null) {
            visibleViews.add(view_dropdownBgCardView);
        }
        if(attachTracker != null && view_dropdownBgCardView != null) {
            attachTracker.entries.add(
                    new ViewAttachEntry(view_dropdownBgCardView, buttonDrawable));
        }
        if(scheduler != null && parent != null && view_dropdownBgCardView != null) {
            // The view reaches CallbackDispatcher4 only through a weak reference, together with
            // the drawable and mode byte 23.
            final WeakReference<View> weakRef = new WeakReference<>(view_dropdownBgCardView);
            scheduler.scheduleAttach(
                    view_dropdownBgCardView,
                    parent,
                    new CallbackDispatcher4(
                            buttonDrawable,
                            weakRef, (byte) 23),
                    fromGpu);
        }
       if(allStates != null) {
           allStates.add(buttonDrawable);
       }
        return buttonDrawable;
    }

    public final void invalidateViews() {
        if(visibleViews != null) {
            // Assumes visibleViews holds only Views, which is all that createStateFull adds to it.
            for (View view : (Iterable<View>) visibleViews) {
                view.invalidate();
            }
        }
    }

    /**
     * Replaces both values at once; setting either to null stops the scheduled attach step in
     * later createStateFull calls.
     */
    public final void setScheduler(BoundsUtil layerRenderScheduler, ViewGroup parentViewGroup) {
        scheduler = layerRenderScheduler;
        parent = parentViewGroup;
    }
}
