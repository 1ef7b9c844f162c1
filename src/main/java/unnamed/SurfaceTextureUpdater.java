/*
 * Attaches a SurfaceTexture to the owner's EglSurfaceHolder when run, creating an EGL surface only
 * if none exists yet. setSurface and run share the instance lock, so the texture cannot be swapped
 * while a run is in progress. forceRecreate selects how presence is checked and which
 * createSurface flag is passed. It also decides whether the surface is attached before being made
 * current.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;

public final class SurfaceTextureUpdater implements Runnable {
    public final GlRenderer owner;
    public final boolean forceRecreate;
    public SurfaceTexture surfaceTexture;

    public SurfaceTextureUpdater(GlRenderer owner, boolean forceRecreate) {
        this.owner = owner;
        this.forceRecreate = forceRecreate;
    }

    public final synchronized void setSurface(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final synchronized void run() {
        // Without a texture or a holder, run does nothing.
        if(this.surfaceTexture != null) {
            EglSurfaceHolder holder = this.owner.surfaceHolder;
            if(holder != null) {
                // With forceRecreate, presence means eglSurface differs from EGL_NO_SURFACE;
                // otherwise hasSurface() decides. An existing surface ends the run.
                boolean hasSurface = this.forceRecreate ? holder.eglSurface != EGL14.EGL_NO_SURFACE : holder.hasSurface();
                if(hasSurface) {
                    return;
                }

                SurfaceTexture surface = this.surfaceTexture;
                if(!GeneralUtils.isNotNull(surface)) {
                    throw new IllegalStateException("Invalid surface: " + this.surfaceTexture);
                }

                if(this.forceRecreate) {
                    this.owner.surfaceHolder.createSurface(surface, true);
                }
                else {
                    this.owner.surfaceHolder.createSurface(surface, false);
                }

                if(!this.forceRecreate) {
                    this.owner.surfaceHolder.makeCurrent();
                    // 3317 is GL_UNPACK_ALIGNMENT; a value of 1 lets pixel rows have any byte
                    // length.
                    GLES20.glPixelStorei(3317, 1);
                }
                else {
                    EglSurfaceHolder holder2 = this.owner.surfaceHolder;
                    holder2.attachSurface(holder2.eglSurface);
                    GLES20.glPixelStorei(3317, 1);
                    // After attaching, the surface is made current only if the holder reports one.
                    if(this.owner.surfaceHolder.hasSurface()) {
                        this.owner.surfaceHolder.makeCurrent();
                    }
                }
            }
        }
    }
}
