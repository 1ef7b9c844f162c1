/*
 * Draws one rounded row with a 20dp avatar child, a title, optional trailing text, up to two
 * tinted icons, a subtitle, a count badge and a bottom divider, all painted in onDraw from the
 * public fields. Through ScrimHost the row can be painted onto another canvas over a 16dp-rounded
 * background, and it can be hidden. onMeasure takes the height from the subtitle. setTranslationY
 * repaints only when the row moves into or out of its resting position, because onDraw paints an
 * opaque backdrop only while the row is translated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ChipOverlayView extends FrameLayout implements ScrimHost {

    /**
     * Drawn 38dp from the left (the 12dp inset plus 26dp), centred in the 20dp band that starts
     * 10dp from the top, the same band the avatar fills; null skips it.
     */
    public StaticLayout titleLayout;
    public StaticLayout subtitleLayout;
    public String badgeText;
    public boolean leadingIconShown;
    public Drawable leadingIcon;
    public boolean trailingIconShown;
    public Drawable trailingIcon;
    /**
     * Right-aligned against the 12dp right inset; its width plus a 6dp gap pushes both icons
     * further left.
     */
    public StaticLayout trailingLayout;
    public boolean showDivider = false;
    /**
     * Adds a faint tinted rounded background and also suppresses the divider.
     */
    public boolean highlighted;
    public final UsernameEditor owner;
    public final BackupImageView avatar;
    /**
     * Shared by the backdrop, highlight, badge and divider drawing, so its colour is set again
     * before each use.
     */
    public final Paint paint = new Paint(1);

    public ChipOverlayView(final UsernameEditor owner, final Context context) {
        super(context);
        this.owner = owner;
        this.setWillNotDraw(false);
        avatar = new BackupImageView(context);
        // 20dp square avatar with a 12dp left and 10dp top margin; the title's 26dp offset past
        // the inset leaves a 6dp gap after it.
        this.addView(avatar, LayoutHelper.create(20, 20.0f, 51, 12.0f, 10.0f, 0.0f, 0.0f));
    }

    @Override
    public void setScrimBounds(final RectF intoRect) {
        intoRect.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
    }

    @Override
    public void drawScrim(final Canvas canvas, final float n) {
        // The parameter n is not used; the rounded background is drawn first and then the whole
        // view, children included, is drawn on top of it.
        this.paint.setColor(Theme.getColor(Theme.colorBackground, this.owner.resourcesProvider));
        final RectF r = AndroidUtilities.tempRect;
        r.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
        canvas.drawRoundRect(r, (float) AndroidUtilities.dp(16.0f), (float) AndroidUtilities.dp(16.0f), this.paint);
        this.draw(canvas);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final UsernameEditor owner = this.owner;
        final Paint cacheColors = owner.smallPaint;
        final RenderHost resourcesProvider = owner.resourcesProvider;
        // While the row is translated it fills its full bounds with the background colour, so
        // whatever lies behind does not show through.
        if (this.getTranslationY() != 0.0f) {
            this.paint.setColor(Theme.getColor(Theme.colorBackground, resourcesProvider));
            canvas.drawRect(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight(), this.paint);
        }
        if (this.highlighted) {
            this.paint.setColor(Theme.multAlpha(0.06f, Theme.getColor(Theme.colorHighlight, resourcesProvider)));
            final RectF r = AndroidUtilities.tempRect;
            r.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
            canvas.drawRoundRect(r, (float) AndroidUtilities.dp(16.0f), (float) AndroidUtilities.dp(16.0f), this.paint);
        }
        // m and n are the inner left and right edges (12dp insets); n2 is a cursor that moves left
        // as each right-side element is placed.
        final int m = AndroidUtilities.dp(12.0f);
        final int n = this.getWidth() - AndroidUtilities.dp(12.0f);
        float n2 = (float) n;
        if (this.titleLayout != null) {
            canvas.save();
            // The y value is 10dp plus half of (20dp minus the layout height); at density 1 a
            // 16px-tall title lands at 10 + 2 = 12.
            canvas.translate((float) (m + AndroidUtilities.dp(26.0f)), AndroidUtilities.dp(10.0f) + (AndroidUtilities.dp(20.0f) - this.titleLayout.getHeight()) / 2.0f);
            this.titleLayout.draw(canvas);
            canvas.restore();
        }
        float n3 = 0.0f;
        Label_0425:
        {
            if (this.trailingLayout != null) {
                // Left edge of the trailing text; the cursor then moves a further 6dp left so the
                // next element leaves a gap.
                n3 = n2 - this.trailingLayout.getWidth();
                canvas.save();
                canvas.translate(n3, AndroidUtilities.dp(10.0f) + (AndroidUtilities.dp(20.0f) - this.trailingLayout.getHeight()) / 2.0f);
                this.trailingLayout.draw(canvas);
                canvas.restore();
                n2 = n3 - AndroidUtilities.dp(6.0f);
            }
            final int a0 = Theme.getColor(Theme.colorIcon, resourcesProvider);
            if (this.trailingIconShown && this.trailingIcon != null) {
                this.trailingIcon.setColorFilter(new PorterDuffColorFilter(a0, PorterDuff.Mode.SRC_IN));
                final int m2 = AndroidUtilities.dp(13.0f);
                final int n4 = (int) n2;
                // A 13dp square whose right edge sits on the cursor and whose top is at 14dp; the
                // cursor then moves left by 19dp (13 + 6).
                this.trailingIcon.setBounds(n4 - m2, AndroidUtilities.dp(14.0f), n4, AndroidUtilities.dp(14.0f) + m2);
                this.trailingIcon.draw(canvas);
                n2 -= AndroidUtilities.dp(6.0f) + m2;
            }
            if (this.leadingIconShown && this.leadingIcon != null) {
                this.leadingIcon.setColorFilter(new PorterDuffColorFilter(a0, PorterDuff.Mode.SRC_IN));
                final int m3 = AndroidUtilities.dp(12.0f);
                final int n5 = (int) n2;
                // A 12dp square placed at whatever cursor position the trailing text and trailing
                // icon left; it is the last right-side element, so the cursor is not moved again.
                this.leadingIcon.setBounds(n5 - m3, AndroidUtilities.dp(14.0f), n5, AndroidUtilities.dp(14.0f) + m3);
                this.leadingIcon.draw(canvas);
            }
            if (this.subtitleLayout != null) {
                canvas.save();
                canvas.translate((float) m, (float) AndroidUtilities.dp(34.0f));
                this.subtitleLayout.draw(canvas);
                canvas.restore();
            }
            if (this.badgeText != null) {
                // Badge width is the text width plus 7dp on each side, but never below 23dp; at
                // density 1, text measuring 30px gives 44, and text measuring 5px gives 23.
                final float max = Math.max(AndroidUtilities.dp(23.0f), cacheColors.measureText(this.badgeText) + AndroidUtilities.dp(14.0f));
                final Paint paint = this.paint;
                int n6;
                // The badge uses the active badge colour exactly when the leading icon is shown.
                if (this.leadingIconShown) {
                    n6 = Theme.colorBadgeActive;
                } else {
                    n6 = Theme.colorBadge;
                }
                paint.setColor(Theme.getColor(n6, resourcesProvider));
                final RectF r2 = AndroidUtilities.tempRect;
                // Pinned to the right inset, spanning 34dp to 57dp; 23dp tall with an 11.5dp
                // corner radius, so a minimum-width badge is a circle and wider ones are pills.
                r2.set(n - max, (float) AndroidUtilities.dp(34.0f), (float) n, (float) AndroidUtilities.dp(57.0f));
                canvas.drawRoundRect(r2, (float) AndroidUtilities.dp(11.5f), (float) AndroidUtilities.dp(11.5f), this.paint);
                cacheColors.setColor(Theme.getColor(Theme.colorBadgeText, resourcesProvider));
                // Because ascent is negative, subtracting half of (ascent + descent) from the
                // centre places the glyphs' visual middle on the rectangle's centre line.
                canvas.drawText(this.badgeText, r2.centerX() - cacheColors.measureText(this.badgeText) / 2.0f, r2.centerY() - (cacheColors.ascent() + cacheColors.descent()) / 2.0f, cacheColors);
            }
            // The divider is drawn only when requested and the row is not highlighted.
            if (!this.showDivider || this.highlighted) {
                break Label_0425;
            }
            this.paint.setColor(Theme.getColor(Theme.colorDivider, resourcesProvider));
            // A one-pixel line at the very bottom, spanning only the inner insets.
            canvas.drawRect((float) m, (float) (this.getHeight() - 1), (float) n, (float) this.getHeight(), this.paint);
        }
    }

    @Override
    public void onMeasure(final int n, final int n2) {
        final StaticLayout subtitleLayout = this.subtitleLayout;
        int height;
        // A subtitle layout whose text is empty counts as zero height, the same as having none.
        if (subtitleLayout != null && subtitleLayout.getText().length() > 0) {
            height = this.subtitleLayout.getHeight();
        } else {
            height = 0;
        }
        final int m = AndroidUtilities.dp(34.0f);
        int m2;
        // A subtitle taller than 24dp (for example one that wraps) gets 6dp of bottom padding
        // instead of 10dp.
        if (height > AndroidUtilities.dp(24.0f)) {
            m2 = 6;
        } else {
            m2 = 10;
        }
        // The width spec passes through unchanged; the height is fixed to max(48dp, 34dp + padding
        // + subtitle height). At density 1, an 18px subtitle gives 34 + 10 + 18 = 62, and no
        // subtitle gives 48.
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(Math.max(AndroidUtilities.dp(48.0f), m + AndroidUtilities.dp((float) m2) + height), 1073741824));
    }

    @Override
    public void setScrimHidden(final boolean b) {
        ListUtils.setHidden(this, b);
    }

    @Override
    public void setTranslationY(final float translationY) {
        // Only a change between zero and non-zero translation matters, since that is what switches
        // the opaque backdrop in onDraw on or off.
        final boolean b = this.getTranslationY() != 0.0f;
        final boolean b2 = translationY != 0.0f;
        if (b != b2) {
            this.invalidate();
        }
        super.setTranslationY(translationY);
    }
}
