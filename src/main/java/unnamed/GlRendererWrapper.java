/*
 * Wraps the view's renderer with frame timing and GL failure handling, keeping shared state in
 * fields of the view. onSurfaceCreated bumps the view's surface generation, resets state and lets
 * the inner renderer create its resources. onDrawFrame clears to transparent while GL has failed
 * or the renderer is not ready; otherwise it sets the frame delta, copies the spin angle into the
 * scene and draws. An exception or GL error sets view.glFailed and posts a TaskRunnable13 to the
 * view. The first good frame on each surface posts a SurfaceStateRunnable carrying that surface's
 * id.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRendererWrapper implements GLSurfaceView.Renderer {

  /**
   * nanoTime of the previous drawn frame; 0 means no frame yet on this surface.
   */
  public long lastFrameTime;
  /**
   * Whether the first good frame on the current surface has been reported.
   */
  public boolean initialized;
  /**
   * Surface generation carried in the first-frame report.
   */
  public int surfaceId;
  public final SwipeDetectorView view;

  public GlRendererWrapper(final SwipeDetectorView view) {
    this.view = view;
  }

  @Override
  public final void onDrawFrame(final GL10 l10) {
    if (this.view.glFailed) {
      GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
      // 16384 is GL_COLOR_BUFFER_BIT, so only color is cleared.
      GLES20.glClear(16384);
      return;
    }
    if (!this.view.rendererReady) {
      // 36160 is GL_FRAMEBUFFER; binding 0 makes the clear hit the window surface rather than any
      // offscreen target left bound.
      GLES20.glBindFramebuffer(36160, 0);
      GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
      GLES20.glClear(16384);
      // The flag lets only one idle runnable be posted until something resets it; the post carries
      // the current idleGeneration.
      if (!this.view.idleFramePosted) {
        this.view.idleFramePosted = true;
        final int v = this.view.idleGeneration;
        this.view.post(new SurfaceStateRunnable(this, v, (byte)0));
      }
      return;
    }
    try {
      final long nanoTime = System.nanoTime();
      final SpinState a = this.view.renderer;
      float g;
      // the first frame assumes 60 fps, later frames are capped at 0.1 s
      if (this.lastFrameTime == 0L) {
        g = 0.016666668f;
      } else {
        // For example, frames 33 ms apart give 0.033, and a 2 s stall still gives 0.1.
        g = Math.min(0.1f, (nanoTime - this.lastFrameTime) / 1.0E9f);
      }
      a.frameDelta = g;
      this.lastFrameTime = nanoTime;
      this.view.renderer.scene.angle = this.view.spinAngle;
      this.view.renderer.onDrawFrame(l10);
      // A nonzero GL error is turned into an exception so it takes the same catch path as a crash
      // in the renderer.
      final int glGetError = GLES20.glGetError();
      if (glGetError != 0) {
        throw new IllegalStateException("Diamond GL error: " + glGetError);
      }
      if (!this.initialized) {
        this.initialized = true;
        final int surfaceId = this.surfaceId;
        this.view.post(new SurfaceStateRunnable(this, surfaceId, (byte)1));
      }
    }
    catch (RuntimeException ex) {
      Logger2.log(ex);
      this.view.glFailed = true;
      this.view.post(new TaskRunnable13(this, (byte)18));
    }
  }

  @Override
  public final void onSurfaceChanged(final GL10 l10, final int n, final int n2) {
    // A size change forces the first-frame report to be sent again, tagged with the view's current
    // generation.
    this.initialized = false;
    this.surfaceId = this.view.surfaceGeneration;
    if (!this.view.glFailed) {
      this.view.renderer.onSurfaceChanged(l10, n, n2);
    }
  }

  @Override
  public final void onSurfaceCreated(final GL10 l10, final EGLConfig eglConfig) {
    // Incremented before use so each new surface gets a fresh id that reports from an earlier
    // surface cannot share.
    ++this.view.surfaceGeneration;
    this.surfaceId = this.view.surfaceGeneration;
    this.initialized = false;
    this.lastFrameTime = 0L;
    // Cleared so a fresh surface gets another attempt after an earlier failure; the inner scene is
    // dropped before it is recreated.
    this.view.glFailed = false;
    this.view.renderer.scene = null;
    try {
      this.view.renderer.onSurfaceCreated(l10, eglConfig);
    }
    catch (RuntimeException ex) {
      Logger2.log(ex);
      this.view.glFailed = true;
      this.view.post(new TaskRunnable13(this, (byte)18));
    }
  }
}
