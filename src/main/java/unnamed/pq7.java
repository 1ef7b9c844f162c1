package unnamed;

import androidx.appcompat.widget.AppCompatRadioButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class pq7 extends AppCompatRadioButton {
    /**
     * Row order matters: ColorStateList takes the first matching state set. Each row pairs with
     * the same index in colors.
     */
    public static final int[][] h = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList e;
    public boolean f;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached in e for the life of the view.
        if (this.e == null) {
            int[] colors = new int[4];
            int accentColor = ibk.b(2130968846, this);
            int baseColor = ibk.b(2130968863, this);
            int overlayColor = ibk.b(2130968855, this);
            colors[0] = mbk.a(1.0f, baseColor, accentColor);
            colors[1] = mbk.a(0.54f, baseColor, overlayColor);
            colors[2] = mbk.a(0.38f, baseColor, overlayColor);
            // Disabled rows are built from identical arguments whether checked or not.
            colors[3] = mbk.a(0.38f, baseColor, overlayColor);
            this.e = new ColorStateList(h, colors);
        }
        return this.e;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies theme colors only when no tint list is present, so an explicitly set tint
        // survives reattachment.
        if (this.f && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.f = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one set directly.
            setButtonTintList(null);
        }
    }

    public pq7(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }
}
