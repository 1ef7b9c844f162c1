package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * PathRenderer's drawing state: the canvas drawn on, the matrix from the root canvas, the saves
 * made on the current canvas (each remembering the matrix before it and whether it opened an
 * alpha layer) and the open filtered layers.
 */
public final class CanvasStack {
    public Canvas canvas;
    public final Matrix matrix = new Matrix();
    public final ArrayList<LayerState> layers = new ArrayList<>();
    public int saveDepth;
    public int layerDepth;
    public int alphaLayerDepth;
    private final ArrayList<Matrix> savedMatrices = new ArrayList<>();
    private final ArrayList<Boolean> savedAlphaLayers = new ArrayList<>();

    public CanvasStack(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Records a save just made on the canvas. */
    public void onSave(boolean alphaLayer) {
        savedMatrices.add(new Matrix(matrix));
        savedAlphaLayers.add(alphaLayer);
        if (alphaLayer) {
            alphaLayerDepth++;
        }
        saveDepth++;
    }

    /** Restores the canvas once and undoes the matrix and layer count of the latest save. */
    public void restore() {
        canvas.restore();
        saveDepth--;
        matrix.set(savedMatrices.remove(savedMatrices.size() - 1));
        if (savedAlphaLayers.remove(savedAlphaLayers.size() - 1)) {
            alphaLayerDepth--;
        }
    }
}
