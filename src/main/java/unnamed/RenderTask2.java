/*
 * Runnable carrying a RenderThread and a kind byte that does one of three jobs when run. Kind 0
 * calls finish() and then quits the Looper of the thread running it. Kind 1 renders one frame: it
 * first latches any new frame from the SurfaceTexture. It then either draws the camera texture
 * straight to the EGL surface in preview mode, or runs the FilterRenderer passes and draws the
 * chosen output texture. Both paths swap buffers and notify frameListener, and any other kind
 * wraps the SurfaceTexture in a new Surface for the callback target's consumer.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.Surface;

import java.nio.FloatBuffer;

public final class RenderTask2 implements Runnable {
    public final RenderThread renderThread;
    public final byte kind;

    public RenderTask2(RenderThread renderThread, byte kind) {
        this.kind = kind;
        this.renderThread = renderThread;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        RenderThread renderThread = this.renderThread;
        switch (kind) {
            case 0:
                renderThread.finish();
                Looper myLooper = Looper.myLooper();
                // myLooper() is null on a thread without a Looper, so quitting is skipped there.
                // finish() has already run either way.
                if (myLooper != null) {
                    myLooper.quit();
                    return;
                }
                return;
            case 1:
                // Nothing is drawn until the thread is initialized. makeCurrent() comes first
                // because every GL call below acts on the current context.
                if (renderThread.initialized) {
                    renderThread.makeCurrent();
                    // Runs only when a new frame has arrived. The transform is read right after
                    // updateTexImage() so it matches that frame. Clearing frameAvailable stops the
                    // same frame from being latched twice, and needsRender forces the filter pass
                    // below.
                    if (renderThread.frameAvailable) {
                        renderThread.surfaceTexture.updateTexImage();
                        renderThread.surfaceTexture.getTransformMatrix(renderThread.transformMatrix);
                        renderThread.updateTransform();
                        renderThread.frameAvailable = false;
                        FilterRenderer filterRenderer = renderThread.filterRenderer;
                        // The renderer gets the same array reference, so later writes to
                        // transformMatrix are seen by it too.
                        filterRenderer.transformMatrix = renderThread.transformMatrix;
                        filterRenderer.transformApplied = false;
                        renderThread.needsRender = true;
                    }
                    if (renderThread.drawingEnabled) {
                        if (renderThread.previewOnly) {
                            PreviewMode previewMode = renderThread.filterRenderer.previewMode;
                            // The direct path is taken when no previewMode is set or it reports
                            // active. Otherwise a previewOnly thread falls through to the filter
                            // path.
                            if (previewMode == null || previewMode.isActive()) {
                                // Draw the external camera texture straight to the output surface
                                GLES20.glViewport(0, 0, renderThread.surfaceWidth, renderThread.surfaceHeight);
                                GLES20.glBindFramebuffer(36160, 0);
                                GLES20.glUseProgram(renderThread.oesProgram);
                                GLES20.glActiveTexture(33984);
                                GLES20.glBindTexture(36197, renderThread.cameraTexture[0]);
                                GLES20.glUniform1i(renderThread.oesTextureHandle, 0);
                                GLES20.glEnableVertexAttribArray(renderThread.oesPositionHandle);
                                int positionHandle = renderThread.oesPositionHandle;
                                FloatBuffer vertexBuffer = renderThread.vertexBuffer;
                                // Uses the thread's own vertexBuffer when set and falls back to
                                // the renderer's. Each vertex has two components with an 8-byte
                                // stride.
                                GLES20.glVertexAttribPointer(positionHandle, 2, 5126, false, 8, vertexBuffer == null ? renderThread.filterRenderer.vertexBuffer : vertexBuffer);
                                GLES20.glEnableVertexAttribArray(renderThread.oesTexCoordHandle);
                                GLES20.glVertexAttribPointer(renderThread.oesTexCoordHandle, 2, 5126, false, 8, renderThread.filterRenderer.oesTextureBuffer);
                                GLES20.glUniformMatrix4fv(renderThread.oesMatrixHandle, 1, false, renderThread.transformMatrix, 0);
                                // Four vertices are drawn, then the buffers are swapped.
                                // frameListener receives the camera texture, the preview size and
                                // the transform matrix, and the return skips the filter path.
                                GLES20.glDrawArrays(5, 0, 4);
                                renderThread.egl.eglSwapBuffers(renderThread.eglDisplay, renderThread.eglSurface);
                                ContentHolder yVar = renderThread.frameListener;
                                if (yVar != null) {
                                    float[] matrix = renderThread.transformMatrix;
                                    yVar.onFrameRendered(renderThread.cameraTexture[0], renderThread.previewWidth, renderThread.previewHeight, matrix);
                                }
                                return;
                            }
                        }
                        // Filters run on every tick when there is no surfaceCallback, and only
                        // after a new frame when there is one. In the second case, ticks without a
                        // new frame reuse the last filtered output for the draw below.
                        if (renderThread.surfaceCallback == null || renderThread.needsRender) {
                            GLES20.glViewport(0, 0, renderThread.renderWidth, renderThread.renderHeight);
                            renderThread.filterRenderer.prepare();
                            renderThread.filterRenderer.drawFilters();
                            // The blur pass is drawn only when there is no surfaceCallback.
                            if (renderThread.surfaceCallback == null) {
                                renderThread.filterRenderer.drawBlur();
                            }
                            renderThread.filterRenderer.finishFrame();
                            // swapped decides which of the renderer's two outputs is drawn next.
                            // hasRenderedFrame stays true afterwards, so later ticks can draw the
                            // last result again without filtering.
                            renderThread.swapped = renderThread.filterRenderer.isSwapped();
                            renderThread.hasRenderedFrame = true;
                        }
                        if (renderThread.hasRenderedFrame) {
                            GLES20.glViewport(0, 0, renderThread.surfaceWidth, renderThread.surfaceHeight);
                            GLES20.glBindFramebuffer(36160, 0);
                            // Selects output 1 when swapped is false and output 0 when it is true.
                            int g = renderThread.filterRenderer.getOutputTexture(!renderThread.swapped ? 1 : 0);
                            GLES20.glUseProgram(renderThread.program);
                            GLES20.glActiveTexture(33984);
                            GLES20.glBindTexture(3553, g);
                            GLES20.glUniform1i(renderThread.textureHandle, 0);
                            GLES20.glEnableVertexAttribArray(renderThread.positionHandle);
                            int positionHandle = renderThread.positionHandle;
                            FloatBuffer vertexBuffer = renderThread.vertexBuffer;
                            GLES20.glVertexAttribPointer(positionHandle, 2, 5126, false, 8, vertexBuffer == null ? renderThread.filterRenderer.vertexBuffer : vertexBuffer);
                            GLES20.glEnableVertexAttribArray(renderThread.texCoordHandle);
                            GLES20.glVertexAttribPointer(renderThread.texCoordHandle, 2, 5126, false, 8, renderThread.filterRenderer.textureBuffer);
                            GLES20.glDrawArrays(5, 0, 4);
                            renderThread.egl.eglSwapBuffers(renderThread.eglDisplay, renderThread.eglSurface);
                            ContentHolder yVar2 = renderThread.frameListener;
                            if (yVar2 != null) {
                                // Unlike the preview path, the listener receives the filtered
                                // texture, the render size and a null matrix.
                                yVar2.onFrameRendered(g, renderThread.renderWidth, renderThread.renderHeight, null);
                            }
                        }
                    }
                }
                return;
            default:
                // Each run wraps the SurfaceTexture in a new Surface and passes it to the
                // consumer. When the host has no consumer, no Surface is created.
                DispatchAdapter callback = renderThread.surfaceCallback;
                SurfaceTexture surfaceTexture = renderThread.surfaceTexture;
                SurfaceHost host = (SurfaceHost) callback.target;
                if (host.consumer != null) {
                    Surface surface = new Surface(surfaceTexture);
                    host.consumer.setSurface(surface);
                    return;
                }
                return;
        }
    }
}
