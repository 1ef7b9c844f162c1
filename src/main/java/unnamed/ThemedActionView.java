/*
 * A bulletin layout offering an optional text action and an optional close icon, both tinted from
 * a theme color that comes from the RenderHost when one is given and from Theme otherwise. The
 * Bulletin set through setListener links the two callbacks: confirm runs onConfirm and hides the
 * bulletin, while dismiss runs onDismiss only if confirm has not run. updateColors retints the
 * selector backgrounds created in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.LayoutHelper;

public final class ThemedActionView extends BulletinLayout implements ColorKeyProvider {
    public final RenderHost theme;
    public Bulletin listener;
    public TextView label;
    public Drawable labelBackground;
    public Drawable iconBackground;
    public boolean confirmed;
    public Runnable onConfirm;
    public Runnable onDismiss;

    public ThemedActionView(RenderHost renderHost, Context context, boolean withLabel) {
        // With only withLabel given, the close icon is shown exactly when there is no label.
        this(renderHost, context, withLabel, !withLabel);
    }

    public ThemedActionView(RenderHost renderHost, Context context, boolean withLabel, boolean withIcon) {
        super(context);
        int color;
        this.theme = renderHost;
        int key = Theme.actionColorKey;
        if (renderHost != null) {
            color = renderHost.getOffset(key);
        } else {
            color = Theme.getColor(null, key, false);
        }
        if (withLabel) {
            TextView textView = new TextView(context);
            this.label = textView;
            // The selector color keeps the low 24 bits of the theme color and ORs in a fixed
            // constant; updateColors rebuilds the same value.
            textView.setBackground(Theme.createSelectorDrawable(419430400 | (color & 16777215), 7, -1));
            // The created background is kept so updateColors can tell whether it is still the one
            // in use.
            this.labelBackground = this.label.getBackground();
            GeneralUtils.setStyledTextSize(this.label, 1, 14.0f);
            ViewStyler.applyText(this.label, key, renderHost, null, 2131741667);
            this.label.setGravity(16);
            // Padding leaves 34dp on the side where the icon sits: left-to-right with an icon
            // gives 34 left and 12 right, right-to-left with an icon gives 12 left and 34 right,
            // and without an icon both are 12.
            PaddingHelper.setPaddingDp(this.label, LocaleController.isRTL ? 12.0f : withIcon ? 34.0f : 12.0f, 8.0f, LocaleController.isRTL ? withIcon ? 34.0f : 12.0f : 12.0f, 8.0f);
            addView(this.label, LayoutHelper.createFrameWithMargins(-2.0f, -2.0f, 16, 8.0f, 0.0f, 8.0f, 0.0f));
        }
        if (withIcon) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.msg_close);
            ThemeUtils3.tint(imageView, key, renderHost, PorterDuff.Mode.MULTIPLY);
            // The icon gets its own selector background only when it stands alone; next to a
            // label, iconBackground stays null and updateColors skips it.
            if (!withLabel) {
                imageView.setBackground(Theme.createSelectorDrawable(419430400 | (color & 16777215), 1, -1));
                this.iconBackground = imageView.getBackground();
            }
            boolean rtl = LocaleController.isRTL;
            PaddingHelper.setPaddingDp(imageView, 0.0f, 12.0f, 0.0f, 12.0f);
            // The icon is pinned left in left-to-right layouts and right in right-to-left ones,
            // matching the space reserved by the label padding.
            addView(imageView, LayoutHelper.createFrame(56.0f, 48.0f, (rtl ? Gravity.RIGHT : Gravity.LEFT) | 16));
        }
        setOnClickListener(new ClickDispatcher6(this, (byte) 24));
    }

    @Override
    public final void updateColors() {
        Drawable drawable;
        // Any failure while reading or applying colors is logged and swallowed, leaving the
        // current colors in place.
        try {
            int key = Theme.actionColorKey;
            RenderHost renderHost = this.theme;
            int color = (renderHost != null ? renderHost.getOffset(key) : Theme.getColor(null, key, false)) & 16777215;
            TextView textView = this.label;
            // only retint the label background if it has not been replaced
            if (textView != null && (drawable = this.labelBackground) != null && textView.getBackground() == drawable) {
                Theme.setDrawableColor(drawable, 419430400 | color, true);
            }
            Drawable drawable2 = this.iconBackground;
            if (drawable2 != null) {
                Theme.setDrawableColor(drawable2, color | 419430400, true);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void setListener(Bulletin bulletin) {
        this.listener = bulletin;
    }

    @Override
    public final void dismiss() {
        // Clearing the listener first makes a later confirm return without doing anything.
        this.listener = null;
        Runnable runnable = this.onDismiss;
        // onDismiss is skipped once confirm has run.
        if (runnable != null && !this.confirmed) {
            runnable.run();
        }
    }

    public final void setLabelText(String text) {
        TextView textView = this.label;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void confirm() {
        // Without an attached Bulletin, for example after dismiss, the confirm is ignored.
        if (this.listener == null) {
            return;
        }
        // confirmed is set before onConfirm runs so a dismiss triggered during or after it skips
        // onDismiss.
        this.confirmed = true;
        Runnable runnable = this.onConfirm;
        if (runnable != null) {
            runnable.run();
        }
        // The listener is read again because onConfirm can lead to dismiss, which clears it.
        Bulletin bulletin = this.listener;
        if (bulletin != null) {
            bulletin.hide();
        }
    }
}
