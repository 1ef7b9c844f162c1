/*
 * Frame layout row showing a user with avatar, name, status and icon, whose status and icon colors
 * follow a theme color key. updateColors refreshes the divider paint on every call but recolors
 * the icon and status only when the resolved color changes, which lastColor tracks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;

/**
 * A 58dp user row. Its divider is inset 68dp on the left, or on the right when LocaleController.isRTL is true.
 */
public abstract class UserCell extends FrameLayout implements ColorKeyProvider {

    public BackupImageView avatarView;
    public SimpleTextView nameView;
    public ImageView iconView;
    public TLRPC.User user;
    public AvatarDrawable avatarDrawable;
    public boolean showDivider;
    public SimpleTextView statusView;
    public Paint dividerPaint;

    public int colorKey;
    public int lastColor;

    public CharSequence getName() {
        return this.nameView.getText();
    }
    public TLRPC.User getUser() {
        return this.user;
    }

    public UserCell(Context context) {
        super(context);
    }

    /**
     * Records the key, tints the icon and status with the color, and recolors the icon drawable
     * with the color ANDed with 0x24FFFFFF: for 0xFF336699 that gives 0x24336699, the same RGB
     * with alpha cut to 0x24.
     */
    public final void applyThemeColor(int n, int n2) {
        this.colorKey = n;
        ImageView imageView = this.iconView;
        imageView.setColorFilter(new PorterDuffColorFilter(n2, PorterDuff.Mode.MULTIPLY));
        this.statusView.setTextColor(n2);
        Theme.setDrawableColor(imageView.getDrawable(), n2 & 0x24FFFFFF, true);
    }

    /**
     * Contributes no keys.
     */
    @Override
    public final void addColorKeys(HashSet set) {}

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // Drawn before the children so they paint over the line.
        if (this.showDivider) {
            canvas.drawLine(
                (float)(LocaleController.isRTL ? 0 : AndroidUtilities.dp(68.0f)), 
                (float)(this.getMeasuredHeight() - 1), 
                (float)(this.getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(68.0f) : 0)), 
                (float)(this.getMeasuredHeight() - 1), 
                this.dividerPaint
            );
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Tells the framework that alpha can be applied to each child separately, without an offscreen
     * layer.
     */
    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), 
            View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58.0f), View.MeasureSpec.EXACTLY)
        );
    }

    public void setDrawDivider(boolean b) {
        this.showDivider = b;
        // Invalidates so the divider change shows on the next draw.
        this.invalidate();
    }

    @Override
    public final void updateColors() {
        try {
            this.dividerPaint.setColor(Theme.getColor(null, Theme.key_divider, false));
            if (this.iconView != null && this.statusView != null) {
                final int b0 = Theme.getColor(null, this.colorKey, false);
                // lastColor starts at 0, so a first resolved color of 0 causes no recolor; equal
                // colors on later calls skip the work.
                if (b0 != this.lastColor) {
                    this.applyThemeColor(this.colorKey, this.lastColor = b0);
                }
            }
            this.invalidate();
        }
        catch (Exception ex) {
            // Errors from theme lookup or recoloring are logged and not rethrown, leaving the cell
            // with whatever colors were already set.
            Logger2.error(ex);
        }
    }
}
