/*
 * Frame layout whose drawing, back-key, layout and resize behaviour is chosen by the mode byte and
 * acts on state held by the ChatPendingTask host. In mode 0 it draws the children and the list
 * overlay, then sets the popup's active state from a scale read for an overlay entry, and keeps
 * redrawing while entries remain. Other modes paint a shader-based dim layer under the children.
 * Mode 1 also closes the host when Back is released, positions the popup, frame, arrow and label
 * around the anchor on layout, and passes the host's layout listener to ViewUtils on resize.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLRPC;

public final class OverlayFrameLayout extends FrameLayout {
    public final byte mode;
    public final ChatPendingTask host;

    public OverlayFrameLayout(ChatPendingTask host, Context context, byte mode) {
        super(context);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (mode) {
            case 0: {
                super.dispatchDraw(canvas);
                CustomBottomSheet list = host.listView;
                list.drawOverlay(canvas);
                ArrayList<OverlayEntry> filtered = list.entries;
                float cachedScale;
                // -1 marks that no scale could be found; it fails the >= 0 test below, so the
                // popup is set inactive.
                if (filtered.isEmpty()) {
                    cachedScale = -1;
                } else {
                    OverlayEntry entry = (OverlayEntry) MathUtils2.getFromEnd(1, filtered);
                    ImageReceiver receiver = entry.receiver;
                    // The image location falls back from w0 to f0 to n0 on the entry's receiver.
                    ImageLocation location = receiver.w0;
                    if (location == null) location = receiver.f0;
                    if (location == null) location = receiver.n0;
                    if (location == null) {
                        cachedScale = -1;
                    } else {
                        // The resolved tgs path is cached on the entry, so later frames skip
                        // FileLoader.
                        String path = entry.path;
                        if (path == null) {
                            TLRPC.Document document = location.document;
                            if (document != null) {
                                path = FileLoader.resolvePath(document, "tgs");
                                entry.path = path;
                            } else {
                                path = FileLoader.resolvePath(location.filePath, "tgs");
                                entry.path = path;
                            }
                        }
                        if (path == null) {
                            cachedScale = -1;
                        } else {
                            Float scale = ImageLoader.getInstance().getCachedScale(entry.path);
                            // A missing cached scale counts as 1, which makes the result exactly 1
                            // and sets the popup inactive.
                            if (scale == null) scale = 1F;
                            // This works out to 0.15 + 0.85 * scale; a scale of 0.5 gives 0.575,
                            // which lies inside [0, 1), so the popup is active.
                            cachedScale = 0.15F + scale * 0.55F + scale * 0.3F;
                        }
                    }
                }
                if (cachedScale != -2) {
                    PopupStrips popupView = host.popupView;
                    popupView.setActive(cachedScale >= 0 && cachedScale < 1);
                }
                // Invalidating while entries remain keeps dispatchDraw running on every frame.
                if (!list.entries.isEmpty()) invalidate();
                break;
            }
            default:
                // The dim layer is drawn before the children, so they stay undimmed on top of it.
                if (host.dimAlpha > 0 && host.dimPaint != null) {
                    ChatPendingTask sheet = host;
                    sheet.matrix.reset();
                    // Scales the shader by this view's width over the source view's width; 540 px
                    // here against a 1080 px source gives 0.5.
                    float scale = getWidth() / (float) sheet.sourceView.getWidth();
                    sheet.matrix.postScale(scale, scale);
                    sheet.shader.setLocalMatrix(sheet.matrix);
                    // dimAlpha is multiplied by 255 and truncated, so 0.4 gives 102.
                    sheet.dimPaint.setAlpha((int) (sheet.dimAlpha * 255));
                    canvas.drawRect(0, 0, getWidth(), getHeight(), sheet.dimPaint);
                }
                super.dispatchDraw(canvas);
                break;
        }
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent e) {
        switch (mode) {
            default:
                return super.dispatchKeyEventPreIme(e);
            case 1:
                // Only the release of Back is consumed; the press and all other keys go on to the
                // superclass.
                if (e != null && e.getKeyCode() == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_UP) {
                    host.onBackPressed();
                    return true;
                }
                return super.dispatchKeyEventPreIme(e);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        switch (mode) {
            default:
                super.onLayout(changed, left, top, right, bottom);
                break;
            case 1:
                super.onLayout(changed, left, top, right, bottom);
                ChatPendingTask sheet = host;
                if (sheet.laidOut && !sheet.forceRelayout) {
                    break;
                }
                ArrayList entries = sheet.overlayItems;
                PopupFrameLayout frame = sheet.popupFrame;
                // With no root width yet, the sheet is still marked laid out, so later passes skip
                // positioning unless forceRelayout is set.
                if (sheet.rootView.getWidth() <= 0) {
                    sheet.laidOut = true;
                    break;
                }
                int[] original = new int[2];
                sheet.computeLocation(original);
                PopupStrips popupView = sheet.popupView;
                popupView.setScaleX(sheet.anchorView.getScaleX());
                popupView.setScaleY(sheet.anchorView.getScaleY());
                int[] loc = sheet.tempLocation;
                loc[0] = original[0];
                loc[1] = original[1];
                // This is the room needed above the anchor: the frame's height above the popup,
                // plus dp(320) when an extra view is shown.
                int popupHeight = frame.getMeasuredHeight() - popupView.getHeight() + (sheet.extraView != null ? AndroidUtilities.dp(320) : 0);
                int minY = AndroidUtilities.dp(8) + sheet.padding.top;
                // An empty entry list uses dp(-6) in place of dp(48); the arrow's height is added
                // in both cases.
                int itemHeight = AndroidUtilities.dp(entries.isEmpty() ? -6 : 48) + ((sheet.arrowView == null) ? 0 : sheet.arrowView.getMeasuredHeight());
                int bottomBound = sheet.container.getMeasuredHeight() - AndroidUtilities.dp(8) - sheet.padding.bottom;
                // keep the popup between the top padding and the bottom bound
                if (original[1] + itemHeight > bottomBound) {
                    original[1] = bottomBound - itemHeight;
                }
                if (original[1] - popupHeight < minY) {
                    original[1] = minY + popupHeight;
                }
                // This clamp runs last, so it wins when the top and bottom limits conflict; with
                // bottomBound 1000, itemHeight 100, anchor height 200 and y 900, the result is
                // 700.
                if (original[1] + itemHeight + sheet.anchorView.getHeight() > bottomBound) {
                    original[1] = bottomBound - itemHeight - sheet.anchorView.getHeight();
                }
                // Places the popup so that its right edge, minus its inset, sits dp(6) right of
                // the anchor x.
                popupView.setX(AndroidUtilities.dp(6) + original[0] - (popupView.getWidth() - popupView.getInset()));
                popupView.setY(original[1]);
                int frameX = original[0];
                // Right alignment moves the frame and the arrow left by rightOffset minus the
                // anchor's inset.
                if (sheet.alignRight) {
                    frameX -= sheet.rightOffset - sheet.anchorView.getInset();
                    original[0] = frameX;
                }
                View frameParent = frame;
                frameParent.setX(AndroidUtilities.dp(7) + frameX - frameParent.getMeasuredWidth());
                // The first positioning puts the frame in place at once; later ones animate
                // translationY over 250 ms and subtract getTop, because translation is measured
                // from the laid-out top.
                if (sheet.laidOut) {
                    ViewPropertyAnimator animator = frameParent.animate();
                    ViewAnimators.start(animator.translationY(original[1] + popupView.getHeight() - frameParent.getMeasuredHeight() - frameParent.getTop()), Interpolators2.INTERPOLATOR, 250L);
                } else {
                    frameParent.setY(original[1] + popupView.getHeight() - frameParent.getMeasuredHeight());
                }
                View arrowView = sheet.arrowView;
                if (arrowView != null) {
                    arrowView.setX(AndroidUtilities.dp(7) + frameX - arrowView.getMeasuredWidth());
                    // The arrow sits below the popup, or dp(6) above y when there are no entries.
                    sheet.arrowView.setY(original[1] + (entries.isEmpty() ? -AndroidUtilities.dp(6) : popupView.getHeight()));
                }
                View label = sheet.labelView;
                if (label != null) {
                    label.setX(MathUtils2.clampMin(6, frameX + popupView.getInset() - label.getMeasuredWidth(), 0));
                    RectF anchorRect = sheet.anchorRect;
                    if (anchorRect != null) {
                        // With an anchor rect, the label ends just above the anchor's top, clamped
                        // to the top padding, and the extra view sits dp(24) above that top with
                        // the same clamp.
                        sheet.labelY = Math.max(sheet.padding.top, anchorRect.top - label.getMeasuredHeight());
                        label.setY(sheet.labelY);
                        if (sheet.extraView != null) {
                            sheet.extraView.setY(Math.max(sheet.padding.top, anchorRect.top - AndroidUtilities.dp(24) - sheet.extraView.getMeasuredHeight()));
                        }
                    } else {
                        // Without a rect, fY is the frame's top; the label is placed above it,
                        // shifted down by dp(24), and labelY is stored on the host.
                        float fY = original[1] + popupView.getHeight() - frameParent.getMeasuredHeight();
                        sheet.labelY = Math.max(sheet.padding.top, fY - label.getMeasuredHeight()) + AndroidUtilities.dp(24);
                        label.setY(sheet.labelY);
                        if (sheet.extraView != null) {
                            sheet.extraView.setY(Math.max(0, fY - sheet.extraView.getMeasuredHeight() - sheet.labelY));
                        }
                    }
                }
                sheet.laidOut = true;
                break;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        switch (mode) {
            default:
                super.onSizeChanged(w, h, oldw, oldh);
                break;
            case 1:
                super.onSizeChanged(w, h, oldw, oldh);
                ChatPendingTask sheet = host;
                // After a resize, the host's layout listener is passed again to ViewUtils.attach
                // with the root view, and the arrow is redrawn.
                ViewUtils.attach(sheet.layoutListener, sheet.rootView);
                View arrow = sheet.arrowView;
                if (arrow != null) arrow.invalidate();
                break;
        }
    }
}
