/*
 * Draws its children as the faces of a rotating cube. modelMatrix holds the accumulated rotation.
 * updateRotation multiplies in the rotationX and rotationY increments and can decay them, and
 * drawChild uses the result for every child. In drawChild, a face is skipped when its rotated
 * normal points away, faded as it turns edge-on, and otherwise projected with perspective onto a
 * quad that a polygon-to-polygon Matrix maps the child into. Children added through addFace sit
 * above child index 5 and are drawn on the face that faceRemap gives them; with highlightedFace
 * and transition they blend toward a rectangle from faceBounds. frameCallback is posted 16 ms
 * after attach and cancelled on detach.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class RotatingFaceLayout extends FrameLayout {
    public static final int FACE_NONE = 0;
    /**
     * The views given to the constructor, indexed by face number; drawChild hides the face that an
     * overlay covers.
     */
    public final View[] faces;
    /**
     * Reused on every drawChild call and reset each time, so no Matrix is allocated per frame.
     */
    public final Matrix transformMatrix = new Matrix();
    /**
     * Column-major 4x4 matrix in the android.opengl.Matrix layout. It starts as the identity and
     * accumulates each rotation step.
     */
    public final float[] modelMatrix = new float[16];
    /**
     * Angle in radians applied about the x axis on each updateRotation call; damping shrinks it by
     * 4% per call.
     */
    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public boolean damping = true;
    /**
     * One unit normal per face index from 0 to 5. The w component is 0, so multiplyMV treats each
     * as a direction, and each also marks the face centre in unit-cube space.
     */
    public final float[][] faceNormals = {
            {-1, 0, 0, 0}, {1, 0, 0, 0},
            {0, 1, 0, 0}, {0, -1, 0, 0},
            {0, 0, -1, 0}, {0, 0, 1, 0}
    };
    /**
     * Scratch vector for the visibility test in drawChild.
     */
    public final float[] tempVector = new float[4];
    /**
     * Blend factor for the highlighted overlay. It drives the fade of the overlay's inner views,
     * its padding and the corner blend with faceBounds.
     */
    public float transition;
    public final float[] faceOffsets = new float[6];
    public final Integer[] drawOrder = {0, 1, 2, 3, 4, 5};
    /**
     * Face indexes registered through addFace; as a set, it ignores duplicates.
     */
    public final HashSet registeredFaces = new HashSet();
    /**
     * Maps a child index of 6 or more to the face index it is drawn on.
     */
    public final HashMap faceRemap = new HashMap();
    /**
     * Maps an overlay's child index to the rectangle its corners blend with while it is
     * highlighted.
     */
    public final HashMap faceBounds = new HashMap();
    public TransitionQueue faceListener;
    /**
     * Per-face angle in degrees that turns the face's u and v axes within the face plane.
     */
    public final float[] faceTilt = new float[6];
    /**
     * Child index of the overlay being highlighted, or -1 for none.
     */
    public int highlightedFace = -1;
    public final DispatchTask6 frameCallback;
    public ValueAnimator animator;

    public RotatingFaceLayout(Context context, View[] pinnedFaces) {
        super(context);
        this.frameCallback = new DispatchTask6(this, (byte) 27);
        // Turns off clipping to the outline and padding, so projected quads that reach past the
        // child's own box are not cut there.
        this.setClipToOutline(false);
        this.setClipToPadding(false);
        // Starting from the identity means the first frame shows the cube unrotated.
        android.opengl.Matrix.setIdentityM(this.modelMatrix, 0);
        this.faces = pinnedFaces;
        View[] faceViews = pinnedFaces;
        for (int i = 0; i < pinnedFaces.length; ++i) {
            // Each face is 108 by 108 dp, matching the 108 dp edge that drawChild uses for the
            // cube size.
            this.addView(faceViews[i], LayoutHelper.createFrame(108, 108, 17));
        }
    }

    // Rotation about the axis (axisX, axisY, 0); the angle is in radians.
    public static void buildRotationMatrix(float axisX, float axisY, float angle, float[] out) {
        // Rodrigues axis-angle formula, with the axis z component fixed at 0 (the 0.0f terms) and
        // an axis expected to be unit length. For example, axis (1,0,0) with angle pi/2 gives
        // out[4..6] = (0,0,1), so y turns into z.
        float cosR = (float) Math.cos(angle);
        float sinR = (float) Math.sin(angle);
        float t = 1.0f - cosR;

        out[0] = t * axisX * axisX + cosR;
        out[1] = t * axisX * axisY + sinR * 0.0f;
        out[2] = t * axisX * 0.0f - sinR * axisY;
        out[3] = 0.0f;

        out[4] = t * axisX * axisY - sinR * 0.0f;
        out[5] = t * axisY * axisY + cosR;
        out[6] = t * axisY * 0.0f + sinR * axisX;
        out[7] = 0.0f;

        out[8] = t * axisX * 0.0f + sinR * axisY;
        out[9] = t * axisY * 0.0f - sinR * axisX;
        out[10] = MathUtils2.multiplyAdd(t, 0.0f, 0.0f, cosR);
        out[11] = 0.0f;

        out[12] = 0.0f;
        out[13] = 0.0f;
        out[14] = 0.0f;
        out[15] = 1.0f;
    }

    /**
     * The product goes through a temporary array, so result may alias a or b; multiplyMM's output
     * is undefined when it overlaps an input, and updateRotation passes modelMatrix as both b and
     * result.
     */
    public static void multiplyMatrices(float[] a, float[] b, float[] result) {
        float[] temp = new float[16];
        android.opengl.Matrix.multiplyMM(temp, 0, a, 0, b, 0);
        System.arraycopy(temp, 0, result, 0, 16);
    }

    /**
     * Uses only the first three components. result must not alias a or b, because later lines read
     * components that earlier lines have already overwritten.
     */
    public static void crossProduct(float[] a, float[] b, float[] result) {
        result[0] = a[1] * b[2] - a[2] * b[1];
        result[1] = a[2] * b[0] - a[0] * b[2];
        result[2] = a[0] * b[1] - a[1] * b[0];
    }

    public static void normalize(float[] v) {
        // Only x, y and z count toward the length, and w is left as it is. A zero vector stays
        // unchanged instead of being divided by zero.
        float mag = (float) Math.sqrt((double) (v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
        if (mag > 0.0f) {
            v[0] /= mag;
            v[1] /= mag;
            v[2] /= mag;
        }
    }

    /**
     * Pre-multiplies, so each step rotates in view space rather than model space. The x step is
     * applied first and the y step last. Nothing changes once both increments are within 1e-4.
     * With damping, an increment of 0.1 rad falls below that after about 170 calls, since 0.96 to
     * the power 170 is under 0.001.
     */
    public final void updateRotation() {
        if (Math.abs(this.rotationX) > 1.0E-4f || Math.abs(this.rotationY) > 1.0E-4f) {
            float[] delta = new float[16];
            buildRotationMatrix(1.0f, 0.0f, this.rotationX, delta);
            multiplyMatrices(delta, this.modelMatrix, this.modelMatrix);
            buildRotationMatrix(0.0f, 1.0f, this.rotationY, delta);
            multiplyMatrices(delta, this.modelMatrix, this.modelMatrix);
            if (this.damping) {
                this.rotationX *= (1.0f - 0.04f);
                this.rotationY *= (1.0f - 0.04f);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting here pairs with the cancel in onDetachedFromWindow.
        AndroidUtilities.runOnUIThread(this.frameCallback, 16L);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Child indexes below 6 are used directly as cube faces.
        int faceIndex = this.indexOfChild(child);
        boolean outerDraw;
        RectF highlightRect;
        boolean outerHighlighted;
        float focusAlpha;
        FaceLayout pinnedFace;
        // Children past the six cube faces are overlays drawn onto the face they are mapped to.
        if (faceIndex < 6) {
            outerHighlighted = false;
            outerDraw = false;
            highlightRect = null;
        } else {
            // Only the overlay whose child index equals highlightedFace takes part in the
            // transition; faceBounds is looked up before the remap, by child index.
            outerHighlighted = this.highlightedFace == faceIndex;
            highlightRect = (RectF) this.faceBounds.get(faceIndex);

            // Every child at index 6 or above needs a faceRemap entry, which addFace adds; without
            // one, faceIndex stays out of range for faceNormals.
            Integer remapped = (Integer) this.faceRemap.get(faceIndex);
            if (remapped != null) {
                faceIndex = remapped;
            }
            if (child instanceof FaceLayout) {
                // Stays 0 unless the overlay is highlighted, where it is 1 minus transition; for
                // example, transition 0.25 gives 0.75, so the inner views fade out as transition
                // rises.
                focusAlpha = 1.0f - (outerHighlighted ? this.transition : 1.0f);
                pinnedFace = (FaceLayout) child;
                pinnedFace.primaryView.setAlpha(focusAlpha);
                pinnedFace.secondaryView.setAlpha(focusAlpha);
                // The covered face is hidden unless a highlight is still in progress; this code
                // never makes it visible again.
                if (!outerHighlighted || this.transition >= 1.0f) {
                    this.faces[faceIndex].setVisibility(View.GONE);
                }
            }
            outerDraw = true;
        }
        float[] faceNormal = this.faceNormals[faceIndex];
        android.opengl.Matrix.multiplyMV(this.tempVector, 0, this.modelMatrix, 0,
                faceNormal, 0);
        // The z of the rotated normal; a larger z is closer to the viewer in the perspective
        // divide below.
        float depth = this.tempVector[2];
        // Faces turned away from the viewer are skipped.
        if (depth < 0.001f) {
            return false;
        }

        // Opacity ramps with depth and is full from 0.3 up; for example, depth 0.15 gives 0.5.
        float alpha = Math.min(1.0f, depth / 0.3f);
        child.setAlpha(alpha);
        // Half the child's width. The source quad below assumes a square child centred in this
        // layout.
        float scale = (float) child.getWidth() / 2.0f;
        float padding = 0.0f;

        float standardDimension;
        // For overlays, padding is dp(-6) plus the lerp factor times dp(2): -4 dp at full
        // transition or when not highlighted, and -6 dp at transition 0. focusAlpha is reused here
        // to hold dp(2). A negative padding shrinks the source quad, so the child is enlarged when
        // mapped onto the same corners.
        if (outerDraw && child instanceof FaceLayout) {
            standardDimension = AndroidUtilities.dp(-6.0f);
            focusAlpha = AndroidUtilities.dp(2.0f);
            float pinOffset = standardDimension;
            float lerpScale = outerHighlighted ? this.transition : 1.0f;
            padding = pinOffset + lerpScale * focusAlpha;
        }

        // Half the cube edge, 54 dp.
        standardDimension = (float) AndroidUtilities.dp(108.0f) / 2.0f;
        float cx = (float) this.getWidth() / 2.0f;
        float cy = (float) this.getHeight() / 2.0f;
        float[] localNormal = new float[4];
        float[] axisU = new float[4];
        float[] axisV = new float[4];
        // Each corner is the normal plus or minus u plus or minus v, all scaled by the half edge.
        System.arraycopy(this.faceNormals[faceIndex], 0, localNormal, 0, 4);
        // v points toward the child's top edge and u toward its right edge, in the order faceQuad
        // expects. Projection adds y directly to cy, so v = (0,-1,0) means screen-up.
        switch (faceIndex) {
            case 0: {
                axisU[0] = 0.0f;
                axisU[1] = 0.0f;
                axisU[2] = 1.0f;
                axisV[0] = 0.0f;
                axisV[1] = -1.0f;
                axisV[2] = 0.0f;
                break;
            }
            case 1: {
                axisU[0] = 0.0f;
                axisU[1] = 0.0f;
                axisU[2] = -1.0f;
                axisV[0] = 0.0f;
                axisV[1] = -1.0f;
                axisV[2] = 0.0f;
                break;
            }
            case 2: {
                axisU[0] = 1.0f;
                axisU[1] = 0.0f;
                axisU[2] = 0.0f;
                axisV[0] = 0.0f;
                axisV[1] = 0.0f;
                axisV[2] = 1.0f;
                break;
            }
            case 3: {
                axisU[0] = 1.0f;
                axisU[1] = 0.0f;
                axisU[2] = 0.0f;
                axisV[0] = 0.0f;
                axisV[1] = 0.0f;
                axisV[2] = -1.0f;
                break;
            }
            case 4: {
                axisU[0] = -1.0f;
                axisU[1] = 0.0f;
                axisU[2] = 0.0f;
                axisV[0] = 0.0f;
                axisV[1] = -1.0f;
                axisV[2] = 0.0f;
                break;
            }
            case 5: {
                axisU[0] = 1.0f;
                axisU[1] = 0.0f;
                axisU[2] = 0.0f;
                axisV[0] = 0.0f;
                axisV[1] = -1.0f;
                axisV[2] = 0.0f;
                break;
            }
        }
        // w = 0 makes multiplyMV rotate the axes as directions.
        axisU[3] = 0.0f;
        axisV[3] = 0.0f;
        float effectiveTilt;
        // effectiveTilt holds degrees, then radians, then the sine. For example, 90 degrees gives
        // u' = v and v' = -u.
        if ((effectiveTilt = this.faceTilt[faceIndex]) != 0.0f) {
            effectiveTilt = (float) Math.toRadians((double) effectiveTilt);
            float tiltCos = (float) Math.cos((double) effectiveTilt);
            effectiveTilt = (float) Math.sin((double) effectiveTilt);
            float originalUX = axisU[0];
            float originalVX = axisV[0];
            float originalUY = axisU[1];
            float originalVY = axisV[1];
            float originalUZ = axisU[2];
            float originalVZ = axisV[2];

            axisU[0] = originalUX * tiltCos + originalVX * effectiveTilt;
            axisU[1] = originalUY * tiltCos + originalVY * effectiveTilt;
            axisU[2] = originalUZ * tiltCos + originalVZ * effectiveTilt;
            axisV[0] = originalUX * -effectiveTilt + originalVX * tiltCos;
            axisV[1] = originalUY * -effectiveTilt + originalVY * tiltCos;
            axisV[2] = originalUZ * -effectiveTilt + originalVZ * tiltCos;
        }
        float[] eyeNormal = new float[4];
        float[] eyeU = new float[4];
        float[] eyeV = new float[4];

        // Rotates the normal and both axes into view space by the current modelMatrix.
        android.opengl.Matrix.multiplyMV(eyeNormal, 0, this.modelMatrix, 0, localNormal, 0);
        android.opengl.Matrix.multiplyMV(eyeU, 0, this.modelMatrix, 0, axisU, 0);
        android.opengl.Matrix.multiplyMV(eyeV, 0, this.modelMatrix, 0, axisV, 0);

        // The camera distance is 64 half-edges. For example, a corner at z equal to one half-edge
        // is scaled by 64/63, about 1.016.
        float perspectiveDist = standardDimension * 64.0f;
        float[][] corners = new float[4][3];

        float[][] corner;
        for (int cornerIndex = 0; cornerIndex < 4; ++cornerIndex) {
            // Corner indexes 0 to 3 use (du, dv) = (-1,1), (1,1), (1,-1), (-1,-1), which match
            // faceQuad's top-left, top-right, bottom-right and bottom-left.
            float du = (cornerIndex == 1 || cornerIndex == 2) ? 1.0f : -1.0f;
            float dv = (cornerIndex == 0 || cornerIndex == 1) ? 1.0f : -1.0f;
            corner = corners;
            corner[cornerIndex][0] = MiscUtils.scaleAffine(eyeV[0], dv, eyeNormal[0] + eyeU[0] * du, standardDimension);
            corner[cornerIndex][1] = MiscUtils.scaleAffine(eyeV[1], dv, eyeNormal[1] + eyeU[1] * du, standardDimension);
            corner[cornerIndex][2] = MiscUtils.scaleAffine(eyeV[2], dv, eyeNormal[2] + eyeU[2] * du, standardDimension);
        }
        // Perspective divide of the four corners around the view centre.
        float[] projectedPoints = new float[8];
        for (int projectedIndex = 0; projectedIndex < 4; ++projectedIndex) {
            // Corners nearer the viewer, with a larger z, spread farther from the centre.
            float scaleRatio = perspectiveDist / (perspectiveDist - corners[projectedIndex][2]);
            projectedPoints[projectedIndex * 2] = cx + corners[projectedIndex][0] * scaleRatio;
            projectedPoints[projectedIndex * 2 + 1] = cy + corners[projectedIndex][1] * scaleRatio;
        }
        float outerBoundsLeft = cx - scale - padding;
        float outerBoundsTop = cy - scale - padding;
        float outerBoundsRight = cx + scale + padding;
        float outerBoundsBottom = cy + scale + padding;


        float[] faceQuad = new float[]{
                outerBoundsLeft, outerBoundsTop,
                outerBoundsRight, outerBoundsTop,
                outerBoundsRight, outerBoundsBottom,
                outerBoundsLeft, outerBoundsBottom};
        // Blends the projected corners with the faceBounds rectangle's corners by transition.
        if (outerHighlighted && highlightRect != null) {
            float[] transformedRect = new float[]{highlightRect.left, highlightRect.top, highlightRect.right, highlightRect.top, highlightRect.right, highlightRect.bottom, highlightRect.left, highlightRect.bottom};
            UiUtils.lerpPoints(transformedRect, projectedPoints, this.transition, projectedPoints);
        }
        Matrix matrix = this.transformMatrix;
        matrix.reset();
        // A four-point poly-to-poly mapping gives the perspective warp of the child's box onto the
        // projected face.
        matrix.setPolyToPoly(faceQuad, 0, projectedPoints, 0, 4);
        // save and restore keep this warp from carrying over to the next child.
        canvas.save();
        canvas.concat(matrix);
        boolean handled = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return handled;
    }

    public final void addFace(int newFace, FrameLayout newFaceView) {
        // -1 selects face 5.
        if (newFace == -1) {
            newFace = 5;
        }
        // Detaches the view first, because addView throws IllegalStateException for a view that
        // already has a parent.
        AndroidUtilities.removeFromParent(newFaceView);
        // The child count before adding is the new child's index, which is the key that drawChild
        // later gets from indexOfChild; removing an earlier child would shift that index.
        int index = this.getChildCount();
        this.addView(newFaceView, LayoutHelper.createFrame(64, 64, 17));
        this.registeredFaces.add(newFace);
        this.faceRemap.put(index, newFace);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int index) {
        // Positions 0 to 5 go through drawOrder (the identity by default); later positions draw in
        // place.
        return index < 6 && index < this.drawOrder.length ? this.drawOrder[index] : index;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending callback so it does not run after detach.
        AndroidUtilities.cancelRunOnUIThread(this.frameCallback);
    }

}
