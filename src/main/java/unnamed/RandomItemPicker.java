/*
 * Rolls through a list of Choice items. On each frame, updateOffset advances a fractional offset,
 * and whenever the offset passes the next whole round, the previous, current and next choices
 * shift by one. New items come from pickNext, which picks at random among available choices while
 * avoiding the last index. It falls back to fallback when none are available and returns
 * finalChoice once remaining runs out. When finalChoice becomes current, the reported position is
 * capped at round + 0.5, which isFinished and canAdvance test.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class RandomItemPicker {
    public final float scale;
    public final ArrayList<Choice> choices;
    public final Choice fallback;
    public final Choice finalChoice;
    public final Runnable onUpdate;
    public final TimedAnimator animator;
    /**
     * Also sets the starting count of remaining picks before finalChoice, and selects the timing
     * used in updateOffset.
     */
    public final byte kind;
    public Choice previous;
    public Choice current;
    public Choice next;
    public float offset = 0.0f;
    public int round;
    public int remaining;
    public int lastPickedIndex = -1;

    public RandomItemPicker(final Runnable onUpdate, final ArrayList<Choice> choices,
                     final Choice fallback, final Choice finalChoice,
                     final float scale, final int kind) {
        this.onUpdate = onUpdate;
        this.choices = choices;
        this.fallback = fallback;
        this.finalChoice = finalChoice;
        this.scale = scale;
        this.kind = (byte) kind;
        animator = new TimedAnimator(onUpdate, 300L, Interpolators2.DECELERATE);
        animator.setRepeat(true);
        // Starting at -0.5 with round 1, the first shift happens when offset reaches 1.0, because
        // floor(n) + 1 must exceed round.
        offset = -0.5f;
        round = 1;
        remaining = kind;
        previous = fallback;
        // These picks pass false, so they never count down remaining or return finalChoice.
        current = pickNext(false);
        next = pickNext(false);
    }

    public final void resetChoices() {
        fallback.reset();
        finalChoice.reset();
    }

    public final boolean canAdvance(final float n) {
        return current == finalChoice && offset + n >= round + 0.5f;
    }

    public final boolean isFinished() {
        if (current == finalChoice && offset >= round + 0.5f) return true;
        return false;
    }

    public final Choice pickNext(final boolean b) {
        if (b && finalChoice.isAvailable()) {
            int remaining = this.remaining;
            // Counts down only when b is true and finalChoice is available. For example, remaining
            // 2 lets two more random picks through, and the third call returns finalChoice.
            if (remaining <= 0) return finalChoice;
            --remaining;
            this.remaining = remaining;
        }
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < choices.size(); ++i) {
            if (i != lastPickedIndex) {
                if (choices.get(i).isAvailable())
                    list.add(i);
            }
        }
        // If the only available choice is the last one picked, repeating it is allowed instead of
        // returning fallback.
        if (list.isEmpty()) {
            int j = 0;
            while (j < choices.size()) {
                if (choices.get(j).isAvailable()) list.add(j);
                ++j;
            }
            if (list.isEmpty()) return fallback;
        }
        final boolean flag = AndroidUtilities.flag;
        // The random long is cast to int before the remainder, so the result lies in (-size,
        // size), and Math.abs turns it into an index from 0 to size - 1.
        final Integer value = list.isEmpty() ? null : list.get(Math.abs((int) Utilities.c.nextLong() % list.size()));
        lastPickedIndex = value;
        return choices.get(value);
    }

    public final void advance()
    {
        previous = current;
        current = finalChoice;
        next = null;
        // Jumps straight to finalChoice and places offset at the cap for the new round, so
        // isFinished becomes true at once.
        offset = (float) ++round + 0.5f;
    }

    public final float updateOffset(final boolean b, float n) {

        final int remaining = this.remaining;
        long n2;
        // Duration is 450 ms until the countdown starts, that is, while remaining is still at
        // least kind. After that it is 4500 ms for kind 3 and 2500 ms otherwise.
        if (remaining >= kind) {
            n2 = 450;
        } else if (kind == 3) {
            n2 = 4500;
        } else {
            n2 = 2500;
        }

        animator.duration = n2;
        // The frame delta is scaled by a speed between a kind-based base (0.75 or 2.0) and 7.5,
        // set by the animator's value, and then by scale.
        n = n * (AndroidUtilities.lerp(kind == 3 ? 0.75f : 2.0f, 7.5f, animator.nextValue(remaining >= kind))
                * scale) + offset;
        offset = n;
        if (n >= 0.0f && Math.floor(n) + 1.0 > round &&
            current != finalChoice) {
            previous = current;
            current = next;
            next = current == finalChoice ? null : pickNext(b);
            round = (int) Math.floor(n) + 1;
        }
        // The returned position is clamped at round + 0.5, while offset keeps the uncapped value.
        if (current == finalChoice) {
            return Math.min(n, round + 0.5f);
        }
        return n;
    }
}
