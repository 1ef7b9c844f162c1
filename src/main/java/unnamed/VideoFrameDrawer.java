/*
 * Draws one video frame with OpenGL ES, using a renderer that supplies shaders and offscreen
 * framebuffers. drawFrame maps a unit triangle through the caller's render matrix to get the drawn
 * size and rejects non-positive sizes. It then builds a texture matrix from the frame rotation.
 * Texture-backed frames are drawn from their own texture. Other frames are converted to I420 and
 * uploaded into three plane textures, which are reused while the same frame object is drawn again.
 * With isDefaultTarget set, OES and planar frames go through two downscaled offscreen passes
 * before the final viewport draw.
 */
package unnamed;

import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.GlUtil;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

public final class VideoFrameDrawer {
    /**
     * Drawn size from the last call, set before the size check, so it also holds a rejected size.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Frame whose planes are currently in the plane textures; compared by reference to skip
     * re-uploading.
     */
    public VideoFrame lastFrame;
    /**
     * Three unit-square corners as x,y pairs, (0,0), (1,0) and (0,1); once mapped, they give the
     * two edge vectors of the drawn area.
     */
    public static final float[] unitCorners = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f};
    public final float[] mappedCorners = new float[6];
    public final YuvTextureUploader yuvTextures = new YuvTextureUploader();
    public final Matrix textureMatrix = new Matrix();

    public final void drawFrame(VideoFrame frame, OffscreenGlDrawer renderer, Matrix additionalRenderMatrix, int viewportWidth, int viewportHeight, boolean flipY, boolean isDefaultTarget) {
        int frameRotatedHeight;
        int frameRotatedWidth;
        // With flipY set, mapped x is scaled by the rotated height and y by the rotated width;
        // otherwise x uses the rotated width and y the rotated height.
        if (flipY) {
            frameRotatedHeight = frame.getRotatedHeight();
            frameRotatedWidth = frame.getRotatedWidth();
        } else {
            frameRotatedHeight = frame.getRotatedWidth();
            frameRotatedWidth = frame.getRotatedHeight();
        }
        float[] corners = unitCorners;
        float[] mapped = this.mappedCorners;
        additionalRenderMatrix.mapPoints(mapped, corners);
        // E.g. an identity matrix and a 640x480 rotated frame with flipY false map the corners to
        // (0,0), (640,0) and (0,480), giving frameWidth 640 and frameHeight 480 from the hypot
        // lengths.
        for (int i = 0; i < 3; i++) {
            int xIndex = i << 1;
            mapped[xIndex] = mapped[xIndex] * frameRotatedHeight;
            int yIndex = xIndex + 1;
            mapped[yIndex] = mapped[yIndex] * frameRotatedWidth;
        }
        float startX = mapped[0];
        float startY = mapped[1];
        this.frameWidth = (int) Math.round(Math.hypot(mapped[2] - startX, mapped[3] - startY));
        float originX = mapped[0];
        float originY = mapped[1];
        this.frameHeight = (int) Math.round(Math.hypot(mapped[4] - originX, mapped[5] - originY));
        // A matrix that collapses an edge, such as zero scale, gives a size of 0; the frame is
        // skipped after a warning and no GL call is made.
        if (this.frameWidth <= 0 || this.frameHeight <= 0) {
            Logging.w("VoIPVideoFrameDrawer", "Illegal frame size: " + this.frameWidth + "x" + this.frameHeight);
            return;
        }
        boolean isTextureBuffer = frame.getBuffer() instanceof VideoFrame.TextureBuffer;
        Matrix matrix = this.textureMatrix;
        // Pre-operations act on a point in reverse order of the calls. The render matrix applies
        // first, then the shift putting the centre at the origin, then the rotation. Non-texture
        // frames are flipped vertically next, and the final shift moves the centre back.
        matrix.reset();
        matrix.preTranslate(0.5f, 0.5f);
        if (!isTextureBuffer) {
            matrix.preScale(1.0f, -1.0f);
        }
        matrix.preRotate(frame.getRotation());
        matrix.preTranslate(-0.5f, -0.5f);
        matrix.preConcat(additionalRenderMatrix);
        if (isTextureBuffer) {
            // Clearing lastFrame forces the next planar frame to upload even if it is the object
            // drawn earlier.
            this.lastFrame = null;
            VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) frame.getBuffer();
            int rotatedWidth = frame.getRotatedWidth();
            int rotatedHeight = frame.getRotatedHeight();
            Matrix transform = new Matrix(textureBuffer.getTransformMatrix());
            // The buffer's own transform acts on coordinates after the rotation and render matrix.
            transform.preConcat(matrix);
            float[] glMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(transform);
            VideoFrame.TextureBuffer.Type type = textureBuffer.getType();
            // Only OES and RGB texture types are drawn; any other type is reported and nothing is
            // drawn.
            if (type != VideoFrame.TextureBuffer.Type.OES) {
                if (type != VideoFrame.TextureBuffer.Type.RGB) {
                    ErrorReporter3.reportError("Unknown texture type.");
                    return;
                }
                int textureId = textureBuffer.getTextureId();
                textureBuffer.getWidth();
                textureBuffer.getHeight();
                // RGB textures always take this single direct draw, even when isDefaultTarget is
                // set.
                renderer.prepareShader(1, glMatrix, rotatedWidth, rotatedHeight, 0);
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glBindTexture(3553, 0);
                return;
            }
            int oesTextureId = textureBuffer.getTextureId();
            int width = textureBuffer.getWidth();
            int height = textureBuffer.getHeight();
            // frameTextures[1] receives the first pass, frameTextures[0] the second, and the final
            // pass samples frameTextures[0].
            int[] frameTextures = renderer.frameTextures;
            if (isDefaultTarget) {
                // Render through two downscaled offscreen framebuffers before drawing to the viewport.
                renderer.prepareFramebuffer(width, height, 1);
                renderer.renderMatrix = glMatrix;
                // E.g. a 1280x720 buffer with downscale 2 gives a 640x360 first-pass viewport;
                // fractional sizes are truncated.
                float scale = renderer.downscale;
                int scaledWidth = (int) (width / scale);
                int scaledHeight = (int) (height / scale);
                GLES20.glViewport(0, 0, scaledWidth, scaledHeight);
                renderer.prepareShader(0, renderer.passMatrix, rotatedWidth, rotatedHeight, 0);
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(36197, oesTextureId);
                // Attaching frameTextures[1] to framebuffers[1] makes the draw land in that
                // texture; binding framebuffer 0 afterwards returns to the default target.
                GLES20.glBindFramebuffer(36160, renderer.framebuffers[1]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, frameTextures[1], 0);
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glBindTexture(36197, 0);
                GLES20.glBindFramebuffer(36160, 0);
                // When rotation swaps axes, the scaled sizes are swapped here and swapped back by
                // the branches below. So the second and third passes always receive the scaled
                // sizes in buffer orientation.
                if (rotatedWidth != width) {
                    int swap = scaledWidth;
                    scaledWidth = scaledHeight;
                    scaledHeight = swap;
                }
                renderer.prepareFramebuffer(width, height, 0);
                float[] passMatrix = renderer.passMatrix;
                if (rotatedWidth == width) {
                    renderer.prepareShader(1, passMatrix, scaledWidth, scaledHeight, 1);
                } else {
                    renderer.prepareShader(1, passMatrix, scaledHeight, scaledWidth, 1);
                }
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, frameTextures[1]);
                GLES20.glBindFramebuffer(36160, renderer.framebuffers[0]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, frameTextures[0], 0);
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glBindFramebuffer(36160, 0);
                // Only the final pass uses the caller's viewport and the full glMatrix; the
                // earlier passes use passMatrix.
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                if (rotatedWidth == width) {
                    renderer.prepareShader(1, glMatrix, scaledWidth, scaledHeight, 2);
                } else {
                    renderer.prepareShader(1, glMatrix, scaledHeight, scaledWidth, 2);
                }
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, frameTextures[0]);
                GLES20.glDrawArrays(5, 0, 4);
                return;
            }
            // Without the default target, the OES texture is drawn in one pass with the full
            // matrix.
            renderer.prepareShader(0, glMatrix, rotatedWidth, rotatedHeight, 0);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, oesTextureId);
            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glBindTexture(36197, 0);
            return;
        }
        VideoFrame previousFrame = this.lastFrame;
        YuvTextureUploader uploader = this.yuvTextures;
        // Upload happens only when a different frame object arrives; redrawing the same frame
        // reuses the filled textures.
        if (frame != previousFrame) {
            this.lastFrame = frame;
            int[] planeHeights = new int[3];
            int[] planeWidths = new int[3];
            int[] strides = new int[3];
            VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
            strides[0] = i420.getStrideY();
            strides[1] = i420.getStrideU();
            strides[2] = i420.getStrideV();
            ByteBuffer[] planes = {i420.getDataY(), i420.getDataU(), i420.getDataV()};
            int i420Width = i420.getWidth();
            int i420Height = i420.getHeight();
            // Chroma planes are half size rounded down, e.g. a 641x481 buffer gives 320x240 chroma
            // planes.
            int chromaWidth = i420Width / 2;
            planeWidths[0] = i420Width;
            planeWidths[1] = chromaWidth;
            planeWidths[2] = chromaWidth;
            int chromaHeight = i420Height / 2;
            planeHeights[0] = i420Height;
            planeHeights[1] = chromaHeight;
            planeHeights[2] = chromaHeight;
            // Planes with padded rows are repacked into a shared direct buffer before upload.
            int copyCapacity = 0;
            // Only planes whose stride exceeds their width need the copy buffer, sized for the
            // largest such plane. E.g. a 640x480 luma plane with stride 704 needs 307200 bytes.
            for (int i = 0; i < 3; i++) {
                if (strides[i] > planeWidths[i]) {
                    copyCapacity = Math.max(copyCapacity, planeWidths[i] * planeHeights[i]);
                }
            }
            if (copyCapacity > 0) {
                Buffer buffer = uploader.copyBuffer;
                // The copy buffer only grows; an existing larger one is kept for later frames.
                if (buffer == null || buffer.capacity() < copyCapacity) {
                    uploader.copyBuffer = ByteBuffer.allocateDirect(copyCapacity);
                }
            }
            int[] textures = uploader.textureIds;
            // The three textures are created once, on the first upload, and stay in the uploader
            // for every later frame.
            if (textures == null) {
                textures = new int[3];
                uploader.textureIds = textures;
                for (int i = 0; i < 3; i++) {
                    textures[i] = GlUtil.generateTexture(3553);
                }
            }
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(33984 + i);
                GLES20.glBindTexture(3553, textures[i]);
                int stride = strides[i];
                int planeWidth = planeWidths[i];
                ByteBuffer planeData;
                // Tightly packed planes upload straight from the frame. Padded ones are first
                // repacked row by row to planeWidth bytes in copyBuffer. glTexImage2D has consumed
                // one plane before the next copy, so one buffer serves every padded plane.
                if (stride == planeWidth) {
                    planeData = planes[i];
                } else {
                    YuvHelper.copyPlane(planes[i], stride, uploader.copyBuffer, planeWidth, planeWidth, planeHeights[i]);
                    planeData = uploader.copyBuffer;
                }
                GLES20.glTexImage2D(3553, 0, 6409, planeWidths[i], planeHeights[i], 0, 6409, 5121, planeData);
            }
            // The I420 conversion is released only after all three planes are uploaded.
            i420.release();
        }
        int[] yuvTextureIds = uploader.textureIds;
        int width = frame.getBuffer().getWidth();
        int height = frame.getBuffer().getHeight();
        int rotatedWidth = frame.getRotatedWidth();
        int rotatedHeight = frame.getRotatedHeight();
        float[] glMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);
        int[] frameTextures = renderer.frameTextures;
        // The two-pass path also needs a positive buffer size; otherwise even the default target
        // is drawn directly.
        if (isDefaultTarget && width > 0 && height > 0) {
            // Render through two downscaled offscreen framebuffers before drawing to the viewport.
            renderer.renderMatrix = glMatrix;
            renderer.prepareFramebuffer(width, height, 1);
            float scale = renderer.downscale;
            int scaledWidth = (int) (width / scale);
            int scaledHeight = (int) (height / scale);
            GLES20.glViewport(0, 0, scaledWidth, scaledHeight);
            // The first pass binds all three plane textures and renders them into
            // frameTextures[1], as the OES path does with its single texture.
            renderer.prepareShader(2, renderer.passMatrix, rotatedWidth, rotatedHeight, 0);
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(33984 + i);
                GLES20.glBindTexture(3553, yuvTextureIds[i]);
            }
            GLES20.glBindFramebuffer(36160, renderer.framebuffers[1]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, frameTextures[1], 0);
            GLES20.glDrawArrays(5, 0, 4);
            // Plane textures are unbound after the first pass; the remaining passes sample only
            // the offscreen textures.
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(33984 + i);
                GLES20.glBindTexture(3553, 0);
            }
            GLES20.glBindFramebuffer(36160, 0);
            // Same swap as in the OES path; the branches below undo it.
            if (rotatedWidth != width) {
                int swap = scaledWidth;
                scaledWidth = scaledHeight;
                scaledHeight = swap;
            }
            renderer.prepareFramebuffer(width, height, 0);
            float[] passMatrix = renderer.passMatrix;
            if (rotatedWidth == width) {
                renderer.prepareShader(1, passMatrix, scaledWidth, scaledHeight, 1);
            } else {
                renderer.prepareShader(1, passMatrix, scaledHeight, scaledWidth, 1);
            }
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, frameTextures[1]);
            GLES20.glBindFramebuffer(36160, renderer.framebuffers[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, frameTextures[0], 0);
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glBindFramebuffer(36160, 0);
            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
            if (rotatedWidth == width) {
                renderer.prepareShader(1, glMatrix, scaledWidth, scaledHeight, 2);
            } else {
                renderer.prepareShader(1, glMatrix, scaledHeight, scaledWidth, 2);
            }
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, frameTextures[0]);
            GLES20.glDrawArrays(5, 0, 4);
            return;
        }
        // Direct path: one draw of the three planes to the caller's viewport with the full matrix,
        // then all three units are unbound.
        renderer.prepareShader(2, glMatrix, rotatedWidth, rotatedHeight, 0);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(33984 + i);
            GLES20.glBindTexture(3553, yuvTextureIds[i]);
        }
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        GLES20.glDrawArrays(5, 0, 4);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(33984 + i);
            GLES20.glBindTexture(3553, 0);
        }
    }
}
