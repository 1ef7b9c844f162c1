/*
 * Themed drawable whose constructor sets the inherited paint to a 1dp stroke without antialiasing,
 * and whose updateColors recomputes color by blending the theme stroke color with baseColor at
 * 0.3.
 */
package unnamed;

import android.graphics.Paint;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class StrokeDrawable
extends ThemedDrawable {
	public final Paint strokePaint;
	/**
	 * Stays 0 until updateColors first runs.
	 */
	public int color;
	public final RenderHost themeKey;

	public StrokeDrawable(DrawableHost owner,RenderHost themeKey2){
		super(owner,false,null);
		strokePaint = new Paint();
		color = 0;
		themeKey = themeKey2;
		paint.setStrokeWidth(AndroidUtilities.dp(1.0f));
		paint.setStyle(Paint.Style.STROKE);
		strokePaint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
	}
	
	@Override
	public final void updateColors(){
		super.updateColors();
		color = ColorUtils2.blend(0.3f,Theme.getColor(Theme.strokeColorKey,themeKey),baseColor);
	}
}
