/*
 * Animates the items of a RecyclerView2 when they are added, removed, moved or changed. s, p, r
 * and q only queue a holder in a pending list and preset its view. m then starts one pass of
 * animations from those lists, in the order removals, moves, changes, additions, and records each
 * animated holder in a running list. f ends everything queued or running for one holder and g does
 * so for all holders, resetting view properties, while k reports whether any list is still
 * non-empty.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public final class DefaultItemAnimatorCompat extends lic {
    /**
     * Shared by every instance; prepareAnimation fills it on first use with the default
     * interpolator of a fresh ValueAnimator.
     */
    public static TimeInterpolator interpolator;

    /**
     * Calls e only when k reports nothing pending or running, so f can call it after every cleanup
     * and e still runs only after the last one.
     */
    public final void dispatchFinishedWhenDone() {
        if (!k()) {
            e();
        }
    }
    /**
     * Filled by s, p, r and q; m empties these four lists each time it runs.
     */
    public ArrayList pendingRemovals;
    public ArrayList pendingAdditions;
    public ArrayList pendingMoves;
    public ArrayList pendingChanges;
    /**
     * Batches copied from the pending lists by m; f and g search them for holders whose views
     * still need resetting.
     */
    public ArrayList additionsList;
    public ArrayList movesList;
    public ArrayList changesList;
    /**
     * Holders whose view animations m has started; k counts them as running and g cancels their
     * animations.
     */
    public ArrayList addAnimations;
    public ArrayList moveAnimations;
    public ArrayList removeAnimations;
    public ArrayList changeAnimations;
    public RecyclerView2 recyclerView;

    /**
     * Walks from the end so removing an entry leaves the indices still to visit unchanged; an
     * entry is dropped only once both of its holders have been cleared.
     */
    public final void clearChangesFor(ArrayList list, yxa holder) {
        int index = list.size() - 1;
        while (index >= 0) {
            ChangeInfo changeInfo = (ChangeInfo) list.get(index);
            if (this.endChangeAnimation(changeInfo, holder)) {
                if (changeInfo.oldHolder == null) {
                    if (changeInfo.newHolder == null) {
                        list.remove(changeInfo);
                    }
                }
            }
            --index;
        }
    }

    /**
     * Clears whichever slot of changeInfo holds holder, checking newHolder first, then resets the
     * view to alpha 1 and zero translation and calls d. Returns false, changing nothing, when
     * holder is in neither slot.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, yxa holder) {
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != holder) {
                return false;
            }

            changeInfo.oldHolder = null;
        }

        View view = holder.a;
        view.setAlpha(1.0F);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        this.d(holder);
        return true;
    }

    /**
     * Runs before each queueing method records a holder. It gives the view's animator the shared
     * interpolator, then f ends any earlier work for the holder so the new animation starts from
     * reset view properties.
     */
    public final void prepareAnimation(yxa holder) {
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }

        holder.a.animate().setInterpolator(interpolator);
        this.f(holder);
    }

    @Override
    public final boolean c(yxa viewHolder, List payloads) {
        return !payloads.isEmpty() || this.t(viewHolder);
    }

    @Override
    public final void f(yxa item) {
        ArrayList additionsList = this.additionsList;
        ArrayList movesList = this.movesList;
        ArrayList changesList = this.changesList;
        final View v = item.a;
        v.animate().cancel();

        // Walks backwards so removing an index keeps the indices still to visit valid.
        for (int index = this.pendingMoves.size() - 1; index >= 0; --index) {
            MoveInfo moveInfo = (MoveInfo) this.pendingMoves.get(index);
            if (moveInfo.holder == item) {
                v.setTranslationY(0.0F);
                v.setTranslationX(0.0F);
                this.v(item);
                this.pendingMoves.remove(index);
            }
        }

        this.clearChangesFor(this.pendingChanges, item);
        // ArrayList.remove returns true only if the holder was queued, so d runs only for a holder
        // that was pending removal.
        if (this.pendingRemovals.remove(item)) {
            v.setTranslationY(0.0F);
            this.d(item);
        }

        if (this.pendingAdditions.remove(item)) {
            v.setAlpha(1.0F);
            v.setTranslationY(0.0F);
            this.u(item);
        }

        // Batches emptied by the cleanup are dropped, because k reports work as long as
        // changesList holds any batch, even an empty one.
        for (int index = changesList.size() - 1; index >= 0; --index) {
            ArrayList changes = (ArrayList) changesList.get(index);
            this.clearChangesFor(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(index);
            }
        }

        for (int index = movesList.size() - 1; index >= 0; --index) {
            ArrayList moves = (ArrayList) movesList.get(index);
            for (int moveIndex = moves.size() - 1; moveIndex >= 0; --moveIndex) {
                MoveInfo moveInfo = (MoveInfo) moves.get(moveIndex);
                if (moveInfo.holder != item) {
                    continue;
                }

                v.setTranslationY(0.0F);
                v.setTranslationX(0.0F);
                this.v(item);
                moves.remove(moveIndex);
                if (moves.isEmpty()) {
                    movesList.remove(index);
                }
                // Stops after the first matching move in this batch; the outer walk then goes on
                // to the previous batch.
                break;
            }
        }

        for (int index = additionsList.size() - 1; index >= 0; --index) {
            ArrayList additions = (ArrayList) additionsList.get(index);
            if (additions.remove(item)) {
                v.setTranslationY(0.0F);
                this.u(item);
                if (additions.isEmpty()) {
                    additionsList.remove(index);
                }
            }
        }

        // Lets e run if this holder was the last pending or running work.
        this.dispatchFinishedWhenDone();
    }

    @Override
    public final void g() {
        ArrayList pendingChanges = this.pendingChanges;
        ArrayList changesList = this.changesList;
        ArrayList additionsList = this.additionsList;
        ArrayList movesList = this.movesList;
        ArrayList pendingAdditions = this.pendingAdditions;
        ArrayList pendingRemovals = this.pendingRemovals;
        ArrayList pendingMoves = this.pendingMoves;

        // Undoes the offset that r set, putting the view back at translation 0.
        for (int index = pendingMoves.size() - 1; index >= 0; --index) {
            MoveInfo moveInfo = (MoveInfo) pendingMoves.get(index);
            View view = moveInfo.holder.a;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            this.v(moveInfo.holder);
            pendingMoves.remove(index);
        }

        for (int index = pendingRemovals.size() - 1; index >= 0; --index) {
            this.d((yxa) pendingRemovals.get(index));
            pendingRemovals.remove(index);
        }

        // p queues additions at alpha 0, so alpha is restored to 1 here.
        for (int index = pendingAdditions.size() - 1; index >= 0; --index) {
            yxa holder = (yxa) pendingAdditions.get(index);
            holder.a.setAlpha(1.0F);
            holder.a.setTranslationY(0.0F);
            this.u(holder);
            pendingAdditions.remove(index);
        }

        // Both holders of each change are ended; the list is then cleared in one step rather than
        // entry by entry.
        for (int index = pendingChanges.size() - 1; index >= 0; --index) {
            ChangeInfo changeInfo = (ChangeInfo) pendingChanges.get(index);
            yxa oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                this.endChangeAnimation(changeInfo, oldHolder);
            }

            yxa newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                this.endChangeAnimation(changeInfo, newHolder);
            }
        }

        pendingChanges.clear();
        // When no pending, batch or running list holds anything, the method returns here without
        // calling e.
        if (!this.k()) {
            return;
        }

        // Emptied batches are removed by identity once their last entry is gone.
        for (int index = movesList.size() - 1; index >= 0; --index) {
            ArrayList moves = (ArrayList) movesList.get(index);
            for (int moveIndex = moves.size() - 1; moveIndex >= 0; --moveIndex) {
                MoveInfo moveInfo = (MoveInfo) moves.get(moveIndex);
                View view = moveInfo.holder.a;
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                this.v(moveInfo.holder);
                moves.remove(moveIndex);
                if (moves.isEmpty()) {
                    movesList.remove(moves);
                }
            }
        }

        for (int index = additionsList.size() - 1; index >= 0; --index) {
            ArrayList additions = (ArrayList) additionsList.get(index);
            for (int addIndex = additions.size() - 1; addIndex >= 0; --addIndex) {
                yxa holder = (yxa) additions.get(addIndex);
                holder.a.setTranslationY(0.0F);
                this.u(holder);
                additions.remove(addIndex);
                if (additions.isEmpty()) {
                    additionsList.remove(additions);
                }
            }
        }

        for (int index = changesList.size() - 1; index >= 0; --index) {
            ArrayList changes = (ArrayList) changesList.get(index);
            for (int changeIndex = changes.size() - 1; changeIndex >= 0; --changeIndex) {
                ChangeInfo changeInfo = (ChangeInfo) changes.get(changeIndex);
                yxa oldHolder = changeInfo.oldHolder;
                if (oldHolder != null) {
                    this.endChangeAnimation(changeInfo, oldHolder);
                }

                yxa newHolder = changeInfo.newHolder;
                if (newHolder != null) {
                    this.endChangeAnimation(changeInfo, newHolder);
                }

                if (changes.isEmpty()) {
                    changesList.remove(changes);
                }
            }
        }

        // Cancels the view animation of every holder still in a running list, in the order
        // removals, moves, additions, changes.
        cancelAnimationsIn(removeAnimations);
        cancelAnimationsIn(moveAnimations);
        cancelAnimationsIn(addAnimations);
        cancelAnimationsIn(changeAnimations);
        e();
    }

    @Override
    public final boolean k() {
        return this.pendingAdditions.isEmpty() ^ true || (this.pendingChanges.isEmpty() ^ true || !this.pendingMoves.isEmpty())
                || (!this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty()
                || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesList.isEmpty())
                || (!this.additionsList.isEmpty() || !this.changesList.isEmpty()) && true;
    }

    @Override
    public final void m() {
        RecyclerView2 recyclerView2 = this.recyclerView;
        boolean removalsEmpty = this.pendingRemovals.isEmpty();
        boolean movesEmpty = this.pendingMoves.isEmpty();
        boolean changesEmpty = this.pendingChanges.isEmpty();
        boolean additionsEmpty = this.pendingAdditions.isEmpty();
        if (removalsEmpty && movesEmpty && additionsEmpty && changesEmpty) {
            return;
        }

        // removed items slide up by the combined height of all removed items
        int totalHeight = 0;
        // Example: two removed views measuring 100 and 60 pixels give 160, so both slide to
        // translationY -160 over 220 ms.
        int removalCount = this.pendingRemovals.size();
        for (int i = 0; i < removalCount; i++) {
            totalHeight += ((yxa) this.pendingRemovals.get(i)).a.getMeasuredHeight();
        }

        int removalCount2 = this.pendingRemovals.size();
        for (int i = 0; i < removalCount2; i++) {
            yxa holder = (yxa) this.pendingRemovals.get(i);
            ViewPropertyAnimator animation = holder.a.animate();
            // The holder is recorded before start, so k reports the animation as running from this
            // point.
            this.removeAnimations.add(holder);
            animation.setDuration(220L).translationY(-totalHeight).setInterpolator(Interpolators2.DEFAULT)
                    .setListener(new RemoveAnimatorListener(this, holder, animation, (byte) 12)).start();
        }
        this.pendingRemovals.clear();

        if (!movesEmpty) {
            // The pending moves are copied into a new batch and the pending list is cleared, so
            // calls made while these animations run queue into an empty pending list.
            ArrayList list = new ArrayList<>(this.pendingMoves);
            this.movesList.add(list);
            this.pendingMoves.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MoveInfo moveInfo = (MoveInfo) list.get(i);
                yxa holder = moveInfo.holder;
                int fromX = moveInfo.fromX;
                int fromY = moveInfo.fromY;
                int toX = moveInfo.toX;
                int toY = moveInfo.toY;
                View v = holder.a;
                int deltaX = toX - fromX;
                int deltaY = toY - fromY;
                // r left the view offset by minus the delta, so animating the offset back to 0
                // carries it from its old to its new position; only an axis that moved gets a
                // target.
                if (deltaX != 0) {
                    v.animate().translationX(0.0F);
                }

                if (deltaY != 0) {
                    v.animate().translationY(0.0F);
                }

                ViewPropertyAnimator animator = v.animate();
                this.moveAnimations.add(holder);
                animator.setDuration(220L).setInterpolator(Interpolators2.DEFAULT)
                        .setListener(new MoveAnimatorListener(this, holder, deltaX, v, deltaY, animator, (byte) 2)).start();
            }
            // The batch is emptied and taken out of movesList right after its animations start, so
            // from then on running moves are tracked only through moveAnimations.
            list.clear();
            this.movesList.remove(list);
        }

        if (!changesEmpty) {
            ArrayList list = new ArrayList<>(this.pendingChanges);
            this.changesList.add(list);
            this.pendingChanges.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ChangeInfo changeInfo = (ChangeInfo) list.get(i);
                ArrayList changeAnimations = this.changeAnimations;
                yxa oldViewHolder = changeInfo.oldHolder;
                View newView = null;
                View oldView;
                if (oldViewHolder == null) {
                    oldView = null;
                } else {
                    oldView = oldViewHolder.a;
                }

                yxa newViewHolder = changeInfo.newHolder;
                if (newViewHolder != null) {
                    newView = newViewHolder.a;
                }

                // The old view moves by the change's distance (toX - fromX, toY - fromY) while
                // fading to alpha 0, over duration g.
                if (oldView != null) {
                    ViewPropertyAnimator oldViewAnim = oldView.animate().setDuration(g);
                    changeAnimations.add(changeInfo.oldHolder);
                    oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
                    oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
                    oldViewAnim.alpha(0.0F)
                            .setListener(new ChangeAnimatorListener(this, changeInfo, oldViewAnim, oldView, (byte) 0)).start();
                }

                // The new view, which q placed at minus the delta with alpha 0, returns to
                // translation 0 and fades in over duration f, after a start delay of i() minus f.
                if (newView != null) {
                    ViewPropertyAnimator newViewAnimation = newView.animate();
                    changeAnimations.add(changeInfo.newHolder);
                    newViewAnimation.translationX(0.0F).translationY(0.0F).setDuration(f).setStartDelay(i() - f).alpha(1.0F)
                            .setListener(new ChangeAnimatorListener(this, changeInfo, newViewAnimation, newView, (byte) 1)).start();
                }
            }
            list.clear();
            this.changesList.remove(list);
        }

        if (!additionsEmpty) {
            ArrayList list = new ArrayList<>(this.pendingAdditions);
            this.additionsList.add(list);
            this.pendingAdditions.clear();
            // Example: added views of 50 and 70 pixels give 120, so each starts at translationY
            // -120 at full alpha and slides to 0 over 220 ms.
            int addedHeight = 0;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                addedHeight += ((yxa) list.get(i)).a.getMeasuredHeight();
            }

            int size2 = list.size();
            for (int i = 0; i < size2; i++) {
                yxa holder = (yxa) list.get(i);
                View v = holder.a;
                ViewPropertyAnimator animator = v.animate();
                this.addAnimations.add(holder);
                v.setAlpha(1.0F);
                v.setTranslationY(-addedHeight);
                animator.translationY(0.0F).setDuration(220L).setInterpolator(Interpolators2.DEFAULT)
                        .setListener(new AddAnimatorListener(this, holder, v, animator, (byte) 6)).start();
            }
            list.clear();
            this.additionsList.remove(list);
        }

        // Runs once, after every group of this pass has been started.
        recyclerView2.refreshItems();
        recyclerView2.invalidate();
    }

    @Override
    public final void p(yxa holder) {
        this.prepareAnimation(holder);
        this.pendingAdditions.add(holder);
        holder.a.setAlpha(0.0F);
    }

    @Override
    public final boolean q(yxa oldHolder, yxa newHolder, kxa preInfo, int fromX, int fromY, int toX, int toY) {
        // When both sides are the same holder, the change is handled as a plain move through r.
        if (oldHolder == newHolder) {
            return this.r(oldHolder, null, fromX, fromY, toX, toY);
        } else {
            // The old view's translation and alpha are read before prepareAnimation, because the
            // cleanup in f can reset them, and they are written back afterwards.
            View oldView = oldHolder.a;
            float prevTranslationX = oldView.getTranslationX();
            float prevTranslationY = oldView.getTranslationY();
            float prevAlpha = oldView.getAlpha();
            this.prepareAnimation(oldHolder);
            // Example: fromX 0, toX 30 and a current translationX of 10 give deltaX 20; the new
            // view is then set to -20, so it first appears at 10, where the old view is drawn.
            int deltaX = (int) (toX - fromX - prevTranslationX);
            int deltaY = (int) (toY - fromY - prevTranslationY);
            oldView.setTranslationX(prevTranslationX);
            oldView.setTranslationY(prevTranslationY);
            oldView.setAlpha(prevAlpha);
            if (newHolder != null) {
                View newView = newHolder.a;
                this.prepareAnimation(newHolder);
                newView.setTranslationX((float) (-deltaX));
                newView.setTranslationY((float) (-deltaY));
                newView.setAlpha(0.0F);
            }
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.oldHolder = oldHolder;
            changeInfo.newHolder = newHolder;
            changeInfo.fromX = fromX;
            changeInfo.fromY = fromY;
            changeInfo.toX = toX;
            changeInfo.toY = toY;
            this.pendingChanges.add(changeInfo);
            return true;
        }
    }

    @Override
    public final boolean r(yxa holder, kxa preInfo, int fromX, int fromY, int toX, int toY) {
        View view = holder.a;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        this.prepareAnimation(holder);
        // Example: fromX 10 with translationX 5 becomes 15, and toX 40 gives deltaX 25. The view
        // is set to translationX -25 so it stays where it was drawn until m animates it back to 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no movement on either axis, v is called at once, nothing is queued and false is
        // returned.
        if (deltaX == 0) {
            if (deltaY == 0) {
                this.v(holder);
                return false;
            }
        } else {
            view.setTranslationX((float) (-deltaX));
        }

        if (deltaY != 0) {
            view.setTranslationY((float) (-deltaY));
        }

        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromX;
        moveInfo.fromY = fromY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        this.pendingMoves.add(moveInfo);
        return true;
    }

    @Override
    public final void s(yxa holder, kxa preInfo) {
        this.prepareAnimation(holder);
        this.pendingRemovals.add(holder);
    }

    /**
     * Cancels from the last holder to the first.
     */
    public final void cancelAnimationsIn(ArrayList animations) {
        for (int index = animations.size() - 1; index >= 0; index--) {
            ((yxa) animations.get(index)).a.animate().cancel();
        }
    }
}
