/*
 * Queues item animations and plays them in staged batches. The animate*Internal methods and
 * endNoChangeAnimation only record holders in four pending lists and preset view offsets, alpha
 * and scale. runPendingAnimations then fades out pendingPersistence at once and hands the moves,
 * changes and pendingRemovals to batch runnables, posting them with delays when shouldStagger is
 * set. Holders with running ViewPropertyAnimators sit in separate lists, and isRunning checks all
 * of them. endAnimation and endAnimations snap views to their end state and report completion.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.telegram.messenger.BuildFlags;

public class ListItemAnimator extends AbstractChangeAnimator {
    /**
     * This is static, so it is shared by all instances. prepareForAnimation fills it lazily with
     * the interpolator that a fresh ValueAnimator reports.
     */
    public static TimeInterpolator DEFAULT_INTERPOLATOR;
    /**
     * When non-null, this is used for move animations instead of translationInterpolator.
     */
    public Interpolators2 customInterpolator;
    /**
     * Holders queued by animateRemoveInternal. runPendingAnimations fades each one out through
     * runRemoveAnimation before starting any other batch.
     */
    public final ArrayList pendingPersistence = new ArrayList<>();
    /**
     * Holders queued by endNoChangeAnimation, with alpha already set to 0. runPendingAnimations
     * starts this batch last, after the delays of the other stages.
     */
    public final ArrayList pendingRemovals = new ArrayList<>();
    /**
     * MoveInfo records from animateMoveInternal, waiting for runPendingAnimations.
     */
    public final ArrayList pendingMoves = new ArrayList<>();
    /**
     * ChangeInfo records from animateChangeInternal, waiting for runPendingAnimations.
     */
    public final ArrayList pendingChanges = new ArrayList<>();
    /**
     * Each entry in these three lists is a batch copied out of a pending list by
     * runPendingAnimations. endAnimation removes a batch once it empties.
     */
    public final ArrayList removeAnimationLists = new ArrayList<>();
    public final ArrayList moveAnimationLists = new ArrayList<>();
    public final ArrayList changeAnimationLists = new ArrayList<>();
    /**
     * Both caches are cleared by dispatchFinishedWhenDone and are not checked by isRunning.
     */
    public final ArrayList moveCache = new ArrayList<>();
    public final ArrayList changeCache = new ArrayList<>();
    /**
     * Holders whose ViewPropertyAnimator is running. endAnimations cancels these through
     * cancelAll, and endAnimation drops a holder from each of them.
     */
    public final ArrayList fadeOutAnimations = new ArrayList<>();
    public final ArrayList moveAnimations = new ArrayList<>();
    public final ArrayList removeAnimations = new ArrayList<>();
    public final ArrayList changeAnimations = new ArrayList<>();
    /**
     * When false, runPendingAnimations starts every batch at once instead of posting the later
     * batches after the earlier stages.
     */
    public boolean shouldStagger = true;
    public byte flags = 0;

    static {
        final boolean enabled = BuildFlags.ENABLED;
    }

    public void animateChangePair(final ChangeInfo changeinfo) {
        Object holder;
        holder = changeinfo.oldHolder != null ? changeinfo.oldHolder.itemView : null;
        final View oldItemView = (View)holder;
        holder = changeinfo.newHolder != null ? changeinfo.newHolder.itemView : null;
        final View newItemView = (View)holder;
        final ArrayList changeAnimators = this.changeAnimations;
        // The old view slides by the layout delta and fades out over changeDuration.
        if (oldItemView != null) {
            final ViewPropertyAnimator oldViewAnim = oldItemView.animate().setDuration(this.changeDuration).setStartDelay(0L);
            // The holder is tracked before the animation starts, so isRunning reports true from
            // the moment it is set up.
            changeAnimators.add(changeinfo.oldHolder);
            oldViewAnim.translationX(changeinfo.toX - changeinfo.fromX);
            oldViewAnim.translationY(changeinfo.toY - changeinfo.fromY);
            oldViewAnim.alpha(0.0f);
            // getTargetScale returns 0 by default, so scaling only happens when an override
            // returns a positive value.
            if (this.getTargetScale(oldItemView) > 0.0f) {
                oldViewAnim.scaleX(1.0f - this.getTargetScale(oldItemView)).scaleY(1.0f - this.getTargetScale(oldItemView));
            }
            // Tag 0 marks the old side for the update handler and the listener; the new side uses
            // tag 1.
            oldViewAnim.setUpdateListener(new AnimationUpdateHandler(this, changeinfo, (byte) 0));
            oldViewAnim.setStartDelay(0L).setInterpolator(this.removeInterpolator).setListener(new ChangeAnimatorListener(this, changeinfo, oldViewAnim, oldItemView, (byte) 0)).start();
        }
        if (newItemView != null) {
            final ViewPropertyAnimator newViewAnimation = newItemView.animate();
            changeAnimators.add(changeinfo.newHolder);
            // A start delay of getTotalDuration minus moveDuration makes the fade-in end with the
            // total duration. For example, a total of 300 and a move of 200 start it at 100.
            newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(this.moveDuration).setStartDelay(this.getTotalDuration() - this.moveDuration).setInterpolator(this.removeInterpolator).alpha(1.0f);
            if (this.getTargetScale(newItemView) > 0.0f) {
                newViewAnimation.scaleX(1.0f).scaleY(1.0f);
            }
            newViewAnimation.setUpdateListener(new AnimationUpdateHandler(this, changeinfo, (byte) 1));
            newViewAnimation.setListener(new ChangeAnimatorListener(this, changeinfo, newViewAnimation, newItemView, (byte) 1)).start();
        }
    }

    public void animateMoveImpl(final ViewHolder viewHolder, final MoveInfo moveInfo) {
        final int fromX = moveInfo.fromX;
        final int fromY = moveInfo.fromY;
        final int toX = moveInfo.toX;
        final int toY = moveInfo.toY;
        final View view = viewHolder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        // Only the axes that moved are animated back to 0, because animateMoveInternal already
        // offset the view by the negative delta.
        if (deltaX != 0) {
            view.animate().translationX(0.0f);
        }
        if (deltaY != 0) {
            view.animate().translationY(0.0f);
        }
        final ViewPropertyAnimator animation = view.animate();
        this.moveAnimations.add(viewHolder);
        animation.setUpdateListener(new CallbackDispatcher(this, viewHolder, (byte) 11));
        final Interpolators2 interpolator = this.customInterpolator;
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        else {
            animation.setInterpolator(this.translationInterpolator);
        }
        // The duration comes from getAddDuration, and the listener receives both deltas and the
        // view.
        animation.setDuration(this.getAddDuration()).setStartDelay(0L).setListener(new MoveAnimatorListener(this, viewHolder, deltaX, view, deltaY, animation, (byte) 0)).start();
    }

    /**
     * These empty methods are hooks. Of them, only onAnimationStarting and onAnimationEnded are
     * called by this class's own methods.
     */
    public void onRemoveFinished(final ViewHolder item) {
    }

    public void onMoveStarting() {
    }

    public void onRemoveStarting() {
    }

    public void onAddFinished(final ViewHolder item) {
    }

    public void onAnimationEnded() {
    }

    /**
     * Does nothing while any list still holds work, so endAnimation can call it after each
     * single-holder cleanup. The caches are cleared after the finished callback and the
     * onAnimationEnded hook.
     */
    public final void dispatchFinishedWhenDone() {
        if (!this.isRunning()) {
            this.dispatchAnimationsFinished();
            this.onAnimationEnded();
            this.moveCache.clear();
            this.changeCache.clear();
        }
    }

    public final void cancelAll(final ArrayList viewHolders) {
        // Cancels each holder's view animator, walking from the end of the list.
        for (int i = viewHolders.size() - 1; i >= 0; --i) {
            ((ViewHolder)viewHolders.get(i)).itemView.animate().cancel();
        }
    }

    /**
     * Clears whichever sides are still set, resetting their views through clearChangeView. The
     * ChangeInfo itself stays in its list.
     */
    public final void endChangePair(final ChangeInfo changeinfo) {
        if (changeinfo.oldHolder != null) {
            this.clearChangeView(changeinfo, changeinfo.oldHolder);
        }
        if (changeinfo.newHolder != null) {
            this.clearChangeView(changeinfo, changeinfo.newHolder);
        }
    }

    public void onAnimationStarting() {
    }

    /**
     * runPendingAnimations uses this as the stagger delay for the move batch. It returns
     * animateDuration, which is also the delay for the change batch.
     */
    public long getRemoveDuration2() {
        return this.animateDuration;
    }

    public final void endChangesFor(final ArrayList list, final ViewHolder viewHolder) {
        // Walks backwards so that removing an entry does not skip the next one. A ChangeInfo is
        // dropped only when this call cleared a side and both sides are now null.
        for (int i = list.size() - 1; i >= 0; --i) {
            final ChangeInfo changeinfo = (ChangeInfo) list.get(i);
            if (this.clearChangeView(changeinfo, viewHolder) && changeinfo.oldHolder == null && changeinfo.newHolder == null) {
                list.remove(changeinfo);
            }
        }
    }

    /**
     * Later batches wait for the first stage plus the longer of the other two. For example, start
     * 120, dur 250 and dur2 300 give 420.
     */
    public long computeDelay(final long start, final long dur, final long dur2) {
        return start + Math.max(dur, dur2);
    }

    /**
     * Returns false and changes nothing when viewHolder is neither side. Otherwise it nulls that
     * side and restores alpha 1 and translation 0, plus scale 1 when the target scale is positive.
     * It then clears the holder's animation state.
     */
    public boolean clearChangeView(final ChangeInfo changeInfo, final ViewHolder viewHolder) {
        final boolean changeCleared = false;
        if (changeInfo.newHolder == viewHolder) {
            changeInfo.newHolder = null;
        }
        else {
            if (changeInfo.oldHolder != viewHolder) {
                return changeCleared;
            }
            changeInfo.oldHolder = null;
        }
        final View viewItem = viewHolder.itemView;
        viewItem.setAlpha(1.0f);
        if (this.getTargetScale(viewItem) > 0.0f) {
            viewItem.setScaleX(1.0f);
            viewItem.setScaleY(1.0f);
        }
        viewItem.setTranslationX(0.0f);
        viewItem.setTranslationY(0.0f);
        this.clearViewAnimation(viewHolder);
        return true;
    }

    /**
     * Appearing and disappearing views are scaled to 1 minus this value. The default of 0 turns
     * every scale branch off.
     */
    public float getTargetScale(final View view) {
        return 0.0f;
    }

    /**
     * Resets the view animator to the cached default interpolator. It then ends any animation
     * still tracked for the holder, so new values are preset on a settled view.
     */
    public final void prepareForAnimation(final ViewHolder viewHolder) {
        if (ListItemAnimator.DEFAULT_INTERPOLATOR == null) {
            ListItemAnimator.DEFAULT_INTERPOLATOR = new ValueAnimator().getInterpolator();
        }
        viewHolder.itemView.animate().setInterpolator(ListItemAnimator.DEFAULT_INTERPOLATOR);
        this.endAnimation(viewHolder);
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(final ViewHolder viewHolder, final List payloads) {
        // True when payloads are present; otherwise the answer comes from isReadyForAnimation.
        return !payloads.isEmpty() || this.isReadyForAnimation(viewHolder);
    }

    @Override
    public void endAnimation(final ViewHolder viewHolder) {
        final View itemView = viewHolder.itemView;
        // Cancelling first stops a running animator from overwriting the values reset below.
        itemView.animate().cancel();
        // Reverse loops let entries be removed by index while iterating.
        for (int i = this.pendingMoves.size() - 1; i >= 0; --i) {
            if (((MoveInfo) this.pendingMoves.get(i)).holder == viewHolder) {
                itemView.setTranslationY(0.0f);
                itemView.setTranslationX(0.0f);
                this.dispatchMoveFinished(viewHolder);
                this.pendingMoves.remove(i);
            }
        }
        this.endChangesFor(this.pendingChanges, viewHolder);
        // A holder still waiting in pendingPersistence gets full alpha and scale back and its
        // animation state cleared. No finished callback is dispatched for it here.
        if (this.pendingPersistence.remove(viewHolder)) {
            itemView.setAlpha(1.0f);
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
            this.clearViewAnimation(viewHolder);
        }
        // endNoChangeAnimation set alpha to 0 on pendingRemovals holders, so the view is made
        // visible and reported through dispatchChangeFinished.
        if (this.pendingRemovals.remove(viewHolder)) {
            itemView.setAlpha(1.0f);
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
            this.dispatchChangeFinished(viewHolder);
        }
        for (int j = this.changeAnimationLists.size() - 1; j >= 0; --j) {
            final ArrayList changes = (ArrayList) this.changeAnimationLists.get(j);
            this.endChangesFor(changes, viewHolder);
            if (changes.isEmpty()) {
                this.changeAnimationLists.remove(j);
            }
        }
        // In each batch only the first matching MoveInfo is finished, and then the inner loop
        // stops. A batch left empty is removed from moveAnimationLists.
        for (int k = this.moveAnimationLists.size() - 1; k >= 0; --k) {
            final ArrayList moves = (ArrayList) this.moveAnimationLists.get(k);
            int n;
            for (n = moves.size() - 1; n >= 0; --n) {
                if (((MoveInfo) moves.get(n)).holder == viewHolder) {
                    itemView.setTranslationY(0.0f);
                    itemView.setTranslationX(0.0f);
                    this.dispatchMoveFinished(viewHolder);
                    moves.remove(n);
                    if (moves.isEmpty()) {
                        this.moveAnimationLists.remove(k);
                        break;
                    }
                    break;
                }
            }
        }
        for (int l = this.removeAnimationLists.size() - 1; l >= 0; --l) {
            final ArrayList removes = (ArrayList) this.removeAnimationLists.get(l);
            if (removes.remove(viewHolder)) {
                itemView.setAlpha(1.0f);
                if (this.getTargetScale(itemView) > 0.0f) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                }
                this.dispatchChangeFinished(viewHolder);
                if (removes.isEmpty()) {
                    this.removeAnimationLists.remove(l);
                }
            }
        }
        // Dropping the holder from every running list lets isRunning turn false.
        if (this.removeAnimations.remove(viewHolder)) {
            final boolean enabled = BuildFlags.ENABLED;
        }
        if (this.fadeOutAnimations.remove(viewHolder)) {
            final boolean enabled = BuildFlags.ENABLED;
        }
        if (this.changeAnimations.remove(viewHolder)) {
            final boolean enabled = BuildFlags.ENABLED;
        }
        if (this.moveAnimations.remove(viewHolder)) {
            final boolean enabled = BuildFlags.ENABLED;
        }
        // Called last so it sees every list after this holder has been removed.
        this.dispatchFinishedWhenDone();
    }

    public void onChangeStarting() {
    }

    @Override
    public void endAnimations() {
        // Pending moves never started, so they are snapped to zero translation and reported as
        // finished.
        for (int i = this.pendingMoves.size() - 1; i >= 0; --i) {
            final MoveInfo item = (MoveInfo) this.pendingMoves.get(i);
            final View view = item.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            this.dispatchMoveFinished(item.holder);
            this.pendingMoves.remove(i);
        }
        // pendingPersistence holders only have their animation state cleared; no callback is sent
        // for them.
        for (int j = this.pendingPersistence.size() - 1; j >= 0; --j) {
            this.clearViewAnimation((ViewHolder) this.pendingPersistence.get(j));
            this.pendingPersistence.remove(j);
        }
        // pendingRemovals holders are made fully visible and reported through
        // dispatchChangeFinished.
        for (int k = this.pendingRemovals.size() - 1; k >= 0; --k) {
            final ViewHolder viewHolder = (ViewHolder) this.pendingRemovals.get(k);
            final View itemView = viewHolder.itemView;
            itemView.setAlpha(1.0f);
            if (this.getTargetScale(itemView) > 0.0f) {
                itemView.setScaleX(1.0f);
                itemView.setScaleY(1.0f);
            }
            this.dispatchChangeFinished(viewHolder);
            this.pendingRemovals.remove(k);
        }
        // pendingChanges is cleared after every pair in it has been ended.
        for (int l = this.pendingChanges.size() - 1; l >= 0; --l) {
            this.endChangePair((ChangeInfo) this.pendingChanges.get(l));
        }
        this.pendingChanges.clear();
        // If flushing the pending lists left every list empty, the method returns before
        // cancelling or dispatching anything.
        if (!this.isRunning()) {
            return;
        }
        for (int i = this.moveAnimationLists.size() - 1; i >= 0; --i) {
            final ArrayList moves = (ArrayList) this.moveAnimationLists.get(i);
            for (int j = moves.size() - 1; j >= 0; --j) {
                final MoveInfo item = (MoveInfo) moves.get(j);
                final View view = item.holder.itemView;
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                this.dispatchMoveFinished(item.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    this.moveAnimationLists.remove(moves);
                }
            }
        }
        for (int i = this.removeAnimationLists.size() - 1; i >= 0; --i) {
            final ArrayList removes = (ArrayList) this.removeAnimationLists.get(i);
            for (int j = removes.size() - 1; j >= 0; --j) {
                final ViewHolder viewHolder = (ViewHolder) removes.get(j);
                final View itemView = viewHolder.itemView;
                itemView.setAlpha(1.0f);
                if (this.getTargetScale(itemView) > 0.0f) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                }
                this.dispatchChangeFinished(viewHolder);
                removes.remove(j);
                if (removes.isEmpty()) {
                    this.removeAnimationLists.remove(removes);
                }
            }
        }
        for (int i = this.changeAnimationLists.size() - 1; i >= 0; --i) {
            final ArrayList changes = (ArrayList) this.changeAnimationLists.get(i);
            for (int j = changes.size() - 1; j >= 0; --j) {
                this.endChangePair((ChangeInfo) changes.get(j));
                if (changes.isEmpty()) {
                    this.changeAnimationLists.remove(changes);
                }
            }
        }
        // Running animators are cancelled once the batches are settled, and then the finished
        // callback is dispatched.
        this.cancelAll(this.removeAnimations);
        this.cancelAll(this.moveAnimations);
        this.cancelAll(this.fadeOutAnimations);
        this.cancelAll(this.changeAnimations);
        this.dispatchAnimationsFinished();
    }

    @Override
    public final boolean isRunning() {
        return !this.pendingRemovals.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingPersistence.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty() || !this.fadeOutAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.moveAnimationLists.isEmpty() || !this.removeAnimationLists.isEmpty() || !this.changeAnimationLists.isEmpty();
    }

    @Override
    public void runPendingAnimations() {
        // Each flag is true when its list is empty: toRemove is for pendingPersistence, toMove for
        // pendingMoves, toChange for pendingChanges and toAdd for pendingRemovals.
        final boolean toRemove = this.pendingPersistence.isEmpty();
        final boolean toMove = this.pendingMoves.isEmpty();
        final boolean toChange = this.pendingChanges.isEmpty();
        final boolean toAdd = this.pendingRemovals.isEmpty();
        if (toRemove && toMove && toAdd && toChange) {
            return;
        }
        // The fade-outs start right away and form the first stage.
        for (final Object p : this.pendingPersistence) {
            this.runRemoveAnimation((ViewHolder) p);
        }
        this.pendingPersistence.clear();
        if (!toMove) {
            // The batch is copied so new calls can refill pendingMoves while it runs. It is
            // registered in moveAnimationLists before it starts, so isRunning covers it.
            final ArrayList list = new ArrayList<>();
            list.addAll(this.pendingMoves);
            this.moveAnimationLists.add(list);
            this.pendingMoves.clear();
            final AnimationBatchRunnable r = new AnimationBatchRunnable(this, list, (byte)0);
            // With staggering and a fade-out stage, the moves are posted on the first moved view
            // after getRemoveDuration2; otherwise they run now.
            if (this.shouldStagger && !toRemove) {
                final View view = ((MoveInfo) list.get(0)).holder.itemView;
                final long removeDelay = this.getRemoveDuration2();
                final WeakHashMap viewMap = oie.a;
                view.postOnAnimationDelayed(r, removeDelay);
            }
            else {
                r.run();
            }
        }
        if (!toChange) {
            // Changes follow the same pattern, posted after animateDuration on the first pair's
            // old view.
            final ArrayList changes = new ArrayList<>();
            changes.addAll(this.pendingChanges);
            this.changeAnimationLists.add(changes);
            this.pendingChanges.clear();
            final DispatchTask dispatchTask = new DispatchTask(this, changes, false, (byte)9);
            if (this.shouldStagger && !toRemove) {
                final View changeView = ((ChangeInfo) changes.get(0)).oldHolder.itemView;
                final long animateDuration = this.animateDuration;
                final WeakHashMap viewMap = oie.a;
                changeView.postOnAnimationDelayed(dispatchTask, animateDuration);
            }
            else {
                dispatchTask.run();
            }
        }
        if (toAdd) {
            return;
        }
        // This batch waits for whichever earlier stages ran. For example, with all three present
        // the delay is animateDuration plus the larger of getAddDuration and getTotalDuration.
        final ArrayList additions = new ArrayList<>();
        additions.addAll(this.pendingRemovals);
        this.removeAnimationLists.add(additions);
        this.pendingRemovals.clear();
        final AnimationBatchRunnable delay = new AnimationBatchRunnable(this, additions, (byte)1);
        // toRemove ^ true is the same as !toRemove. The branch is taken when staggering is on and
        // at least one earlier stage exists.
        if (this.shouldStagger && (toRemove ^ true || toMove ^ true || toChange ^ true)) {
            long removeDelay = 0L;
            if (!toRemove) {
                removeDelay = this.animateDuration;
            }
            long moveDelay;
            if (toMove) {
                moveDelay = 0L;
            }
            else {
                moveDelay = this.getAddDuration();
            }
            long changeDelay = 0L;
            if (!toChange) {
                changeDelay = this.getTotalDuration();
            }
            final View additionView = ((ViewHolder)additions.get(0)).itemView;
            final long computeDelay = this.computeDelay(removeDelay, moveDelay, changeDelay);
            final WeakHashMap viewMap = oie.a;
            additionView.postOnAnimationDelayed(delay, computeDelay);
        }
        else {
            delay.run();
        }
    }

    public void runRemoveAnimation(final ViewHolder viewHolder) {
        final ViewHolder holder = viewHolder;
        final View view = holder.itemView;
        final ViewPropertyAnimator animate = view.animate();
        // The holder is tracked before the animation starts, so isRunning includes it.
        this.removeAnimations.add(holder);
        // A positive startDelay brings the view to the front of its siblings before it fades.
        if (this.startDelay > 0L) {
            view.bringToFront();
        }
        // Fades to alpha 0 with moveInterpolator over animateDuration. With the default target
        // scale of 0, the scale calls keep the view at 1.
        animate.setDuration(this.animateDuration).setStartDelay(this.startDelay).setInterpolator(this.moveInterpolator).alpha(0.0f);
        animate.scaleX(1.0f - this.getTargetScale(view));
        animate.scaleY(1.0f - this.getTargetScale(view));
        animate.setUpdateListener(new RemoveUpdateListener(this, viewHolder, (byte) 0));
        animate.setListener(new ItemAnimatorListener(this, holder, animate, view)).start();
    }

    @Override
    public void endNoChangeAnimation(final ViewHolder viewHolder) {
        // prepareForAnimation ends any leftover animation before the view is hidden.
        this.prepareForAnimation(viewHolder);
        final View v = viewHolder.itemView;
        // The view starts invisible, and shrunk if a target scale is set. runPendingAnimations
        // brings it in with the last batch.
        v.setAlpha(0.0f);
        if (this.getTargetScale(v) > 0.0f) {
            v.setScaleX(1.0f - this.getTargetScale(v));
            v.setScaleY(1.0f - this.getTargetScale(v));
        }
        this.pendingRemovals.add(viewHolder);
        this.onAnimationStarting();
    }

    @Override
    public boolean animateChangeInternal(final ViewHolder oldHolder, final ViewHolder newHolder, final IntPair3 intPair3, final int fromLeft, final int fromTop, final int toLeft, final int toTop) {
        // When both sides are the same holder, the change is handled as a plain move.
        if (oldHolder == newHolder) {
            return this.animateMoveInternal(oldHolder, intPair3, fromLeft, fromTop, toLeft, toTop);
        }
        // The current translation and alpha are read before prepareForAnimation, whose
        // endAnimation may reset them. They are written back afterwards so the old view keeps its
        // on-screen look.
        final float prevTranslationX = oldHolder.itemView.getTranslationX();
        final float prevTranslationY = oldHolder.itemView.getTranslationY();
        final float alpha = oldHolder.itemView.getAlpha();
        this.prepareForAnimation(oldHolder);
        // The delta subtracts the current translation. For example, fromLeft 0, toLeft 100 and a
        // translation of 30 give a deltaX of 70.
        final int deltaX = (int)(toLeft - fromLeft - prevTranslationX);
        final int deltaY = (int)(toTop - fromTop - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            this.prepareForAnimation(newHolder);
            // The new view is placed invisibly where the old one appears, so animateChangePair can
            // slide it to 0 and fade it in.
            newHolder.itemView.setTranslationX((float)(-deltaX));
            newHolder.itemView.setTranslationY((float)(-deltaY));
            newHolder.itemView.setAlpha(0.0f);
            if (this.getTargetScale(newHolder.itemView) > 0.0f) {
                newHolder.itemView.setScaleX(1.0f - this.getTargetScale(newHolder.itemView));
                newHolder.itemView.setScaleY(1.0f - this.getTargetScale(newHolder.itemView));
            }
        }
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
        this.onAnimationStarting();
        return true;
    }

    @Override
    public boolean animateMoveInternal(final ViewHolder viewHolder, final IntPair3 intPair3, final int fromX, final int fromY, final int toX, final int toY) {
        final View view = viewHolder.itemView;
        // The start includes the current translation, so an interrupted move continues from where
        // the view is drawn. For example, fromX 100 with a translation of 20 and toX 150 gives
        // startX 120 and deltaX 30.
        final int startX = fromX + (int)viewHolder.itemView.getTranslationX();
        final int startY = fromY + (int)viewHolder.itemView.getTranslationY();
        this.prepareForAnimation(viewHolder);
        final int deltaX = toX - startX;
        final int deltaY = toY - startY;
        // If there is no movement on either axis, the move finishes at once, nothing is queued and
        // the method returns false.
        if (deltaX == 0) {
            if (deltaY == 0) {
                this.dispatchMoveFinished(viewHolder);
                return false;
            }
        }
        else {
            // The view is offset by the negative delta so it stays in place visually until
            // animateMoveImpl animates the translation to 0.
            view.setTranslationX((float)(-deltaX));
        }
        if (deltaY != 0) {
            view.setTranslationY((float)(-deltaY));
        }
        this.pendingMoves.add(new MoveInfo(viewHolder, startX, startY, toX, toY));
        this.onAnimationStarting();
        return true;
    }

    @Override
    public void animateRemoveInternal(final ViewHolder viewHolder, final IntPair3 intPair3) {
        // The holder is only queued here; runPendingAnimations starts the fade-out.
        this.prepareForAnimation(viewHolder);
        this.pendingPersistence.add(viewHolder);
        this.onAnimationStarting();
    }

}
