/*
 * Edit button that recolors itself from the chat's theme color: a translucent rounded background,
 * a multiply-tinted icon and the text color. The background drawable and the last applied color
 * are kept so repeated calls only redo what changed; exceptions during theming are logged rather
 * than thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;

public final class ThemedEditButton extends EditButton {
    public final ChatActivity2 chatActivity;
    public RoundedDrawable background;
    public int lastColor;
    public final boolean inset;

    public ThemedEditButton(ChatActivity2 parentFragment, Context context, boolean inset) {
        super(context);
        chatActivity = parentFragment;
        this.inset = inset;
    }

    @Override
    public final void applyThemeColor() {
        try {
            int color = chatActivity.getThemedColor(Theme.COLOR_KEY);
            // background uses the themed color with its alpha masked down to 0x19
            if (background != null && getBackground() == background) {
                // The existing drawable is kept and retinted only when the color differs from the
                // one recorded by the previous call.
                if (color != lastColor) {
                    Theme.setDrawableTint(background, color & 0x19ffffff, true);
                }
            } else {
                // The drawable is created on first use or when another background has replaced it;
                // the 4dp argument is used only for inset buttons.
                setBackground(background = Theme.createRoundedBackground(ScreenUtils.dp(19.0F), color & 0x19ffffff, inset ? ScreenUtils.dp(4.0F) : 0, ScreenUtils.dp(3.0F), 0, ScreenUtils.dp(3.0F)));
            }
            if (getImageView() != null) {
                // A missing filter is applied again even when the color is unchanged.
                if (color != lastColor || getImageView().getColorFilter() == null) {
                    getImageView().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                }
            }
            // Updated after the background and icon checks, because both compare against the
            // previous color.
            lastColor = color;

            if (getTextView() != null) {
                if (getTextView().getCurrentTextColor() != color) {
                    getTextView().setTextColor(color);
                }
            }
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    @Override
    public final void setEditButton(boolean toEdit) {
        super.setEditButton(toEdit);
        if (inset) {
            // Inset buttons in edit mode cap the text at 116dp; otherwise the width is unbounded.
            getTextView().setMaxWidth(toEdit ? ScreenUtils.dp(116.0F) : Integer.MAX_VALUE);
        }
    }
}
