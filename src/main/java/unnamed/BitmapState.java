/*
 * Plain holder of public mutable fields for a bitmap, its bounds and several per-item arrays;
 * callers read and write them directly, and nothing here sizes or checks the arrays.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapState {

	public final Rect bounds = new Rect();

	public int level;

	public int startIndex;

	public int endIndex;

	public float scale;

	public int width;

	public int height;

	public int count;

	public int columns;

	public boolean[] visible;

	public int[] order;

	public float[] radii;

	public float[] alphas;

	public float[] positions;

	public float[] velocities;

	public boolean[] selected;

	public Bitmap bitmap;

}
