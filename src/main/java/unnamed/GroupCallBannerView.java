/*
 * Frame layout that paints a gradient pill holding the A0 drawable in its top-right corner, on top
 * of its children, while the context view has o0 == 4 and y0 set. dispatchDraw rebuilds the
 * gradient only when the pill width changes. It also slides the gradient as the scheduled start
 * nears and records the pill rectangle in bounds. dispatchTouchEvent hit-tests bounds to toggle
 * the call-start subscription when a press is released inside the pill. It consumes events while
 * B0 reports expanded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.FragmentContextView;

public final class GroupCallBannerView extends FrameLayout {

  public final FragmentContextView contextView;

  /**
   * Pill rectangle from the last dispatchDraw, without the B0 scale applied. Until the first draw
   * it is all zeros, so no touch falls inside it.
   */
  public final RectF bounds = new RectF();

  public GroupCallBannerView(FragmentContextView contextView, Context context) {

    super(context);
    this.contextView = contextView;
  }

  @Override
  public final void invalidate() {

    // Visible s0 is invalidated together with this view, so a banner redraw also repaints it.
    super.invalidate();
    View playButton = contextView.s0;
    if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
      playButton.invalidate();
    }
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {

    super.dispatchDraw(canvas);

    FragmentContextView contextView = this.contextView;
    BaseFragment host = contextView.h;

    BaseDrawable spinnerDrawable = contextView.A0;
    // style 4 is the scheduled group call banner
    if (contextView.o0 == 4 && contextView.y0) {
      // Width is rounded up so the pill is never narrower than the drawable. The extra 24dp gives
      // 12dp on each side, matching the 12dp translate below.
      final int spinnerWidth = (int) Math.ceil(spinnerDrawable.getCurrentWidth());
      final int totalWidth = spinnerWidth + AndroidUtilities.dp(24);
      // The LinearGradient is recreated only when the width differs from the cached w0, not on
      // every frame.
      if (totalWidth != contextView.w0) {
        contextView.u0 = new LinearGradient(0, 0, totalWidth, 0, new int[]{0xFF658FFE, 0xFF956FFD}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        contextView.t0.setShader(contextView.u0);
        contextView.w0 = totalWidth;
      }
      float progress;
      GroupCall cal = contextView.n.getGroupCall();
      if (host != null && cal != null && cal.isScheduled()) {
        // schedule_date is multiplied by 1000 to compare it with the connection's millisecond
        // clock.
        long timeLeft = cal.info.schedule_date * 1000L - host.getConnectionsManager().getCurrentTimeMillis();
        progress = 1f;
        if (timeLeft >= 0) {
          // Progress ramps from 0 to 1 over the last five seconds. With timeLeft 2000 it is 1 -
          // 0.4 = 0.6. Above 5000 it is 0, and a start time already past keeps it at 1.
          progress = timeLeft < 5000 ? 1f - (timeLeft / (float) 5000) : 0f;
        }
        // Under six seconds left, each draw requests another frame so the ramp animates. Further
        // out, the banner stays static.
        if (timeLeft < 6000) {
          invalidate();
        }
      } else {
        progress = 0;
      }
      contextView.v0.reset();
      // Shifts the gradient left by up to 70% of its width. At progress 0.6 and width 200, the
      // shift is -84.
      contextView.v0.postTranslate(-contextView.w0 * 0.7f * progress, 0);
      contextView.u0.setLocalMatrix(contextView.v0);

      final int x = getMeasuredWidth() - totalWidth - AndroidUtilities.dp(10);
      final int y = AndroidUtilities.dp(10);
      int h = AndroidUtilities.dp(28);
      float left = x;
      float top = y;
      float right = x + totalWidth;
      float bottom = y + h;
      android.graphics.RectF r = this.bounds;
      r.set(left, top, right, bottom);
      canvas.save();
      // Scales the pill about its center by the B0 interpolation. bounds stays unscaled, so taps
      // are tested against the full-size rectangle.
      float wavesEnter = contextView.B0.interpolate(0.1f);
      canvas.scale(wavesEnter, wavesEnter, r.centerX(), r.centerY());
      canvas.translate(left, top);
      android.graphics.RectF rect = AndroidUtilities.rectTmp;
      rect.set(0, 0, totalWidth, AndroidUtilities.dp(28));
      canvas.drawRoundRect(rect, AndroidUtilities.dp(16), AndroidUtilities.dp(16), contextView.t0);
      canvas.translate(AndroidUtilities.dp(12), AndroidUtilities.dp(6));
      // The drawable's bounds use the display width, while the pill itself is sized from
      // getCurrentWidth above.
      spinnerDrawable.setBounds(0, 0, AndroidUtilities.displaySize.x, AndroidUtilities.dp(16));
      spinnerDrawable.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public final boolean verifyDrawable(Drawable who) {
    // Accepting A0 here lets its invalidation requests redraw this view.
    return who == contextView.A0 || super.verifyDrawable(who);
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent ev) {

    FragmentContextView contextView = this.contextView;
    ViewAnimator3 animator;
    // Outside the banner state, any expanded B0 is collapsed so a press cannot stay latched.
    if (contextView.o0 == 4 && contextView.y0 && contextView.B0 != null) {

      float x = ev.getX();
      float y = ev.getY();
      boolean inBounds = bounds.contains(x, y);

      if (ev.getAction() == MotionEvent.ACTION_DOWN) {

        // A press expands only when it lands inside bounds. Moving out collapses it, and release
        // or cancel always collapse it.
        contextView.B0.setExpanded(inBounds);

      } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        if (!inBounds) {
          contextView.B0.setExpanded(false);
        }

      } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        if (inBounds) {

          SubscriptionTask r = contextView.D0;
          BaseFragment host = contextView.h;
          if (host != null) {

            CallHolder chatActivity = contextView.n;
            if (chatActivity != null) {

              GroupCall call;
              call = chatActivity.getGroupCall();
              if (call != null && call.info != null) {
                // Cancels a toggle request that is still pending before sending a new one, so only
                // the latest subscription state is in flight.
                if (contextView.p1 != 0) {
                  host.getConnectionsManager().cancelRequest(contextView.p1, true);
                  contextView.p1 = 0;
                }
                TL_phone.toggleGroupCallStartSubscription toggleStartSubscription;
                toggleStartSubscription = new TL_phone.toggleGroupCallStartSubscription();
                toggleStartSubscription.call = call.getInputCall(call.account);
                // The new subscription value goes into the cached call info and the request before
                // any response, and the request has no callback.
                contextView.z0 = !contextView.z0;
                call.info.schedule_start_subscribed = contextView.z0;
                toggleStartSubscription.subscribed = contextView.z0;
                contextView.p1 = host.getConnectionsManager().sendRequest(toggleStartSubscription, null);
                // If D0 is still posted to the UI thread, it is removed first, then run once
                // immediately.
                if (contextView.C0) {
                  AndroidUtilities.cancelRunOnUIThread(r);
                  contextView.C0 = false;
                }
                r.run();

                BulletinFactory builder = BulletinFactory.of(host);
                if (contextView.z0) {
                  ViewUtils2.showToast(null, 2131747510, builder, 2131820797, 36);
                } else {
                  ViewUtils2.showToast(null, 2131747511, builder, 2131820796, 36);
                }
              }
            }
          }
        }

        contextView.B0.setExpanded(false);

      } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {

        contextView.B0.setExpanded(false);
      }
    } else if ((animator = contextView.B0) != null) {

      animator.setExpanded(false);
    }

    // While expanded, every event is consumed here, so children never see the gesture.
    if ((animator = contextView.B0) != null && animator.expanded) {

      return true;
    }
    return super.dispatchTouchEvent(ev);
  }
}
