/*
 * Holds eight int values resolved from the theme, either through a RenderHost or through the
 * global Theme when no host is given. The public RenderHost constructor gathers nine values into
 * an array via resolveValues. It hands them through a private array constructor to the field
 * constructor, which keeps the first eight.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class IntConfig {
	public final int widthKey;
	public final int heightKey;
	public final int marginKey;
	public final int keyD;
	public final int keyE;
	public final int keyF;
	public final int keyG;
	public final int keyH;
	
	// keyI is accepted but not stored.
	public IntConfig(final int widthKey, final int heightKey, final int marginKey, final int keyD, final int keyE, final int keyF, final int keyG, final int keyH, final int keyI) {
		this.widthKey = widthKey;
		this.heightKey = heightKey;
		this.marginKey = marginKey;
		this.keyD = keyD;
		this.keyE = keyE;
		this.keyF = keyF;
		this.keyG = keyG;
		this.keyH = keyH;
	}
	
	public IntConfig(final RenderHost renderHost) {
		// Java requires this() first, so the lookups happen in a static helper whose array result
		// feeds the private constructor.
		this(resolveValues(renderHost));
	}

	private IntConfig(final int[] v) {
		this(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
	}

	private static int[] resolveValues(final RenderHost renderHost) {
		int widthValue;
		int heightValue;
		int marginValue;
		int valueD;
		int valueE;
		int valueF;
		int valueG;
		int valueH;
		int valueI;
		// A null host falls back to Theme.getColor with a null first argument, reading the same
		// keys in the same order.
		if (renderHost != null) {
			widthValue = renderHost.getItemWidth(Theme.keyWidth);
			heightValue = renderHost.getItemWidth(Theme.keyHeight);
			// Looked up but not kept.
			renderHost.getItemWidth(Theme.keySkipped);
			marginValue = renderHost.getItemWidth(Theme.keyMargin);
			valueD = renderHost.getItemWidth(Theme.keyD);
			valueE = renderHost.getItemWidth(Theme.keyE);
			valueF = renderHost.getItemWidth(Theme.keyF);
			valueG = renderHost.getItemWidth(Theme.keyG);
			valueH = renderHost.getItemWidth(Theme.keyH);
			valueI = renderHost.getItemWidth(Theme.keyI);
		} else {
			widthValue = Theme.getColor(null, Theme.keyWidth, false);
			heightValue = Theme.getColor(null, Theme.keyHeight, false);
			Theme.getColor(null, Theme.keySkipped, false);
			marginValue = Theme.getColor(null, Theme.keyMargin, false);
			valueD = Theme.getColor(null, Theme.keyD, false);
			valueE = Theme.getColor(null, Theme.keyE, false);
			valueF = Theme.getColor(null, Theme.keyF, false);
			valueG = Theme.getColor(null, Theme.keyG, false);
			valueH = Theme.getColor(null, Theme.keyH, false);
			valueI = Theme.getColor(null, Theme.keyI, false);
		}
		// Array order must match the nine-argument constructor: width, height, margin, then D
		// through I; keySkipped has no slot.
		return new int[] {widthValue, heightValue, marginValue, valueD, valueE, valueF, valueG, valueH, valueI};
	}
}
