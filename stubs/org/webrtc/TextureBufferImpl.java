/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls. A texture frame buffer: its size and the matrix that maps frame
 * coordinates onto the texture.
 */
package org.webrtc;

import android.graphics.Matrix;

public class TextureBufferImpl implements VideoFrame.Buffer {
    private final int width;
    private final int height;
    private final Matrix transformMatrix;

    private TextureBufferImpl(int width, int height, Matrix transformMatrix) {
        this.width = width;
        this.height = height;
        this.transformMatrix = transformMatrix;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A buffer of the same texture with the given transform applied before this one's, at the new size. */
    public TextureBufferImpl applyTransformMatrix(Matrix transformMatrix, int newWidth, int newHeight) {
        Matrix newMatrix = new Matrix(this.transformMatrix);
        newMatrix.preConcat(transformMatrix);
        return new TextureBufferImpl(newWidth, newHeight, newMatrix);
    }
}
