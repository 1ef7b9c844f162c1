/*
 * A RecyclerListView in which each overridden hook switches on a byte kind and casts the Object
 * target to the host type that kind expects. A kind that a hook does not handle falls through to
 * the plain RecyclerListView behaviour. This lets one class serve several screens: session-list
 * colors, a clipped reaction header with an overlay, a pull-left gesture, shaking items in edit
 * mode, tab editing, and others. Kind and target are fixed at construction. If a target does not
 * match its kind, the cast in a matching branch throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.SessionsActivity;

public final class KindTaggedView extends RecyclerListView {
    /**
     * Chosen once in a constructor. Every override below reads it to pick its branch.
     */
    public final byte kind;
    /**
     * The host object for this kind. Each branch casts it to the type it needs, so it must match
     * the kind.
     */
    public final Object target;

    @Override
    public final Integer getColorAt(int position) {
        switch (kind) {
            case 2:
                return 0;
            case 4: {
                SessionsActivity act = (SessionsActivity) target;
                int selectedPosition = SessionsActivity.a0(act);
                RenderHost renderHost = this.renderHost;
                if (position == selectedPosition)
                    return Theme.multAlpha(0.1F, Theme.getColor(Theme.highlightColorKey, renderHost));
                return Theme.getColor(Theme.itemColorKey, renderHost);
            }
            default:
                return super.getColorAt(position);
        }
    }

    public KindTaggedView(byte b, Context context, Object obj) {
        // This constructor passes a null render host to the superclass.
        super(context, null);
        kind = b;
        target = obj;
    }

    public KindTaggedView(KeyEvent.Callback callback, Context context, RenderHost renderHost, byte b) {
        super(context, renderHost);
        kind = b;
        target = callback;
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        switch (kind) {
            // With animateAddedChildren set, a new child starts at 0.3 scale and fully
            // transparent. Otherwise scale and alpha are set back to 1, undoing any earlier shrink
            // on that view.
            case 9:
                super.addView(view, i, layoutParams);
                if (((TabView)target).animateAddedChildren) {
                    view.setScaleX(0.3F);
                    view.setScaleY(0.3F);
                    view.setAlpha(0.0F);
                } else {
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                    view.setAlpha(1.0F);
                }
                break;
            default:
                super.addView(view, i, layoutParams);
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (kind) {
            // Kind 3 clips the list to the bottom of its last item, then draws the selection
            // overlay by hand on top of the children.
            case 3: {
                ReactionHeaderHolder holder = (ReactionHeaderHolder) target;
                androidx.recyclerview.widget.LinearLayoutManager recyclerHelper = holder.recyclerHelper;
                ListItemAnimator itemAnimator = holder.itemAnimator;
                SelectionScreen selectionScreen = holder.selectionScreen;
                if (selectionScreen != null && itemAnimator != null && recyclerHelper != null && selectionScreen.clipToLastItem) {
                    canvas.save();
                    // Invalidating during the draw schedules another frame, so the clip keeps
                    // following the last child while its translationY changes.
                    invalidate();
                    // The clip follows the child whose adapter position is one less than
                    // selectionScreen.b(). If no attached child has that position, no clip is
                    // applied and the whole list draws.
                    int lastPosition = selectionScreen.b() - 1;

                    // clip drawing to the bottom of the last item
                    for (int index = 0; index < this.getChildCount(); ++index) {
                        View child = this.getChildAt(index);
                        if (this.getChildAdapterPosition(child) == lastPosition) {
                            float width = (float) this.getWidth();
                            float bottom = (float) child.getBottom();
                            canvas.clipRect(0.0f, 0.0f, width, bottom + child.getTranslationY());
                            break;
                        }
                    }
                }

                super.dispatchDraw(canvas);
                // This uses the same condition as the save above, so save and restore stay paired.
                if (selectionScreen != null && itemAnimator != null && recyclerHelper != null && selectionScreen.clipToLastItem) {
                    canvas.restore();
                }

                if (selectionScreen != null && selectionScreen.overlayView != null) {
                    canvas.save();
                    float overlayLeft = (float) selectionScreen.overlayView.getLeft();
                    float overlayTop = (float) selectionScreen.overlayView.getTop();
                    // The overlay is drawn after the children at its left and top plus
                    // translationY, so it appears above the list contents.
                    canvas.translate(overlayLeft, overlayTop + selectionScreen.overlayView.getTranslationY());
                    selectionScreen.overlayView.draw(canvas);
                    canvas.restore();
                    return;
                }

                return;
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (kind) {
            case 0: {
                MenuDelegateHolder holder = (MenuDelegateHolder) this.target;
                // Kind 0 acts on ACTION_UP (1) and ACTION_CANCEL (3). An UP with pull progress
                // above 0.95 fires onPulledLeft. Otherwise any non-zero pull offset animates back
                // to 0 over 150 ms. The event is always passed on to super afterwards.
                if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    if (motionEvent.getAction() == 1 && holder.getPullingLeftProgress() > 0.95F) {
                        holder.onPulledLeft();
                    } else if (holder.pullOffset != 0.0f) {
                        if (holder.pullAnimator != null) {
                            // The old animator is cancelled first so two animators never drive the
                            // same offset.
                            holder.pullAnimator.cancel();
                        }

                        holder.pullAnimator = ValueAnimator.ofFloat(new float[]{holder.pullOffset, 0.0F});
                        holder.pullAnimator.addUpdateListener(new AnimationUpdateListener2(holder, (byte) 29));
                        holder.pullAnimator.setDuration(150L);
                        holder.pullAnimator.start();
                    }
                }

                return super.dispatchTouchEvent(motionEvent);
            }
            case 2: {
                View overlay = ((ReactionStyle) this.target).overlayView;
                // Kind 2 swallows all touches, returning false without dispatching, while the
                // overlay is more than half opaque.
                return overlay != null && overlay.getAlpha() > 0.5F ? false : super.dispatchTouchEvent(motionEvent);
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long l) {
        switch (this.kind) {
            case 0:
                final MenuDelegateHolder holder = (MenuDelegateHolder) target;
                VisibleReaction selected = holder.selectedReaction;
                // Kind 0 does not draw the preview cell that shows the selected reaction, but
                // still reports true for it.
                return selected != null && view instanceof PreviewCell && ((PreviewCell)view).reaction.equals(selected) ? true : super.drawChild(canvas, view, l);
            case 7: {
                final HeaderHost host = (HeaderHost) target;
                final CodecArgs shakeOffsets = host.shakeOffsets;
                if (view instanceof EditableItemView && host.editMode) {
                    // position - position / 6 * 6 is the remainder of position divided by 6. For
                    // example, position 13 gives 13 - 12 = 1, so six offsets cycle across the
                    // items, and each non-empty list needs at least six entries.
                    final int position = host.listView.getChildViewHolder(view).d();
                    canvas.save();
                    final float byteAngleToDegrees = ((ArrayList) shakeOffsets.rotations).isEmpty() ? 0.0f : ((Float) ((ArrayList) shakeOffsets.rotations).get(position - position / 6 * 6));
                    final float left = view.getLeft();
                    final float width = (float) view.getMeasuredWidth();
                    final float top = view.getTop();
                    // The rotation pivots on the child's centre, so the item wobbles in place
                    // instead of swinging around the list's corner.
                    canvas.rotate(byteAngleToDegrees, left + width / 2.0f, top + view.getMeasuredHeight() / 2.0f);
                    float offsetX;
                    if (((ArrayList) shakeOffsets.offsetsX).isEmpty()) {
                        offsetX = 0.0f;
                    }
                    else {
                        offsetX = ((Float) ((ArrayList) shakeOffsets.offsetsX).get(position - position / 6 * 6));
                    }
                    float offsetY;
                    if (((ArrayList) shakeOffsets.offsetsY).isEmpty()) {
                        offsetY = 0.0f;
                    }
                    else {
                        offsetY = ((Float) ((ArrayList) shakeOffsets.offsetsY).get(position - position / 6 * 6));
                    }
                    canvas.translate(offsetX, offsetY);
                    final boolean drawChild = super.drawChild(canvas, view, l);
                    canvas.restore();
                    // Invalidating after each shaken child keeps frames coming for as long as edit
                    // mode lasts.
                    this.invalidate();
                    return drawChild;
                }
                return super.drawChild(canvas, view, l);
            }
            default:
                return super.drawChild(canvas, view, l);
        }
    }

    @Override
    public final boolean isSwipeAllowed(View view, float f, float f2) {
        switch (kind) {
            // Kind 6 allows a swipe from any point.
            case 6:
                return true;
            case 9: {
                if (((TabView) target).editMode) {
                    SelectableItemView item = (SelectableItemView) view;
                    // In edit mode, a swipe starting inside the item's horizontal bounds widened
                    // by 6dp is refused. For example, with bounds 100 to 200 and 6dp equal to
                    // 18px, a touch at x=90 lies inside 82 to 218, so no swipe starts.
                    int inset = AndroidUtilities.dp(6.0F);
                    RectF rectF = item.bounds;
                    float left = rectF.left;
                    float right = rectF.right;
                    float padding = inset;
                    // a touch inside the item's bounds (plus padding) does not start a swipe
                    return !(left - padding < f && right + padding > f);
                }
                return true;
            }
        }

        return super.isSwipeAllowed(view, f, f2);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        RenderHost renderHost = this.renderHost;
        switch (kind) {
            case 5: {
                ChannelSheet sheet = (ChannelSheet) target;
                // The interceptTouch result is computed before super is called, so both always
                // run. The list intercepts if either one claims the event.
                boolean handled = ChatMessageState.getInstance().interceptTouch(motionEvent, sheet.listView, null, renderHost);
                return !super.onInterceptTouchEvent(motionEvent) && !handled ? false : true;
            }
            case 7: {
                final HeaderHost host = (HeaderHost) target;
                // In edit mode kind 7 skips ChatMessageState and uses only the default
                // interception.
                if (host.editMode) {
                    return super.onInterceptTouchEvent(motionEvent);
                }
                boolean handled = ChatMessageState.getInstance().interceptTouch(motionEvent, host.listView, host.touchDelegate, renderHost);
                return super.onInterceptTouchEvent(motionEvent) || handled;
            }
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        switch (kind) {
            case 1: {
                // Kind 1 tells the settings fragment after children are laid out, while kind 6
                // notifies the dialog before layout runs. This order lets each host see the state
                // it depends on.
                super.onLayout(changed, left, top, right, bottom);
                ((SettingsFragment) target).onListLayout();
                break;
            }
            case 6: {
                ((DismissableDialog) target).onBeforeLayout();
                super.onLayout(changed, left, top, right, bottom);
                break;
            }
            default:
                super.onLayout(changed, left, top, right, bottom);
        }

    }

    @Override
    public final void requestLayout() {
        switch (kind) {
            case 5: {
                ChannelSheet sheet = (ChannelSheet) this.target;
                // Kinds 5 and 7 drop layout requests while their host sets ignoreLayout, so the
                // host can change views without starting layout passes.
                if (!sheet.ignoreLayout) {
                    super.requestLayout();
                }
                return;
            }
            case 7: {
                HeaderHost host = (HeaderHost) this.target;
                if (!host.ignoreLayout) {
                    super.requestLayout();
                }
                return;
            }
            default:
                super.requestLayout();
        }
    }

    @Override
    public final void setAlpha(float alpha) {
        switch (kind) {
            case 9:
                super.setAlpha(alpha);
                TabView tab = (TabView)target;
                // Kind 9 also invalidates the tab host, so it redraws with the list's new alpha.
                tab.invalidate();
                break;
            default:
                super.setAlpha(alpha);
        }
    }

    @Override
    public final void setTranslationY(float y) {
        switch (kind) {
            case 8:
                super.setTranslationY(y);
                this.getLocationInWindow(new int[2]);
                break;
            default:
                super.setTranslationY(y);
        }
    }

    @Override
    public final boolean isCompact() {
        switch (kind) {
            case 8: {
                // Kind 8 reports compact only while searching, with an adapter whose b() is at
                // most 2.
                return getAdapter() != null && ((SearchPresenter) target).searching && getAdapter().b() <= 2;
            }
        }
        return super.isCompact();
    }
}
