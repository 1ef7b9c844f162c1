/*
 * Declares an empty listener interface and a detector whose constructor accepts one.
 */
package org.telegram.ui.Components.Paint.Views;

public class RotationGestureDetector {

    public RotationGestureDetector(OnRotationGestureListener onRotationGestureListener) {
    }

    public interface OnRotationGestureListener { }
}
