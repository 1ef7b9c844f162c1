/*
 * Runs one of many small UI or state actions, picked by the byte in kind, against the single
 * object held in target, so one Runnable class can be posted wherever a different callback body is
 * needed. Each case casts target to the type its action expects, so a target that does not match
 * its kind makes run throw ClassCastException. Any kind with no case of its own falls to the
 * default, which treats target as an AnimatedGradientDrawable. Most cases forward to one method;
 * several carry longer bodies, including a per-frame rotation step for a six-faced layout that
 * keeps posting its frame callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.opengl.Matrix;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.SessionsActivity;

public final class DispatchTask6 implements Runnable {
    /**
     * Selects the case that run executes; any value other than 0 to 28 reaches the default branch.
     */
    public final byte kind;
    /**
     * Object the chosen action works on; its runtime type must match what the case for kind casts
     * it to.
     */
    public final Object target;

    /**
     * Stores the target and selector without checking that they match, so a mismatch only shows up
     * when run is called.
     */
    public DispatchTask6(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: ((PendingUpdate)this.target).apply(); return;
            // Cases 1 and 2 open the same ChatDialog variant, built with 14 and false, but reach
            // the context through different owners.
            case 1: (new ChatDialog(((DialogTrigger)this.target).controller.host.context, 14, false)).show(); return;
            case 2: (new ChatDialog(((BaseActionController)this.target).host.context, 14, false)).show(); return;
            // Gives the currency fragment's input field focus and shows the soft keyboard.
            case 3: AndroidUtilities.showKeyboard(((CurrencyFragment)this.target).inputField); return;
            case 4: ((StickerSetActions)this.target).showLinkDialog(null); return;
            // Hands the pending task to UiUtils.dispatch rather than running it here.
            case 5: UiUtils.dispatch((PendingTask)this.target); return;
            // Unregisters the helper from ten notification ids, looking up the NotificationCenter
            // again before each removal.
            case 6: SendMessagesHelper account = (SendMessagesHelper)this.target; NotificationCenter center = account.getNotificationCenter(); center.removeObserver(account, 139); center = account.getNotificationCenter(); center.removeObserver(account, 141); center = account.getNotificationCenter(); center.removeObserver(account, 140); center = account.getNotificationCenter(); center.removeObserver(account, 145); center = account.getNotificationCenter(); center.removeObserver(account, 146); center = account.getNotificationCenter(); center.removeObserver(account, 147); center = account.getNotificationCenter(); center.removeObserver(account, 137); center = account.getNotificationCenter(); center.removeObserver(account, 136); center = account.getNotificationCenter(); center.removeObserver(account, 143); center = account.getNotificationCenter(); center.removeObserver(account, 144); return;
            // The receiver gets onLocationChanged for a location or onLocationUnavailable for
            // null, and args.finish runs after either branch.
            case 7: CodecArgs args = (CodecArgs)this.target; LocationReceiver receiver = (LocationReceiver)args.receiver; Location location = (Location)args.location; if (location != null) { receiver.onLocationChanged(location); } else { receiver.onLocationUnavailable(); } args.finish(); return;
            case 8: ((SessionsActivity)this.target).loadSessions(); return;
            case 9: ((PagerHost)this.target).pager.setCurrentPage(1); return;
            // The argument 8 has the same value as View.GONE.
            case 10: ((TagListHolder)this.target).setVisibility(8); return;
            // When mode is not 1, every holder snaps to its primary view fully shown and its
            // secondary hidden, with no animation, and showingSecondary resets to false. In mode 1
            // the flag flips and every holder crossfades over 150 ms: the outgoing view fades and
            // shrinks to 0.98 with pivot x at 0, so it shrinks toward its left edge. Both paths
            // post toggleRunnable again 4000 ms later.
            case 11: TagListFragment fragment = (TagListFragment)this.target; TagListHolder[] holders = fragment.holders; TagListHolder holder; int index; if (fragment.mode != 1) { for(index = 0; index < holders.length; ++index) { holder = holders[index]; holder.primaryView.setAlpha(1.0F); holder.primaryView.setScaleX(1.0F); holder.primaryView.setScaleY(1.0F); holder.secondaryView.setAlpha(0.0F); } fragment.showingSecondary = false; AndroidUtilities.runOnUIThread(fragment.toggleRunnable, 4000L); return; } fragment.showingSecondary ^= true; for(index = 0; index < holders.length; ++index) { holder = holders[index]; View primary = holder.primaryView; View secondary = holder.secondaryView; primary.setPivotX(0.0F); secondary.setPivotX(0.0F); if (fragment.showingSecondary) { primary.animate().alpha(0.0F).scaleX(0.98F).scaleY(0.98F).setDuration(150L).start(); secondary.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(150L).start(); } else { primary.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(150L).start(); secondary.animate().alpha(0.0F).scaleX(0.98F).scaleY(0.98F).setDuration(150L).start(); } } AndroidUtilities.runOnUIThread(fragment.toggleRunnable, 4000L); return;
            // setVisible(false) is called only while the panel is visible, so a hidden panel gets
            // no call.
            case 12: if (((PanelHost)this.target).panel.visible) { ((PanelHost)this.target).panel.setVisible(false); } return;
            case 13: ((SearchSheetCallback)this.target).sheet.dismiss(false); return;
            // Nothing is shown when the chat fragment has no parentDialog; otherwise a
            // PremiumPreviewFragment is pushed with the source tag similar_channels.
            case 14: org.telegram.ui.ActionBar.BaseFragment dialog = ((ChatListAdapter)this.target).chatFragment.parentDialog; if (dialog != null) { dialog.presentFragment(new PremiumPreviewFragment(0, "similar_channels")); return; } return;
            // Runs another DispatchTask6 held as the target, so tasks can be nested.
            case 15: ((DispatchTask6)this.target).run(); return;
            // Acts only when orderChanged is set, and clears it first, so a rejected order is not
            // retried. Ids of selected items are collected in list order. The account's limit is
            // the premium or the default limit, depending on isPremium. The store is updated only
            // when the selection fits the limit and differs from the current order; for example,
            // with a limit of 3, four selected ids are dropped.
            case 16: SelectionAdapter adapter = (SelectionAdapter)this.target; ArrayList items = adapter.items; if (adapter.orderChanged) { adapter.orderChanged = false; ArrayList selectedIds = new ArrayList(); int position = 0; for(int count = items.size(); position < count; ++position) { if (((RankedItem2)items.get(position)).selected) { selectedIds.add(((RankedItem2)items.get(position)).id); } } OrderStore store = adapter.owner.fragment.getMessagesController().getOrderStore(); ArrayList currentIds = OrderStore.toList(store.entries); int accountId = store.account; int limit; if (UserConfig.getInstance(accountId).isPremium()) { limit = MessagesController.getInstance(accountId).limits.premiumLimit.get(); } else { limit = MessagesController.getInstance(accountId).limits.defaultLimit.get(); } if (selectedIds.size() <= limit && !OrderStore.sameOrder(currentIds, selectedIds)) { store.setOrder(selectedIds); return; } } return;
            case 17: ((SectionList)this.target).updateRows(); return;
            case 18: ((SlideMenuView)this.target).updateLayout(); return;
            // While holding the queue's lock, every entry is joined with a trailing comma, so
            // entries a and b are stored as a,b, and an empty queue stores an empty string.
            // SharedPreferences apply commits in memory at once and writes to disk in the
            // background.
            case 19: SharedHelper helper = (SharedHelper)this.target; synchronized(helper.secondary) { StringBuilder builder = new StringBuilder(); Iterator iterator = ((ArrayDeque)helper.secondary).iterator(); while(iterator.hasNext()) { String entry = (String)iterator.next(); builder.append(entry).append(","); } (((SharedPreferences)helper.primary).edit().putString("topic_operation_queue", builder.toString())).apply(); return;}
            case 20: ((KeyboardAwareLayout)this.target).updateKeyboard(); return;
            case 21: ((DictationToggleView)this.target).refreshState(); return;
            case 22: ((DismissableDialog)this.target).onBackPressed(); return;
            // Acts only when the owner's hintPaint view exists, and clicks the sticker for this
            // nft only if updateLayoutBounds returns true.
            case 23: GiftNftPair pair = (GiftNftPair)this.target; CardStickerView stickerView = pair.owner.hintPaint; if (stickerView != null) { TL_wallet.nftItem nft = pair.nft; if (stickerView.updateLayoutBounds()) { stickerView.onStickerClick(stickerView.getOrCreateSticker(nft)); } return; } return;
            // A tap is forwarded only when the owner's hintPaint view exists; otherwise it is
            // ignored.
            case 24: GiftNftTap tap = (GiftNftTap)this.target; CardStickerView tappedView = tap.owner.hintPaint; if (tappedView != null) { tappedView.onStickerTapped(tap.nft); return; } return;
            // Both flags are cleared before setBounds re-applies the stored left, top, right and
            // bottom edges.
            case 25: BoundsAnimator boundsAnimator = (BoundsAnimator)this.target; boundsAnimator.pending = false; boundsAnimator.running = false; boundsAnimator.setBounds(boundsAnimator.left, boundsAnimator.top, boundsAnimator.right, boundsAnimator.bottom); return;
            case 26: ((GlowDrawable)this.target).invalidateSelf(); return;
            case 27:
                // One animation frame for the six-faced layout: it advances any step-driven
                // rotation, recomputes face depths when something moved, and posts frameCallback
                // again.
                RotatingFaceLayout layout = (RotatingFaceLayout)this.target;
                boolean changed;
                if (layout.faceListener != null) {
                    queue listener = layout.faceListener;
                    float[] mat = listener.savedMatrix;
                    RotatingFaceLayout container = listener.container;

                    // Nothing advances while the listener is cancelled, or at stepIndex 0, because
                    // the current step is read at stepIndex - 1.
                    if (!listener.cancelled && listener.stepIndex != 0) {
                        // During scrolling only the pending rotation is applied, and no step
                        // counts down.
                        if (listener.scrolling) {
                            container.updateRotation();
                        } else {
                            // The current step's type comes from ActionNames.typeOf of its width.
                            // Types 1 and 2 count state down one frame at a time, type 3 also
                            // animates the matrix, and any other type does nothing this frame.
                            int stepType = ActionNames.typeOf(((RotationStep) listener.steps.get(listener.stepIndex - 1)).width);
                            if (stepType == 1 || stepType == 2) {
                                container.updateRotation();
                                if (--listener.state <= 0) {
                                    listener.runNext();
                                }
                            } else if (stepType == 3) {
                                // ease-out cubic progress of the current step
                                float progress = 1.0F - (float) Math.pow(1.0F - (1.0F - (float) listener.state / listener.duration), 3.0);
                                // state counts the frames left out of duration, so progress is 1 -
                                // (state/duration)^3; with duration 20 and state 10, progress is
                                // 0.875 and remaining is 0.125.
                                float remaining = 1.0F - progress;
                                // The saved spin, scaled by remaining and 0.96, is multiplied into
                                // savedMatrix in place with the (1, 0) and then the (0, 1) axis
                                // arguments, so it decays frame by frame and is skipped once both
                                // terms are at most 1e-4.
                                if (Math.abs(listener.savedX * remaining) > 1.0E-4F || Math.abs(listener.savedY * remaining) > 1.0E-4F) {
                                    float[] rotation = new float[16];
                                    RotatingFaceLayout.buildRotationMatrix(1.0F, 0.0F, listener.savedX * remaining * 0.96F, rotation);
                                    RotatingFaceLayout.multiplyMatrices(rotation, mat, mat);
                                    RotatingFaceLayout.buildRotationMatrix(0.0F, 1.0F, listener.savedY * remaining * 0.96F, rotation);
                                    RotatingFaceLayout.multiplyMatrices(rotation, mat, mat);
                                }

                                float[] targetMatrix = listener.matrix;
                                float[] model = container.modelMatrix;

                                // Each of the 16 model entries is produced by ViewUtils2.mapRange
                                // from the target entry, the spun entry and progress.
                                for(int i = 0; i < 16; ++i) {
                                    float value = mat[i];
                                    model[i] = ViewUtils2.mapRange(targetMatrix[i], value, progress, value);
                                }

                                // re-orthonormalize the rotation part of the model matrix
                                float[] axisX = new float[3];
                                float[] axisY = new float[3];
                                float[] axisZ = new float[3];
                                // android.opengl.Matrix is column-major, so entries 0-2, 4-6 and
                                // 8-10 are the three basis columns. Rebuilding them with cross
                                // products keeps them perpendicular and of unit length after the
                                // entry-wise blend, while the translation column stays as blended.
                                System.arraycopy(model, 0, axisX, 0, 3);
                                System.arraycopy(model, 4, axisY, 0, 3);
                                RotatingFaceLayout.normalize(axisX);
                                RotatingFaceLayout.crossProduct(axisX, axisY, axisZ);
                                RotatingFaceLayout.normalize(axisZ);
                                RotatingFaceLayout.crossProduct(axisZ, axisX, axisY);
                                model[0] = axisX[0];
                                model[1] = axisX[1];
                                model[2] = axisX[2];
                                model[4] = axisY[0];
                                model[5] = axisY[1];
                                model[6] = axisY[2];
                                model[8] = axisZ[0];
                                model[9] = axisZ[1];
                                model[10] = axisZ[2];
                                // When the step's frames run out, the matrix snaps exactly to the
                                // target and the pending rotation is cleared before the next step
                                // starts.
                                if (--listener.state <= 0) {
                                    System.arraycopy(listener.matrix, 0, container.modelMatrix, 0, 16);
                                    container.rotationX = 0.0F;
                                    container.rotationY = 0.0F;
                                    listener.runNext();
                                }
                            }
                        }
                    }

                    // Any listener counts as a change, even a cancelled one, so faces are
                    // re-sorted every frame while it exists.
                    changed = true;
                } else if (!(Math.abs(layout.rotationX) > 1.0E-4F) && !(Math.abs(layout.rotationY) > 1.0E-4F)) {
                    changed = false;
                } else {
                    layout.updateRotation();
                    changed = true;
                }

                // The z component of each face normal after the model transform becomes that
                // face's depth; drawOrder is then sorted with KeyComparator and the view is
                // redrawn.
                if (layout.animator != null || changed) {
                    for(int face = 0; face < 6; ++face) {
                        Matrix.multiplyMV(layout.tempVector, 0, layout.modelMatrix, 0, layout.faceNormals[face], 0);
                        layout.faceOffsets[face] = layout.tempVector[2];
                    }

                    Arrays.sort(layout.drawOrder, new KeyComparator(layout, (byte)9));
                    layout.invalidate();
                }

                // The next frame is posted 16 ms later only while the layout is attached, so a
                // detached layout stops scheduling frames from here.
                if (layout.isAttachedToWindow()) {
                    AndroidUtilities.runOnUIThread(layout.frameCallback, 16L);
                }

                return;
            case 28: ((FacePreviewView)this.target).invalidate(); return;
            // Every kind above 28 lands here.
            default: ((AnimatedGradientDrawable)this.target).invalidateSelf();
        }
    }
}
