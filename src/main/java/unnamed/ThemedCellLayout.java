/*
 * A row that is always 50dp tall and draws a drawable square near its end edge, tinted with
 * currentColor, or a text badge in its place when no document is set, plus an optional bottom
 * divider. applyColorIndex and applyColorSource choose currentColor from theme keys, an account's
 * color sets or a wallpaper; setDocumentId and setDocument switch between the drawable and the
 * badge. drawable is used without null checks in drawing and attach handling, so it must be
 * assigned before the view is attached or drawn; theme may be null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;

public final class ThemedCellLayout extends FrameLayout implements ColorKeyProvider {
    public RenderHost theme;
    public TextLabel badge;
    public CrossfadeDrawable drawable;
    public int currentColor;
    public AnimatedTextView label;
    public boolean showDivider;

    public ThemedCellLayout(Context context) {
        super(context);
    }

    /**
     * i picks the account and i2 the color: negative falls back to a background-based color, 0–6
     * map straight to theme keys, and 7 or more look in the account's primary set when z is true,
     * otherwise the secondary set. Every path ends with invalidate so the new color is drawn.
     */
    public final void applyColorIndex(int i, int i2, boolean z) {
        if (i2 < 0) {
            applyColorSource(null);
        } else if (i2 < 7) {
            this.currentColor = Theme.getColor(Theme.colorKeys[i2], this.theme);
        } else {
            MessagesController accountController = MessagesController.getInstance(i);
            ColorSet colorSet = accountController.primaryColorSet;
            if (!z) {
                colorSet = accountController.secondaryColorSet;
            }
            applyColorSource(colorSet == null ? null : colorSet.get(i2));
        }
        invalidate();
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    /**
     * With no wallpaper, the color follows background brightness: above 0.8 the bright-background
     * key, below 0.2 the dark-background key at half alpha, otherwise the overlay blended over a
     * 70%-alpha adjusted background. This does not invalidate; applyColorIndex does that.
     */
    public final void applyColorSource(ChatWallpaper chatWallpaper) {
        RenderHost renderHost = this.theme;
        if (chatWallpaper == null) {
            if (AndroidUtilities.getBrightness(Theme.getColor(Theme.keyBackground, renderHost)) > 0.8f) {
                this.currentColor = Theme.getColor(Theme.keyOnBrightBackground, renderHost);
                return;
            } else if (AndroidUtilities.getBrightness(Theme.getColor(Theme.keyBackground, renderHost)) < 0.2f) {
                this.currentColor = Theme.multAlpha(0.5f, Theme.getColor(Theme.keyOnDarkBackground, renderHost));
                return;
            } else {
                this.currentColor = Theme.blendOver(Theme.getColor(Theme.keyOverlay, renderHost), Theme.multAlpha(0.7f, BaseFragment.adjustColor(Theme.getColor(Theme.keyBackground, renderHost))));
                return;
            }
        }
        this.currentColor = chatWallpaper.getColor(0, renderHost);
    }

    public final void setDocumentId(long j, boolean z, boolean z2) {
        CrossfadeDrawable crossfadeDrawable = this.drawable;
        // A zero id clears the drawable and shows the badge instead; the badge is created only
        // once and kept across repeated clears, and any nonzero id drops it so dispatchDraw draws
        // the drawable.
        if (j == 0) {
            crossfadeDrawable.setDrawable(null, z2);
            if (this.badge == null) {
                this.badge = new TextLabel(LocaleController.getString(2131751951, null), 16.0f, null);
            }
        } else {
            crossfadeDrawable.setDocumentId(j, z2);
            this.badge = null;
        }
        crossfadeDrawable.setPressedState(z, z2);
    }

    public final void setDocument(TLRPC.Document document) {
        CrossfadeDrawable crossfadeDrawable = this.drawable;
        if (document == null) {
            crossfadeDrawable.setDrawable(null, false);
            if (this.badge == null) {
                this.badge = new TextLabel(LocaleController.getString(2131751951, null), 16.0f, null);
            }
        } else {
            crossfadeDrawable.setDocumentDefault(document, false);
            this.badge = null;
        }
        // Unlike setDocumentId, this always passes false to the drawable, both for the pressed
        // state and for the second argument.
        crossfadeDrawable.setPressedState(false, false);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        RenderHost renderHost = this.theme;
        super.dispatchDraw(canvas);
        // Bounds are refreshed on every frame, so size changes since the last layout are picked
        // up.
        updateBounds();
        CrossfadeDrawable crossfadeDrawable = this.drawable;
        crossfadeDrawable.setColor(this.currentColor);
        TextLabel textLabel = this.badge;
        if (textLabel != null) {
            // The badge is right-aligned 19dp from the edge and vertically centred, and replaces
            // the drawable rather than drawing over it.
            textLabel.draw((getMeasuredWidth() - this.badge.getWidth()) - AndroidUtilities.dp(19.0f), getMeasuredHeight() / 2.0f, 1.0f, Theme.getColor(Theme.keyBadgeText, renderHost), canvas);
        } else {
            crossfadeDrawable.draw(canvas);
        }
        if (this.showDivider) {
            Paint paint = renderHost != null ? renderHost.getPaint("paintDivider") : Theme.dividerPaint;
            if (paint != null) {
                // The divider sits on the last pixel row, inset 23dp on the start side; in
                // right-to-left layouts the inset moves to the right end.
                canvas.drawLine(LocaleController.isRTL ? 0.0f : AndroidUtilities.dp(23.0f), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(23.0f) : 0), getMeasuredHeight() - 1, paint);
            }
        }
    }

    public final void setIconId(int i) {
        AnimatedTextView animatedTextView = this.label;
        // Zero or negative ids remove the icon, and padding is set only when an icon is shown.
        if (i <= 0) {
            animatedTextView.setIcon(null);
            return;
        }
        animatedTextView.setIcon(new AnimatedIconDrawable(i, this.theme, getContext(), false));
        animatedTextView.setDrawablePadding(AndroidUtilities.dp(6.0f));
    }

    public final void updateBounds() {
        CrossfadeDrawable crossfadeDrawable = this.drawable;
        // Places a size-by-size square whose right edge is 21dp from the view's right edge,
        // centred vertically; at density 1 with width 400, height 50 and size 24 the bounds are
        // 355, 13, 379, 37.
        crossfadeDrawable.setBounds((getWidth() - crossfadeDrawable.size) - AndroidUtilities.dp(21.0f), (getHeight() - crossfadeDrawable.size) / 2, getWidth() - AndroidUtilities.dp(21.0f), (getHeight() + crossfadeDrawable.size) / 2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable's attach and detach calls follow the view's window lifecycle.
        this.drawable.attach();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.drawable.detach();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // 1073741824 is MeasureSpec.EXACTLY: the width is exactly the size offered by the parent,
        // and the height is fixed at 50dp whatever the parent offers.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0f), 1073741824));
    }

    @Override
    public final void updateColors() {
        AnimatedTextView animatedTextView = this.label;
        // label may be unset, so it is checked before its color is updated.
        if (animatedTextView != null) {
            animatedTextView.setTextColor(Theme.getColor(Theme.keyLabelText, this.theme));
        }
    }
}
