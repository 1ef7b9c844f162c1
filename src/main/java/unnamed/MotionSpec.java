/*
 * Builds a motion description from animators. Each ObjectAnimator contributes its property values
 * and a Timing (delay, duration, mapped interpolator, repeat count and repeat mode), both stored
 * under its property name. createFromResource inflates a resource and passes a list to
 * createFromAnimators, and either method can return null. Equality and hashing use only timings,
 * not propertyValues.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class MotionSpec {

    public final IndexedMapView timings;
    public final IndexedMapView propertyValues;

    public MotionSpec() {
        this.timings = new IndexedMapView(0);
        this.propertyValues = new IndexedMapView(0);
    }


    /**
     * Only the direct children of an AnimatorSet are used; a single animator of another kind is
     * wrapped in a one-element list. Returns null when inflation yields null or throws.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<Animator>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            // The log message includes the resource id in hex.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> objectAnimators) {
        MotionSpec spec = new MotionSpec();
        int count = objectAnimators.size();
        for (int i = 0; i < count; ++i) {
            Animator animator = objectAnimators.get(i);
            // Any animator that is not an ObjectAnimator aborts the whole build with null after
            // reporting it, discarding entries already added.
            if (!(animator instanceof ObjectAnimator)) {
                ErrorReporter3.reportError(animator, "Animator must be an ObjectAnimator: ");
                return null;
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String key = objectAnimator.getPropertyName();
            spec.propertyValues.put(key, objectAnimator.getValues());
            String key2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            // Platform interpolators are replaced: accelerate-decelerate or none becomes
            // primaryEase, accelerate becomes secondaryEase, decelerate becomes defaultEase. Any
            // other interpolator is kept as it is.
            if ((timeInterpolator instanceof AccelerateDecelerateInterpolator) || timeInterpolator == null) {
                timeInterpolator = Interpolators.primaryEase;
            } else if (timeInterpolator instanceof AccelerateInterpolator) {
                timeInterpolator = Interpolators.secondaryEase;
            } else if (timeInterpolator instanceof DecelerateInterpolator) {
                timeInterpolator = Interpolators.defaultEase;
            }

            Timing timing = new Timing();
            // These defaults are overwritten a few lines below with the animator's own repeat
            // values.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.startDelay = startDelay;
            timing.duration = duration;
            timing.interpolator = timeInterpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(key2, timing);
        }
        return spec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MotionSpec)) return false;
        MotionSpec motionSpec = (MotionSpec) obj;
        // Two specs with equal timings count as equal even if their property values differ;
        // hashCode also uses only timings, so the two stay consistent.
        return this.timings.equals(motionSpec.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        // The hex identity hash distinguishes instances in log output.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " timings: " + timings + "}\n";
    }
}
