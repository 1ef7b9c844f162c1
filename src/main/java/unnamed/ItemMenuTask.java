/*
 * Runs one of three actions on an entity in an entity editor, picked by a byte code: 0 removes it,
 * 1 refreshes it and selects it again, and every other code builds its context menu. The menu is a
 * horizontal row of text buttons added to the host's menuContainer, with buttons included
 * according to entity type. Each button's click listener carries the host and an action code, so
 * the actual work happens in those listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ItemMenuTask implements Runnable
{
    public final byte action;
    public final EntityEditorView host;
    public final EditorEntity item;

    public ItemMenuTask(EntityEditorView host, EditorEntity item, byte action)
    {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                host.removeEntity(item);
                return;
            case 1:
                // The entity is refreshed before it is selected, so selection sees its updated
                // state.
                this.item.refresh();
                host.selectEntity(item, true);
                return;
            default:
                // Builds the horizontal action menu for the selected entity.
                LinearLayout menu = new LinearLayout(host.getContext());
                // Orientation 0 is horizontal, so the buttons sit side by side.
                menu.setOrientation(0);
                TextView save = new TextView(host.getContext());
                EditorResources provider = host.resourcesProvider;
                ThemeUtils.applyMenuTextColor(save, Theme.menuTextKey, provider);
                save.setBackground(Theme.getSelectorDrawable(false));
                // Gravity 16 centers text vertically, text size unit 1 is in dp, and padding is
                // converted to pixels with dp.
                save.setGravity(16);
                save.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(14.0F), 0);
                save.setTextSize(1, 14.0F);
                save.setTag(0);
                save.setText(LocaleController.getString(2131746075, null));
                save.setEllipsize(TextUtils.TruncateAt.END);
                final EditorEntity item = this.item;
                // The first button is always present and uses EntityActionListener code 0 for this
                // entity.
                save.setOnClickListener(new EntityActionListener(host, item, (byte)0));
                // Width -2 wraps the text, while the height is fixed at 48.
                menu.addView(save, LayoutHelper.createLinear(-2, 48));

                TextView copy;

                // Text entities get an extra button wired to EditorActionListener code 2, which is
                // given only the host, not the entity.
                if (this.item instanceof TextEntityView)
                {
                    copy = new TextView(this.host.getContext());
                    ThemeUtils.applyMenuTextColor(copy, Theme.menuTextKey, provider);
                    copy.setBackground(Theme.getSelectorDrawable(false));
                    copy.setGravity(16);
                    copy.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), 0);
                    copy.setTextSize(1, 14.0F);
                    copy.setEllipsize(TextUtils.TruncateAt.END);
                    copy.setTag(1);
                    copy.setText(LocaleController.getString(2131746072, null));
                    copy.setOnClickListener(new EditorActionListener(host, (byte)2));
                    menu.addView(copy, LayoutHelper.createLinear(-2, 48));
                }

                // Sticker entities get a button that uses EntityActionListener code 1 with this
                // entity.
                if (item instanceof StickerEntityView)
                {
                    TextView addSticker = new TextView(host.getContext());
                    ThemeUtils.applyMenuTextColor(addSticker, Theme.menuTextKey, provider);
                    addSticker.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                    addSticker.setGravity(16);
                    addSticker.setEllipsize(TextUtils.TruncateAt.END);
                    addSticker.setPadding(AndroidUtilities.dp(14.0F), 0, AndroidUtilities.dp(16.0F), 0);
                    addSticker.setTextSize(1, 14.0F);
                    addSticker.setTag(2);
                    addSticker.setText(LocaleController.getString(2131749929, null));
                    addSticker.setOnClickListener(new EntityActionListener(host, item, (byte)1));
                    menu.addView(addSticker, LayoutHelper.createLinear(-2, 48));
                }

                // Every entity except FixedEntityView and TimelineSegment gets a last button with
                // EditorActionListener code 3; the copy variable is reused for it.
                if (!(this.item instanceof FixedEntityView) && !(item instanceof TimelineSegment))
                {
                    copy = new TextView(host.getContext());
                    ThemeUtils.applyMenuTextColor(copy, Theme.menuTextKey, provider);
                    copy.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                    copy.setGravity(16);
                    copy.setEllipsize(TextUtils.TruncateAt.END);
                    copy.setPadding(AndroidUtilities.dp(14.0F), 0, AndroidUtilities.dp(16.0F), 0);
                    copy.setTextSize(1, 14.0F);
                    copy.setTag(2);
                    copy.setText(LocaleController.getString(2131746073, null));
                    copy.setOnClickListener(new EditorActionListener(host, (byte)3));
                    menu.addView(copy, LayoutHelper.createLinear(-2, 48));
                }

                // After the row is added, the layout params it received from the container are
                // changed to wrap content in both directions.
                host.menuContainer.addView(menu);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)menu.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -2;
                menu.setLayoutParams(layoutParams);
        }
    }
}
