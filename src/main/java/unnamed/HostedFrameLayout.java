/*
 * A single frame layout class whose behaviour depends on a variant byte, reading and writing state
 * on a shared FrameHost. Variant 0 reports layout and size changes to the host, closes the host on
 * a released back key, and draws a fading scrim plus any pending content redraw. Variant 1 clips
 * the host's header and footer to a band that widens with progress, and variant 2 measures
 * children with per-view width caps. Any other variant, and every method the variant does not
 * pick, falls back to plain FrameLayout behaviour.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class HostedFrameLayout extends FrameLayout {
    // Selects which of the overridden behaviours apply to this instance.
    public final byte variant;
    public final FrameHost host;

    public HostedFrameLayout(FrameHost frameHost, Activity activity, byte variant) {
        super(activity);
        this.variant = variant;
        this.host = frameHost;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View target, long j) {
        switch (variant) {
            case 1: {
                if (target == host.headerView || target == host.footerView) {
                    // save and restore keep this clip from reaching the children drawn after this
                    // one.
                    canvas.save();
                    // The band runs from lerp(topOffset, 0, progress) to lerp(bottomOffset,
                    // height, progress). With offsets 100 and 500, height 1000 and progress 0.5,
                    // it spans 50 to 750, and at progress 1 it spans the full height.
                    canvas.clipRect(0.0f, AndroidUtilities.lerp(host.topOffset, 0.0f, host.progress), getWidth(), AndroidUtilities.lerp(host.bottomOffset, getHeight(), host.progress));
                    boolean b = super.drawChild(canvas, target, j);
                    canvas.restore();
                    return b;
                }
                boolean b2 = super.drawChild(canvas, target, j);
                return b2;
            }
            default:
                return super.drawChild(canvas, target, j);
        }
    }

    @Override
    public final void onLayout(boolean z, int left, int top, int right, int bottom) {
        switch (variant) {
            case 0:
                super.onLayout(z, left, top, right, bottom);
                // Runs after the children are positioned, so the host sees their final bounds.
                host.onLayoutChanged();
                return;
            default:
                super.onLayout(z, left, top, right, bottom);
                return;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (variant) {
            case 2: {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                FrameHost frameHost = host;
                // Runs before the loop reads the host's views and width caps.
                frameHost.prepareMeasure();
                for (int i3 = 0; i3 < getChildCount(); i3++) {
                    View childAt = getChildAt(i3);
                    View view = frameHost.topView;
                    if (childAt == view && frameHost.topMaxWidth > 0.0f) {
                        // Integer.MIN_VALUE is the AT_MOST mode; with a cap of 600.7 and a width
                        // of 1080 the child gets AT_MOST 600, because the float cap is truncated.
                        view.measure(MeasureSpec.makeMeasureSpec(Math.min(widthSize, (int) frameHost.topMaxWidth), Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(heightSize, Integer.MIN_VALUE));
                    } else {
                        View view2 = frameHost.bottomView;
                        if (childAt == view2 && frameHost.bottomMaxWidth > 0.0f) {
                            view2.measure(MeasureSpec.makeMeasureSpec(Math.min(widthSize, (int) frameHost.bottomMaxWidth), Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(heightSize, Integer.MIN_VALUE));
                        } else {
                            MenuDelegateHolder actionBarMenu = frameHost.menu;
                            if (childAt == actionBarMenu) {
                                // 1073741824 is the EXACTLY mode, so the menu takes exactly its
                                // total width whatever space the parent offers.
                                childAt.measure(MeasureSpec.makeMeasureSpec(actionBarMenu.getTotalWidth(), 1073741824), MeasureSpec.makeMeasureSpec(heightSize, Integer.MIN_VALUE));
                            } else {
                                childAt.measure(MeasureSpec.makeMeasureSpec(widthSize, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(heightSize, Integer.MIN_VALUE));
                            }
                        }
                    }
                }
                // The layout always claims the full sizes from the specs, however large its
                // children turned out.
                setMeasuredDimension(widthSize, heightSize);
                return;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        switch (variant) {
            case 0:
                super.onSizeChanged(i, i2, i3, i4);
                FrameHost frameHost = host;
                // After a size change, the host's insets are applied to its size view again and
                // the layout listener is refreshed.
                ViewUtils.apply(frameHost.sizeView, frameHost.insets);
                frameHost.layoutListener.refresh();
                return;
            default:
                super.onSizeChanged(i, i2, i3, i4);
                return;
        }
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        switch (variant) {
            case 0:
                // Key code 4 is BACK and action 1 is UP. Handling the key before the input method
                // lets the back press close the host, and returning true consumes it.
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    host.close(true);
                    return true;
                }
                boolean dispatchKeyEventPreIme = super.dispatchKeyEventPreIme(keyEvent);
                return dispatchKeyEventPreIme;
            default:
                return super.dispatchKeyEventPreIme(keyEvent);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (variant) {
            case 0: {
                FrameHost frameHost = host;
                // Needs both a positive progress and a scrim paint; the alpha follows progress, so
                // a progress of 0.5 gives 127.
                if (frameHost.progress > 0.0f && frameHost.scrimPaint != null) {
                    frameHost.matrix.reset();
                    // One factor scales both axes so the background view's width matches this
                    // layout's width and the shader image spans it.
                    float width2 = ((float) getWidth()) / ((float) frameHost.backgroundView.getWidth());
                    frameHost.matrix.postScale(width2, width2);
                    frameHost.shader.setLocalMatrix(frameHost.matrix);
                    frameHost.scrimPaint.setAlpha((int) (frameHost.progress * 255.0f));
                    canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), frameHost.scrimPaint);
                }
                if (frameHost.needsRedraw) {
                    MessageCell contentView2 = frameHost.contentView;
                    if (contentView2 != null) {
                        contentView2.pendingDrawState = frameHost.drawState;
                        contentView2.invalidate();
                        // The flag clears only after a content view has received the draw state,
                        // so a pending redraw waits until such a view exists.
                        frameHost.needsRedraw = false;
                    }
                }
                super.dispatchDraw(canvas);
                return;
            }
            default:
                super.dispatchDraw(canvas);
                return;
        }
    }
}
