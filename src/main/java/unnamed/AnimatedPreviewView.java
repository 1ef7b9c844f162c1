/*
 * A video tile built on VideoTrack3 that paints overlays from the HostState it shares with its
 * host. While the content is not ready or is fading, or the host is dismissing, it paints an
 * avatar placeholder, then one of three things: a title for the local entry, an icon and labels
 * for the selected self participant, or a moving shimmer. Then it paints a bottom gradient and a
 * fading checkmark with a title. It reads motion values from ActiveSpeakerState and advances its
 * own per-frame counters (host alpha, fadeProgress, waveform progress), calling invalidate until
 * each one settles. invalidate and requestLayout are also passed to the host, and layout and
 * dismissal give the content size to the host's selection through onTap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;

public final class AnimatedPreviewView extends VideoTrack3 {
  /**
   * Start scale for a transition. It is copied from host.targetScale in onShow and blended toward
   * the current targetScale in dispatchDraw.
   */
  public float anchorX;
  public final HostState host;
  public final GroupCall chatInfo;
  public final ActiveSpeakerState motion;
  public final StaticLayout titleLayout;
  public final TextPaint titlePaint;
  public final StaticLayout subtitleLayout;
  public final TextPaint subtitlePaint;
  public final String subtitleText;
  /**
   * Measured width of subtitleText, used to centre it under the icon.
   */
  public final float subtitleWidth;
  public final CallActivity owner;
  public final String titleText;
  /**
   * Measured width of titleText, used to centre it under the checkmark.
   */
  public final float titleWidth;

  public AnimatedPreviewView(HostState host, Context context, GroupCall chatInfo, ActiveSpeakerState motion, TextPaint titlePaint, StaticLayout titleLayout, TextPaint subtitlePaint, String subtitleText, float subtitleWidth, StaticLayout subtitleLayout, CallActivity owner, String titleText, float titleWidth) {
    super(context, false, false, true, true);
    this.host = host;
    this.chatInfo = chatInfo;
    this.motion = motion;
    this.titlePaint = titlePaint;
    this.titleLayout = titleLayout;
    this.subtitlePaint = subtitlePaint;
    this.subtitleText = subtitleText;
    this.subtitleWidth = subtitleWidth;
    this.subtitleLayout = subtitleLayout;
    this.owner = owner;
    this.titleText = titleText;
    this.titleWidth = titleWidth;
  }

  @Override
  public final void onShow() {
    super.onShow();
    this.anchorX = this.host.targetScale;
  }

  @Override
  public final void onDismiss() {
    HostState tmp = this.host;
    invalidate();
    // The content fades back to opaque only when the host is not dismissing; the overlay fades
    // back whenever it exists and is not opaque.
    boolean needAlpha = !tmp.dismissing && this.content.getAlpha() != 1.0f;
    boolean needOverlayAlpha = this.overlay != null && this.overlay.getAlpha() != 1.0f;
    if (needAlpha) this.content.animate().setDuration(300).alpha(1.0f);
    if (needOverlayAlpha) this.overlay.animate().setDuration(300).alpha(1.0f);
    if (tmp.closeButton != null && tmp.closeButton.getParent() != null) {
      // A fully opaque close button fades out over 300 ms. If it is partly transparent, it is
      // removed from the preview view at once.
      if (tmp.closeButton.getAlpha() == 1.0f)
        tmp.closeButton.animate().alpha(0.0f).setDuration(300).setListener(new AccountAnimationEnd(this, (byte)1)).start();
      else
      if (tmp.closeButton.getParent() != null)
        tmp.previewView.removeView(tmp.closeButton);
    }
    // Only reported once the content has a measured size and a selection exists; note that height
    // is passed before width.
    if (this.content.width != 0 && this.content.height != 0 && tmp.selection != null)
      tmp.selection.onTap(this.content.height, this.content.width, this.chatInfo);
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    HostState hostState = this.host;
    CheckmarkDrawable2 checkmarkDrawable2 = hostState.checkmark;
    Drawable drawable = hostState.iconDrawable;
    AnimatedPreviewView animatedPreviewView = hostState.previewView;
    ImageReceiver imageReceiver = hostState.avatarReceiver;
    View view = hostState.actionView;
    // The overlay path runs while the content layout is not ready, while both content and overlay
    // are partly transparent, or while the host is dismissing.
    if ((!this.content.layout.ready || (this.content.getAlpha() != 1 && this.overlay.getAlpha() != 1)) || hostState.dismissing) {
      if (hostState.alpha != 1) {
        // Placeholder alpha rises by 0.10666667 per frame: from 0 it is 0.96 after 9 frames and
        // 1.0667 on the 10th, which is clamped to 1.
        hostState.alpha += 0.10666667f;
        if (hostState.alpha > 1)
          hostState.alpha = 1;
        else
          invalidate();
      }
      // A stored bitmap is drawn centred at its own size and scaled by this.scale about the view
      // centre. Otherwise the avatar ImageReceiver fills the padded area at the current alpha.
      if (hostState.avatarBitmap != null) {
        canvas.save();
        canvas.scale(
            this.scale,
            this.scale,
            (float)getMeasuredWidth() / 2,
            (float)getMeasuredHeight() / 2
        );
        // Created once and kept on the host; flag 1 is Paint.ANTI_ALIAS_FLAG.
        if (hostState.shadowPaint == null) {
          hostState.shadowPaint = new Paint(1);
          hostState.shadowPaint.setFilterBitmap(true);
        }
        canvas.drawBitmap(hostState.avatarBitmap, ((float)getMeasuredWidth() - hostState.avatarBitmap.getWidth()) / 2, ((float)getMeasuredHeight() - hostState.avatarBitmap.getHeight()) / 2, hostState.shadowPaint);
        canvas.restore();
      } else {
        imageReceiver.setImageCoords(this.paddingX, this.paddingY, (float)getMeasuredWidth() - this.paddingX * 2, (float)getMeasuredHeight() - this.paddingY * 2);
        imageReceiver.setAlpha(hostState.alpha);
        imageReceiver.draw(canvas, null);
      }
      if (hostState.selection == this.chatInfo.localEntry) {
        if (hostState.expanded || !this.motion.active) {
          // The title is centred under a notional 48 dp box above the vertical centre. The layout
          // is shifted left by 200 dp, half of 400 dp, so a layout that wide centres on the box.
          float width = AndroidUtilities.dp(48);

          float x = ((float)getMeasuredWidth() - width) / 2.0f;
          float y = getMeasuredHeight() / 2 - width;

          float px = x + width / 2.0f - AndroidUtilities.dp(400.0f) / 2.0f;
          float py = y + width + AndroidUtilities.dp(10.0f);
          this.titlePaint.setAlpha(255);
          canvas.save();
          canvas.translate(px, py);
          this.titleLayout.draw(canvas);
          canvas.restore();
        }
        if(view.getVisibility() != View.INVISIBLE) {
          view.setVisibility(View.INVISIBLE);
        }
      } else if (hostState.selection.selected && hostState.selection.participant.self) {
        if (view.getVisibility() != View.VISIBLE) {
          view.setVisibility(View.VISIBLE);
          view.setScaleX(1);
          view.setScaleY(1);
        }

        float expandCoeff = hostState.collapsed ? 0 : this.motion.progress;
        int rectSize = AndroidUtilities.dp(33);
        // Base size is 33 dp. When neither showing nor expanded, it grows by up to 10 dp, scaled
        // by the larger of 1 minus progress and the audio level; the audio level counts only while
        // speaking or pinned. For example, progress 1 and level 0.8 while speaking give 33 dp plus
        // 8 dp; the compound += truncates to int.
        if (!hostState.showing && !hostState.expanded) rectSize += (AndroidUtilities.dp(10) * Math.max(1.0f - this.motion.progress, hostState.speaking || hostState.pinned ? this.motion.level : 0));
        else rectSize = (int) ViewUtils2.scaleAndOffset(AndroidUtilities.dp(39), this.motion.progress, AndroidUtilities.dp(10), rectSize);
        int x = (getMeasuredWidth() - rectSize) / 2;
        float audioLevel = hostState.speaking || hostState.pinned ? this.motion.level : 0;
        // Picks the first value that applies: expandCoeff when expanded, progress when showing,
        // otherwise the audio level.
        float collapseCoeff = hostState.expanded ? expandCoeff :
                hostState.showing ? this.motion.progress :
                        audioLevel;
        float collapseCoeff2 = hostState.expanded ? expandCoeff :
                (hostState.speaking || hostState.pinned) ? this.motion.level :
                        this.motion.progress;
        // The icon sits 28 dp above centre and is lifted by collapseCoeff times (17 dp plus 74 dp
        // times progress when expanded or showing). y then drops back by 17 dp times
        // collapseCoeff2. With audio level 1 while speaking and not showing, both coefficients are
        // 1, so the two 17 dp shifts cancel.
        float top = ((getMeasuredHeight() - rectSize) / 2 - AndroidUtilities.dp(28)) - (collapseCoeff * (AndroidUtilities.dp(74) * (hostState.expanded || hostState.showing ? this.motion.progress : 0) + AndroidUtilities.dp(17)));
        int y = (int) (top + AndroidUtilities.dp(17) * collapseCoeff2);
        drawable.setBounds(x, y, x + rectSize, y + rectSize);
        drawable.draw(canvas);
        if (this.motion.progress > 0 || audioLevel > 0) {
          // The subtitle fades in with collapseCoeff times the larger of progress and audio level.
          // The action view also multiplies by 1 minus the audio level and stays hidden unless
          // showing or expanded.
          float a0 = collapseCoeff * Math.max(this.motion.progress, audioLevel);
          this.subtitlePaint.setAlpha((int) (255 * a0));
          if (hostState.showing || hostState.expanded) view.setAlpha(a0 * (1.0f - audioLevel));
          else view.setAlpha(0.0f);
          canvas.drawText(this.subtitleText, x + rectSize / 2.0f - this.subtitleWidth / 2.0f, y + rectSize + AndroidUtilities.dp(32), this.subtitlePaint);
        } else {
          view.setAlpha(0.0f);
        }

        view.setTranslationY(y + rectSize + AndroidUtilities.dp(72) + hostState.labelOffset - this.paddingY);
        view.setTranslationX((getMeasuredWidth() - view.getMeasuredWidth()) / 2.0f - this.paddingX);
        // The lower label fades out as the larger of progress and audio level nears 1; at either
        // value being 1 it is not drawn.
        if (this.motion.progress < 1.0f && audioLevel < 1.0f) {
          this.titlePaint.setAlpha((int) ((1.0 - Math.max(this.motion.progress, audioLevel)) * 255.0));
          canvas.save();
          canvas.translate(x + rectSize / 2.0f - AndroidUtilities.dp(400.0f) / 2.0f, y + AndroidUtilities.dp(10) + rectSize);
          this.subtitleLayout.draw(canvas);
          canvas.restore();
        }
      } else {
        if (view.getVisibility() != View.INVISIBLE) {
          view.setVisibility(View.INVISIBLE);
        }
        Paint paint = this.owner.waveform.strokePaint;
        Matrix shaderMatrix = this.owner.waveform.matrix;
        // Shimmer clock: the first frame only records the time. After that, progress moves on by
        // elapsed ms / 500, but only once more than 10 ms have passed. Past 4 it wraps to 0 and
        // runs onComplete. Drawing happens only while progress is at most 1, so the sweep is
        // visible for about 500 ms of each roughly 2000 ms cycle.
        long newTime = System.currentTimeMillis();
        long dt;
        if (this.owner.waveform.lastFrameTime != 0) {
          dt = newTime - this.owner.waveform.lastFrameTime;
          if (dt > 10) {
            this.owner.waveform.progress += dt / 500.0f;
            if (this.owner.waveform.progress > 4) {
              this.owner.waveform.progress = 0;
              if (this.owner.waveform.onComplete != null) {
                this.owner.waveform.onComplete.run();
              }
            }
            this.owner.waveform.lastFrameTime = newTime;
          }
        } else {
          this.owner.waveform.lastFrameTime = newTime;
        }
        if (!(this.owner.waveform.progress > 1.0f)) {
          // As progress goes from 0 to 1, the translation moves from minus spacing to width plus
          // spacing, minus the host's x; both shaders share the matrix.
          shaderMatrix.setTranslate((this.owner.waveform.width + (this.owner.waveform.spacing << 1)) * this.owner.waveform.progress - this.owner.waveform.spacing - hostState.getX(), 0);
          this.owner.waveform.shader.setLocalMatrix(shaderMatrix);
          this.owner.waveform.secondShader.setLocalMatrix(shaderMatrix);
          RectF rect = AndroidUtilities.rectTmp;
          rect.set(animatedPreviewView.paddingX, animatedPreviewView.paddingY, animatedPreviewView.getMeasuredWidth() - animatedPreviewView.paddingX, animatedPreviewView.getMeasuredHeight() - animatedPreviewView.paddingY);
          canvas.drawRect(rect, this.owner.waveform.fillPaint);
          if (this.owner.waveform.rounded) {
            if (this.owner.waveform.stroked) {
              // Inset by half the stroke width so the stroke stays inside the padded rect.
              rect.inset(paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2);
            }
            canvas.drawRoundRect(rect, animatedPreviewView.cornerRadius, animatedPreviewView.cornerRadius, paint);
          }
        }
      }
      // Always called on this path, so the overlay redraws every frame until the condition above
      // clears.
      invalidate();
    }
    if (hostState.closeButton != null && hostState.closeButton.getParent() != null) {
      // The close button follows the content's current scale.
      hostState.closeButton.setScaleX(animatedPreviewView.content.getScaleX());
      hostState.closeButton.setScaleY(animatedPreviewView.content.getScaleY());
    }
    super.dispatchDraw(canvas);
    // By default the gradient starts 80 dp above the bottom padding edge. While expanded or
    // showing, and the static flags allow it, ResourceUtils2.computeLinearValue moves it using 90
    // dp times progress.
    float shadowTop = getMeasuredHeight() - this.paddingY - AndroidUtilities.dp(80);
    if (hostState.selection != chatInfo.localEntry) {
      canvas.save();
      if ((hostState.expanded || hostState.showing) && !CallActivity.DISABLE_SHADOW && !CallActivity.DISABLE_PREVIEW) {
        float progress = AndroidUtilities.dp(90) * this.motion.progress;
        shadowTop = ResourceUtils2.computeLinearValue(1.0f, this.motion.scale, progress, shadowTop);
      }
      // drawPaint covers the whole clip, so translating first moves where backgroundPaint's
      // pattern begins.
      canvas.translate(0, shadowTop);
      canvas.drawPaint(hostState.backgroundPaint);
      canvas.restore();
    }

    // fadeProgress moves 0.064 per frame toward 1 while dismissing and toward 0 otherwise, so a
    // full swing takes 16 frames (16 × 0.064 = 1.024, clamped). At 0 when not dismissing, the
    // method returns early and skips the checkmark.
    if (!hostState.dismissing) {
      if (hostState.fadeProgress == 0) {
        return;
      }
      float lowered = hostState.fadeProgress - 0.064f;
      if (lowered < 0) {
        hostState.fadeProgress = 0;
      } else {
        hostState.fadeProgress = lowered;
        invalidate();
      }
    } else if (hostState.fadeProgress != 1.0f) {
      float raised = hostState.fadeProgress + 0.064f;
      if (raised > 1.0f) {
        hostState.fadeProgress = 1.0f;
      } else {
        hostState.fadeProgress = raised;
        invalidate();
      }
    }
    float s = hostState.fadeProgress;
    // During a transition the scale blends linearly: anchorX 0, targetScale 1 and
    // transitionProgress 0.25 give 0.25.
    float scale = this.transition != null
            ? this.anchorX * (1 - this.transitionProgress) + hostState.targetScale * this.transitionProgress
            : hostState.targetScale;
    float alpha = s * scale;
    if (alpha > 0) {
      float size = AndroidUtilities.dp(48);
      float x = (getMeasuredWidth() - size) / 2.0f;
      float y = (getMeasuredHeight() - size) / 2.0f;
      if (hostState.selection == this.chatInfo.localEntry) {
        // For the local entry the checkmark is raised by size / 2.5, which is 19.2 dp.
        y -= size / 2.5f;
      }
      RectF bounds = AndroidUtilities.rectTmp;
      bounds.set((int) x, (int) y, (int) (x + size), (int) (y + size));
      if (alpha != 1) {
        // An offscreen layer is used only for partial alpha; full alpha takes a plain save.
        canvas.saveLayerAlpha(bounds, (int) (alpha * 255), Canvas.ALL_SAVE_FLAG);
      } else {
        canvas.save();
      }
      checkmarkDrawable2.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
      checkmarkDrawable2.draw(canvas);
      canvas.restore();
      // The title also fades with motion progress, and it is never drawn for the local entry.
      alpha *= this.motion.progress;
      if (alpha > 0 && hostState.selection != this.chatInfo.localEntry) {
        this.titlePaint.setAlpha((int) (alpha * 255));
        x = x + size / 2 - this.titleWidth / 2;
        y = y + size + AndroidUtilities.dp(16);
        canvas.drawText(this.titleText, x, y, this.titlePaint);
      }
    }
  }

  @Override
  public final boolean drawChild(Canvas canvas, View view, long j2) {
    HostState tmp = this.host;
    // Only the preview's content child is scaled, by scaleX on both axes about the pivot, then
    // translated; every other child draws normally.
    if (tmp.childScaled && view == tmp.previewView.content) {
      canvas.save();
      canvas.scale(tmp.scaleX, tmp.scaleX, tmp.pivotX, tmp.pivotY);
      canvas.translate(tmp.translateX, tmp.translateY);
      boolean b = super.drawChild(canvas, view, j2);
      canvas.restore();
      return b;
    }
    return super.drawChild(canvas, view, j2);
  }

  @Override
  public final void updateOverlayLayout() {
    super.updateOverlayLayout();
    HostState fr = host;
    VideoTrack3 previewView = fr.previewView;
    if (fr.closeButton != null && fr.closeButton.getParent() != null) {
      // The close button is kept the same measured size as the content.
      fr.closeButton.getLayoutParams().width = previewView.content.getMeasuredWidth();
      fr.closeButton.getLayoutParams().height = previewView.content.getMeasuredHeight();
    }
  }

  @Override
  public final void invalidate() {
    super.invalidate();
    HostState fr = this.host;
    // The flag is true only for the length of the host's invalidate call, then cleared.
    fr.needsInvalidate = true;
    fr.invalidate();
    fr.needsInvalidate = false;
  }

  @Override
  public final void onLayout(boolean b, int x, int y, int w, int h) {
    HostState tmp = this.host;
    VideoTrack3 previewView = tmp.previewView;
    // The mode is chosen once per pending layout, after the content has a size. Speaking or
    // expanded gives 1 even when motion is active; otherwise active motion gives 0, a selected
    // selection gives 1, and anything else gives 2.
    if (tmp.layoutPending && tmp.needsLayout && this.content.width != 0 && this.content.height != 0) {
      if (tmp.speaking) {
        previewView.layoutMode = 1;
      } else if (tmp.expanded) {
        previewView.layoutMode = 1;
      } else if (this.motion.active) {
        previewView.layoutMode = 0;
      } else if (tmp.selection.selected) {
        previewView.layoutMode = 1;
      } else {
        previewView.layoutMode = 2;
      }
      // Cleared so the mode is not chosen again until the host sets needsLayout once more.
      tmp.needsLayout = false;
    }
    super.onLayout(b, x, y, w, h);
    if (this.content.width != 0 && this.content.height != 0 && tmp.selection != null) {
      tmp.selection.onTap(this.content.height, this.content.width, this.chatInfo);
    }
  }

  @Override
  public final void requestLayout() {
    // The host is asked to lay out before this view is.
    this.host.requestLayout();
    super.requestLayout();
  }
}
