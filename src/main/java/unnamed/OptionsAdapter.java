/*
 * Fills the list of an ad-removal screen. The owning fragment supplies the row positions, row
 * count, user, options, selected option and purchase state. getItemViewType and onBindViewHolder
 * check positions in the same order, mapping each row to a view type: user header, option cells,
 * header text, spaces, ad-position value, switch cell and purchase button. onCreateViewHolder
 * builds and styles each view once per type, and onBindViewHolder fills in the data that can
 * change. The adapter reads the owner's fields on every call, so the owner must update its row
 * indexes before notifying the list.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class OptionsAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Fragment whose row indexes, options and purchase flag drive every method here.
     */
    public final RemoveAdsFragment owner;

    public OptionsAdapter(RemoveAdsFragment owner) {
        this.owner = owner;
    }

    /**
     * Option rows (type 1) are always selectable, and the button row is selectable only while no
     * purchase is pending. Every other row is disabled.
     */
    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == 1) {
            return true;
        }
        return holder.getPosition() == owner.buttonRow && !owner.purchasePending;
    }

    @Override
    public int getItemCount() {
        return owner.rowCount;
    }

    /**
     * Checked in order, first match wins. Positions that match no row fall back to type 0, the
     * same type as the user row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == owner.userRow) {
            return 0;
        } else if (position >= owner.optionsStartRow && position < owner.optionsEndRow) {
            return 1;
        } else if (position == owner.headerRow) {
            return 2;
        } else if (position == owner.footerSpaceRow) {
            return 3;
        } else if (position == owner.valueRow) {
            return 5;
        } else if (position == owner.spacerRow) {
            return 6;
        } else if (position == owner.switchRow) {
            return 7;
        } else if (position == owner.buttonRow) {
            return 8;
        }
        return 0;
    }

    @Override
    public RecyclerListView.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // The same AtomicReference goes to the cell and to its progress delegate, so both read
            // and write one shared float, which starts at 0.
            case 1: {
                AtomicReference<Float> reference = new AtomicReference<>(Float.valueOf(0.0f));
                ProgressOptionCell cell = new ProgressOptionCell(this, owner.getContext(), reference);
                cell.setCirclePaintProvider(new OptionCellCallback(this, cell, (byte) 27));
                cell.setProgressDelegate(new OptionCellCallback(reference, cell, (byte) 28));
                view = cell;
                break;
            }
            case 2: {
                PlaceholderView emptyView;
                view = emptyView = new PlaceholderView(owner.getContext());
                emptyView.setTopPadding(28);
                emptyView.getTextView().setGravity(1);
                String str = LocaleController.getString(2131744568, null);
                // Finds the first and last occurrence of character code 42. The text between them
                // is made bold after both marker characters are removed.
                int start = str.indexOf(42);
                int end = str.lastIndexOf(42);
                if (start != -1 && end != -1) {
                    // Removing the first marker shifts later text left by one, so the bold range
                    // ends at end - 1. For example, "a*bc*d" gives start 1, end 4, the text "abcd"
                    // and a span 1 to 3 covering "bc".
                    str = str.substring(0, start) + str.substring(start + 1, end)
                            + str.substring(end + 1);
                    SpannableString string = new SpannableString(str);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // is not bold.
                    string.setSpan(new BoldSpan((byte) 1), start, end - 1, 33);
                    emptyView.setText(string);
                } else {
                    emptyView.setText(str);
                }
                view.setPadding(
                        AndroidUtilities.dp(21.0f),
                        0,
                        AndroidUtilities.dp(21.0f),
                        0);
                break;
            }

            case 3: {
                view = new SpaceCell(owner.getContext(), (byte) 23);
                break;
            }

            case 5: {
                SettingsValueCell cell;
                view = cell = new SettingsValueCell(40, null, owner.getContext());
                String value = null;
                // Values of adPosition other than 0-3 leave value null. onBindViewHolder sets the
                // same label again for recycled cells.
                switch (AdsManager.adPosition) {
                    case 0: {
                        value = LocaleController.getString(2131754433, null);
                        break;
                    }
                    case 1: {
                        value = LocaleController.getString(2131754434, null);
                        break;
                    }
                    case 2: {
                        value = LocaleController.getString(2131754431, null);
                        break;
                    }
                    case 3: {
                        value = LocaleController.getString(2131754432, null);
                        break;
                    }
                }
                cell.setValue(
                        LocaleController.getString(2131754435, null),
                        value,
                        true,
                        true);
                break;
            }

            case 6: {
                view = new SpaceCell(owner.getContext(), (byte) 24);
                break;
            }

            case 7: {
                ButtonCell cell;
                view = cell = new ButtonCell(
                        40,
                        owner.getContext(),
                        false);
                cell.setText(
                        LocaleController.getString(2131751736, null),
                        true);
                // Gravity 1 centers the text horizontally.
                cell.getTextView().setGravity(1);
                break;
            }

            case 8: {
                ActionTextView button;
                view = button = new ActionTextView((byte) 5, owner.getContext(),
                        this);
                // Gravity 17 centers the label in both directions.
                button.setGravity(17);
                button.setTextSize(1, 15.0f);
                button.setTypeface(AndroidUtilities.getTypeface());
                button.setPadding(
                        AndroidUtilities.dp(32.0f),
                        0,
                        AndroidUtilities.dp(32.0f),
                        0);
                // Width -1 (MATCH_PARENT) makes the button fill the row width, with a fixed 56dp
                // height and a 16dp gap above.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        -1,
                        AndroidUtilities.dp(56.0f));
                params.topMargin = AndroidUtilities.dp(16.0f);
                button.setLayoutParams(params);
                break;
            }

            // Builds the user header for type 0 and any unmatched type: a centered 100dp round
            // avatar, a 22sp title and a 15sp subtitle. The layout keeps references to each of
            // them so onBindViewHolder can fill them without searching the view tree.
            default: {
                Context context = owner.getContext();
                HighlightOverlayView layout = new HighlightOverlayView(context);
                view = layout;
                layout.setOrientation(1);
                layout.background = new AvatarDrawable(
                        (RenderHost) null);

                BackupImageView avatar = new BackupImageView(context);
                layout.anchorView = avatar;
                avatar.setRoundRadius(
                        AndroidUtilities.dp(50.0f));
                layout.addView(
                        avatar,
                        LayoutHelper.createFrame(
                                100,
                                100,
                                1,
                                0,
                                28,
                                0,
                                0));

                TextView name = new TextView(context);
                layout.titleView = name;
                ResourceUtils2.applyTextSize(
                        name,
                        1,
                        22.0f);
                int textColor = Theme.TEXT_COLOR;
                ThemeUtils3.applyTextColor(
                        name,
                        textColor,
                        null);
                name.setGravity(
                        1);
                layout.addView(
                        name,
                        LayoutHelper.createFrame(
                                -2,
                                -2,
                                1,
                                24,
                                24,
                                24,
                                0));

                TextView subtitle = new TextView(context);
                layout.subtitleView = subtitle;
                subtitle.setTextSize(
                        1,
                        15.0f);
                ThemeUtils3.applyTextColor(
                        subtitle,
                        textColor,
                        null);
                subtitle.setGravity(
                        1);
                layout.addView(
                        subtitle,
                        LayoutHelper.createFloatParams(
                                -2,
                                -2.0f,
                                1,
                                24.0f,
                                8.0f,
                                24.0f,
                                28.0f));
                // Width -1 and height -2 make the header full width and as tall as its content.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                OverlayRenderer renderer = new OverlayRenderer(50);
                layout.renderer = renderer;
                renderer.clipEnabled = true;
                renderer.animated = true;
                renderer.initialize();
                // The overlay renderer needs the layout's onDraw, which Android skips while
                // willNotDraw is true.
                view.setWillNotDraw(false);
                break;
            }
        }
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Positions are tested in the same order as getItemViewType, so each cast matches the view
        // created for that type.
        if (position == owner.userRow) {
            HighlightOverlayView initialsView = (HighlightOverlayView) view;
            TLRPC.User user = owner.user;
            AvatarDrawable avatarDrawable = initialsView.background;
            avatarDrawable.setInfo(user);
            initialsView.anchorView.setAvatar(user, avatarDrawable);
            initialsView.titleView.setText(
                    AndroidUtilities.cleanString(
                            LocaleController.getString(2131748556, null)));
            StringFormat.formatInto(null, null, 2131748558, new Object[] { user.first_name }, initialsView.subtitleView);
        } else if (position >= owner.optionsStartRow && position < owner.optionsEndRow) {
            ToggleThumbView2 radioCell = (ToggleThumbView2) view;
            // Maps the position to an option index: with optionsStartRow = 3, position 5 binds
            // options[2] and is checked only if selectedOption is 2. Passing false to setChecked
            // updates the check without animation.
            radioCell.bind((OptionItem) owner.options.get(
                    position - owner.optionsStartRow));
            radioCell.setChecked(
                    position - owner.optionsStartRow == owner.selectedOption,
                    false);
        } else if (position == owner.valueRow) {
            SettingsValueCell textDetailCell1 = (SettingsValueCell) view;
            textDetailCell1.setCanDisable(false);
            textDetailCell1.setTextColor(
                    Theme.getColor(
                            null,
                            Theme.TEXT_COLOR,
                            false));
            textDetailCell1.setIcon(0);
            String str = null;
            // Read again on every bind so a recycled cell shows the current ad position. As in
            // onCreateViewHolder, values outside 0-3 give null.
            switch (AdsManager.adPosition) {
                case 0: {
                    str = LocaleController.getString(2131754433, null);
                    break;
                }
                case 1: {
                    str = LocaleController.getString(2131754434, null);
                    break;
                }
                case 2: {
                    str = LocaleController.getString(2131754431, null);
                    break;
                }
                case 3: {
                    str = LocaleController.getString(2131754432, null);
                    break;
                }
            }
            textDetailCell1.setValue(
                    LocaleController.getString(2131754435, null),
                    str,
                    true,
                    true);
        } else if (position == owner.switchRow) {
            ((ButtonCell) view).setText(
                    LocaleController.getString(2131751736, null),
                    true);
        } else if (position == owner.buttonRow) {
            TextView buttonView = (TextView) view;
            // While a purchase is pending the button shows this label, and isEnabled also
            // reports the button as not selectable.
            if (owner.purchasePending) {
                buttonView.setText(
                        LocaleController.getString(2131747506, null));
            } else {
                // Otherwise the label is formatted with the current AdsManager.rewardedHours as a
                // Long argument.
                buttonView.setText(
                        LocaleController.formatString(
                                2131744192,
                                null,
                                null,
                                Long.valueOf(AdsManager.rewardedHours)));
            }
        }
    }
}
