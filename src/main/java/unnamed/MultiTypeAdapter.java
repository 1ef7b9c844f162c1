/*
 * Serves many RecyclerView lists from one adapter: the byte type fixed at construction decides, in
 * every override, which host class owner is cast to and how rows are counted, typed, created and
 * bound. Row layout lives in the host, because counts, start/end ranges and special row indices
 * are read from owner on each call. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder must therefore agree on the same numbers for a type. onBindViewHolder casts
 * each holder's view back to the class onCreateViewHolder built for that view type, so a type
 * paired with the wrong host, or a view type paired with the wrong view, ends in
 * ClassCastException. Any byte outside 0 to 12 takes the default branches, which serve a wallpaper
 * list. setDimensions is the one method that writes back into a host, and getItemAt is shared by
 * the settings message list's typing and binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadioButton;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.WallpapersListActivity;

public final class MultiTypeAdapter extends RecyclerListView.SelectionAdapter {
    /**
     * Selects the branch of every switch below; it is final, so one instance serves one list kind
     * for its whole life.
     */
    public final byte type;
    /**
     * Host that holds the list's data and row indices; each switch casts it to the class its type
     * expects, so it must match type or the first call throws ClassCastException.
     */
    public final Object owner;

    /**
     * General constructor: the caller pairs a host with the type byte whose branches know how to
     * cast it.
     */
    public MultiTypeAdapter(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }
    /**
     * Fixes type 8, the six-row settings list, whose host is just the Context that
     * onCreateViewHolder uses to build its cells.
     */
    public MultiTypeAdapter(Context context) {
        this.type = (byte) 8;
        this.owner = context;
    }

    /**
     * Tells the list which rows accept selection. Types 0 to 2 and 11 never do; 4, 5, 10, 12 and
     * the default always do; the rest decide by view type, or by position for type 8.
     */
    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder holder) {
        byte type = this.type;
        boolean result;
        switch (type) {
            case 0:
            case 1:
            case 2:
                return false;
            case 3:
                // Type 3 enables only view type 0 rows, the icon cells.
                result = holder.getItemViewType() == 0 ? true : false;return result;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                // Type 6 enables gift radio rows (view type 0) and the segment row (view type 2);
                // header and shadow rows are not selectable.
                result = holder.getItemViewType() == 0 || holder.getItemViewType() == 2 ? true : false;return result;
            case 7:
                // Type 7 enables only the entries of the items range, which getItemViewType
                // reports as view type 1.
                result = holder.getItemViewType() == 1 ? true : false;return result;
            case 8:
                // Type 8 decides by layout position rather than view type: the value rows at 1 to
                // 4 are enabled, while the header at 0 and the placeholder at 5 are not.
                int i = holder.getPosition();
                return i == 1 || i == 2 || i == 3 || i == 4 || i == 7;
            case 9:
                // Type 9 enables message rows of both kinds, view types 1 and 2, but not the
                // header and footer rows of type 0.
                result = holder.getItemViewType() == 1 || holder.getItemViewType() == 2 ? true : false;return result;
            case 10:
                return true;
            case 11:
                return false;
            case 12:
                return true;
            default:
                return true;
        }
    }

    /**
     * Maps a position in the settings message list to its message, checking the pinned range
     * before the main list. Both ranges are half-open: with pinnedStart 2 and pinnedEnd 4,
     * position 3 gives pinnedMessages.get(1) and position 4 is already outside. Positions in
     * neither range, such as the header and footer rows, return null, and both getItemViewType and
     * onBindViewHolder handle that.
     */
    public final MessageObject getItemAt(int i) {
        SettingsFragment owner = (SettingsFragment) this.owner;
        if (i >= owner.pinnedStart && i < owner.pinnedEnd) {
            return (MessageObject) owner.pinnedMessages.get(i - owner.pinnedStart);
        } else if (i >= owner.listStart && i < owner.listEnd) {
            return (MessageObject) owner.listMessages.get(i - owner.listStart);
        } else {
            return null;
        }
    }

    private final void unusedBind(RecyclerView.ViewHolder holder, int position) {
    }

    private final void unusedRelease(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Writes a pair of values into the first two slots of the deposit host's amounts array and
     * calls notifyChanged only when either value differs. For example, with amounts {3, 5},
     * setDimensions(3, 5) does nothing, while setDimensions(3, 6) stores 6 and notifies. The array
     * needs at least two slots, or the reads throw ArrayIndexOutOfBoundsException.
     */
    public final void setDimensions(int width, int height) {
        GiftDepositHost owner = (GiftDepositHost) this.owner;
        if (owner.amounts[0] != width || owner.amounts[1] != height) {
            owner.amounts[0] = width;
            owner.amounts[1] = height;
            notifyChanged();
        }
    }

    /**
     * Returns the row count for the type, mostly the size of the host's backing list. Type 8 and
     * the default wallpaper list have fixed counts. Types 6, 7 and 9 read an itemCount that the
     * host keeps, which must cover every row index the host publishes.
     */
    @Override
    public final int getItemCount() {
        byte type = this.type;
        switch (type) {
            case 0:
                return 1;
            case 1:
                // Type 1 has only a header row while loadState is empty, and three rows (header,
                // placeholder, footer) once it holds anything; getItemViewType uses the position
                // itself as the view type for these.
                return (!((ChatListHost) owner).loadState.isEmpty()) ? 3 : 1;
            case 2:
                // The theme chooser's count is the size of its item list, which getItemViewType
                // and onBindViewHolder index by the same position.
                return ((ThemeChooserView) owner).items.size();
            case 3:
                // The icon count comes from the static IconPickerSheet.icons list, which is read
                // without any instance.
                return IconPickerSheet.icons.size();
            case 4:
                return ((StickerListHost) owner).stickers.size();
            case 5:
                return ((AvatarListHost) owner).users.size();
            case 6:
                return ((GiftListHost) owner).itemCount;
            case 7:
                return ((MenuListHost) owner).itemCount;
            case 8:
                // Type 8 always has six rows, positions 0 to 5.
                return 6;
            case 9:
                return ((SettingsFragment) owner).itemCount;
            case 10:
                return ((ReactionStyle) owner).items.size();
            case 11:
                // The count equals the array length, and onBindViewHolder walks the array from its
                // end.
                return ((GiftDepositHost) owner).amounts.length;
            case 12:
                return ((UsernameEditor) owner).tags.size();
            default:
                // The wallpaper list always reports 12 rows, so the static array it binds from
                // needs at least 12 entries.
                return 12;
        }
    }
    /**
     * Gives ids for the gift list and the icon picker; every other type defers to the superclass.
     */
    @Override
    public final long getItemId(int position) {
        switch (type) {
            case 6: {
                GiftListHost owner = (GiftListHost) this.owner;
                GiftItem item = null;
                int featuredPos = owner.featuredStart;
                // A position inside the gift range reads gifts; otherwise the featured range is
                // tried. For example, with giftStart 2 and giftEnd 5, position 4 yields
                // gifts.get(2).
                if (position >= owner.giftStart && position < owner.giftEnd) {
                    item = (GiftItem) owner.gifts.get(position - owner.giftStart);
                } else if (position >= featuredPos && position < owner.featuredEnd) {
                    item = (GiftItem) owner.featuredGifts.get(position - featuredPos);
                }
                // A row that is not a gift must be one of the five header rows, which take the
                // fixed ids 1 to 5. Any other position reaches the RuntimeException, so the host's
                // ranges and header indices must account for every position below itemCount.
                if (item == null) {
                    if (position == 0) {
                        return 1L;
                    } else if (position == owner.secondHeaderRow) {
                        return 2L;
                    } else if (position == owner.thirdHeaderRow) {
                        return 3L;
                    } else if (position == owner.fourthHeaderRow) {
                        return 4L;
                    } else if (position == owner.fifthHeaderRow) {
                        return 5L;
                    }
                    throw new RuntimeException();
                }
                // Gift rows use the gift's own id, so a gift keeps its id when rows move around
                // it.
                return item.id;
            }
            case 3:
                // The icon picker's id is the position itself, since its icon list is indexed the
                // same way.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Maps each position to the view type that onCreateViewHolder builds and onBindViewHolder
     * expects. Types without a case here, including 3, 4, 5, 10, 11 and 12, get the superclass
     * value for every row.
     */
    @Override
    public final int getItemViewType(int i) {
        byte type = this.type;
        switch (type) {
            case 0:
            case 1:
                // For the single-row and three-row host lists the position is the view type, so
                // type 1 yields 0 for the header, 1 for the placeholder and 2 for the footer.
                return i;
            case 2: {
                ArrayList items = ((ThemeChooserView) owner).items;
                // Theme chooser rows carry their own type: onCreateViewHolder builds a header for
                // 0, a spacer for 2 and an item row for any other value, and type 1 is the only
                // kind onBindViewHolder fills.
                return ((ChooserItem) items.get(i)).type;
            }
            case 6: {
                GiftListHost owner = (GiftListHost) this.owner;
                // Only rows outside the gift range can be headers. Row 0 and secondHeaderRow are
                // HeaderCells (1), thirdHeaderRow is the segment row (2), and the fourth and fifth
                // are shadow sections (3). Gift rows, featured rows and anything unmatched fall to
                // 0, the radio row.
                if (i < owner.giftStart || i >= owner.giftEnd) {
                    if (i == 0 || i == owner.secondHeaderRow) {
                        return 1;
                    } else if (i == owner.thirdHeaderRow) {
                        return 2;
                    } else if (i == owner.fourthHeaderRow || i == owner.fifthHeaderRow) {
                        return 3;
                    }
                }
                return 0;
            }
            case 7: {
                MenuListHost owner = (MenuListHost) this.owner;
                // headerIndex wins over every other check, so it is type 0 even if it lies inside
                // a range. After that, the sectionA range takes the host's own view type, the
                // items range 1, dividerRow 2, spacerRow 3, position 0 type 4 and footerRow 5.
                // Unmatched positions also return 0, which onCreateViewHolder treats as the
                // header.
                if (i != owner.headerIndex) {
                    if (i >= owner.sectionAStart && i < owner.sectionAEnd) {
                        return owner.getSectionAViewType();
                    } else if (i >= owner.itemsStart && i < owner.itemsEnd) {
                        return 1;
                    } else if (i == owner.dividerRow) {
                        return 2;
                    } else if (i == owner.spacerRow) {
                        return 3;
                    } else if (i == 0) {
                        return 4;
                    } else if (i == owner.footerRow) {
                        return 5;
                    }
                }
                return 0;
            }
            case 8:
                // Type 8 positions: 0 and 6 are headers (0), 7 the checkbox row (1), and 5 and 8
                // placeholders (3); every other position is a value cell (2). For example,
                // position 3 fails the first two tests and is neither 5 nor 8, so it becomes 2.
                if (i == 0 || i == 6) {
                    return 0;
                } else if (i == 7) {
                    return 1;
                } else if (i != 5 && i != 8) {
                    return 2;
                }
                return 3;
            case 9: {
                SettingsFragment owner = (SettingsFragment) this.owner;
                // Header and footer rows are type 0. Message rows become 2 when the message is
                // sticky and 1 otherwise, and a position with no message also lands on 1.
                if (i == owner.headerRow || i == owner.footerRow) {
                    return 0;
                }
                MessageObject message = getItemAt(i);
                return message != null && message.isSticky() ? 2 : 1;
            }
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Fills a created view for its position, casting holder.itemView to the class
     * onCreateViewHolder produced for the same view type. Types 0 and 1 bind nothing, since their
     * views belong to the host.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        byte type = this.type;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                ThemeChooserView owner = (ThemeChooserView) this.owner;
                ArrayList items = owner.items;
                // Only item rows (type 1) are filled; header and spacer rows keep what their
                // constructors set.
                if (((ChooserItem) items.get(position)).type == 1) {
                    ChooserItemView itemView = (ChooserItemView) holder.itemView;
                    // The icon is tinted in MULTIPLY mode with the palette's pixel at (position,
                    // 0), so each row's tint comes from its own column of the palette.
                    itemView.iconView.setColorFilter(new PorterDuffColorFilter(owner.palette.getPixel(position, 0), PorterDuff.Mode.MULTIPLY));
                    Context context = owner.getContext();
                    itemView.iconView.setImageDrawable(context.getDrawable(((ChooserItem) items.get(position)).iconRes));
                    itemView.titleView.setText(((ChooserItem) items.get(position)).title);
                    itemView.subtitleView.setText(((ChooserItem) items.get(position)).subtitle);
                }
                break;
            }
            case 3:
                // Only view type 0 rows show an icon, taken from the static icons list by
                // position; rows of other view types are left untouched.
                if (holder.getItemViewType() == 0) {
                    ((IconImageView) holder.itemView).setImageDrawable((Drawable) IconPickerSheet.icons.get(position));
                    break;
                }
                break;
            case 4: {
                // The sticker view is read from the StickerHolder field set in onCreateViewHolder,
                // not from holder.itemView.
                StickerItem stickerItem = (StickerItem) ((StickerListHost) this.owner).stickers.get(position);
                StickerView stickerView = ((StickerHolder)holder).stickerView;
                stickerView.setData(stickerItem);
                break;
            }
            case 5: {
                AvatarRowView avatarRowView = (AvatarRowView) holder.itemView;
                AvatarListHost owner = (AvatarListHost) this.owner;
                // users and ids are parallel lists read at the same position, so ids must be at
                // least as long as users; the id goes to bind as its second argument.
                Object user = owner.users.get(position);
                Integer extra = (Integer) owner.ids.get(position);
                avatarRowView.bind((TLObject) user, extra, false);
                break;
            }
            case 6: {
                // The gift list's binding reads the same ranges and header indices that
                // getItemViewType and getItemId use.
                GiftListHost giftListhost = (GiftListHost) this.owner;
                final RenderHost resourcesProvider = giftListhost.resourcesProvider;
                final int viewType = holder.getItemViewType();
                final View itemView = holder.itemView;
                if (viewType == 0) {
                    RadioRowLayout radioRowLayout = (RadioRowLayout) itemView;
                    GiftItem gift = null;
                    int giftStart = giftListhost.giftStart;
                    final int giftEnd = giftListhost.giftEnd;
                    if (position >= giftStart && position < giftEnd) {
                        gift = (GiftItem) giftListhost.gifts.get(position - giftStart);
                    }
                    int featuredStart = giftListhost.featuredStart;
                    final int featuredEnd = giftListhost.featuredEnd;
                    // The featured range is tested after the gift range, so a featured entry would
                    // replace a gift found for the same position. A position in neither range
                    // leaves gift null and the row unchanged.
                    if (position >= featuredStart && position < featuredEnd) {
                        gift = (GiftItem) giftListhost.featuredGifts.get(position - featuredStart);
                    }
                    if (gift != null) {
                        // isSameGift compares against the object bound last time, before cellData
                        // is replaced, and is passed to both setChecked calls. Rebinding the same
                        // gift and recycling a row for a different gift therefore reach the views
                        // with different flags.
                        boolean isSameGift = radioRowLayout.cellData == gift;
                        boolean isSelected = gift == giftListhost.selectedGift;
                        // A gift counts as checked when its id has any entry in selectionMap,
                        // apart from whether it is the selected gift shown by the radio button.
                        boolean isChecked = giftListhost.selectionMap.get(gift.id) != null;
                        radioRowLayout.cellData = gift;
                        radioRowLayout.titleView.setText(gift.title);
                        // The divider is hidden only on the row at giftEnd - 1, the last gift row.
                        boolean showDivider = position != giftEnd - 1;
                        radioRowLayout.showDivider = showDivider;
                        RadioButton radioButton = radioRowLayout.radioButton;
                        radioButton.setChecked(isSelected, isSameGift);
                        radioRowLayout.subtitleModel.setChecked(isChecked, isSameGift);
                    }
                } else if (viewType == 1) {
                    HeaderCell header = (HeaderCell) itemView;
                    boolean isFirstRow = position == 0;
                    if (isFirstRow) {
                        // Only position 0 and secondHeaderRow get text here; these are the only
                        // rows getItemViewType gives view type 1.
                        String str = LocaleController.getString(2131742047, null);
                        header.setText(str);
                    } else if (position == giftListhost.secondHeaderRow) {
                        String str = LocaleController.getString(2131742146, null);
                        header.setText(str);
                    }
                } else if (viewType == 2) {
                    SegmentRowView segmentRowView = (SegmentRowView) itemView;
                    // The segment row's image is two drawables, tinted in MULTIPLY mode with the
                    // primary and accent colours and combined into one BackgroundDrawable; both
                    // are loaded again on every bind.
                    Drawable firstDrawable = segmentRowView.getContext().getResources().getDrawable(2131232946);
                    Drawable secondDrawable = segmentRowView.getContext().getResources().getDrawable(2131232947);
                    int primaryColorKey = Theme.primaryColorKey;
                    PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
                    ThemeUtils3.applyDrawableColor(segmentRowView, firstDrawable, primaryColorKey, resourcesProvider, mode);
                    ThemeUtils3.applyDrawableColor(segmentRowView, secondDrawable, Theme.accentColorKey, resourcesProvider, mode);
                    BackgroundDrawable combinedDrawable = new BackgroundDrawable(firstDrawable, secondDrawable);
                    String title = LocaleController.getString(2131741565, null);
                    segmentRowView.titleView.setTitle(title, false);
                    segmentRowView.imageView.setImageDrawable(combinedDrawable);
                    // The segment row is reset to unchecked on every bind.
                    segmentRowView.checked = false;
                }
                break;
            }
            case 7: {
                View itemView = holder.itemView;
                MenuListHost owner = (MenuListHost) this.owner;
                // Entries of the items range are bound with a divider on all but the last one, at
                // itemsEnd - 1. sectionA rows are handed back to the host through recycleView, and
                // every other row is left as created.
                if (position >= owner.itemsStart && position < owner.itemsEnd) {
                    boolean showDivider = position != owner.itemsEnd - 1;
                    SortableItem2 item = (SortableItem2) owner.items.get(position-owner.itemsStart);
                    ((DrawerItemView) itemView).bind(item, showDivider);
                } else if (position >= owner.sectionAStart && position < owner.sectionAEnd) {
                    owner.recycleView(itemView);
                }
                break;
            }
            case 8: {
                // Every cell reads live values from StyleRegistry, so each rebind shows the
                // current settings.
                int viewType = holder.getItemViewType();
                View viewItem = holder.itemView;
                if (viewType == 0) {
                    HeaderCell header = (HeaderCell)viewItem;
                    String text = null;
                    // Position 0 and the other header row (6 in getItemViewType) use different
                    // titles.
                    if (position == 0) {
                        text = LocaleController.getString(2131744166, null);
                    } else {
                        text = LocaleController.getString(2131744170, null);
                    }
                    header.setText(text);
                } else if (viewType == 1) {
                    CheckBoxCell checkCell = (CheckBoxCell) viewItem;
                    String text = LocaleController.getString(2131744169, null);
                    // refresh runs on the shared cacheStyle swatch before its colorValue is read,
                    // so the value shown is the one current at bind time.
                    ThemeSwatch themeSwatch = StyleRegistry.cacheStyle;
                    themeSwatch.refresh();
                    checkCell.setValueText(text, themeSwatch.colorValue, false);
                } else if (viewType == 2) {
                    SettingsValueCell cell = (SettingsValueCell) viewItem;
                    // Value rows are told apart by position. 1 formats the time style's value with
                    // "p" through StringFormat, 2 shows the priority, 3 the frame rate with "
                    // FPS", and any other position (4) the memory size through ByteFormatter.
                    // Position 4 is the only row that passes false as the last argument.
                    if (position == 1) {
                        String timeString = LocaleController.getString(2131744164, null);
                        StringBuilder builder = new StringBuilder();
                        cell.setValue(timeString, StringFormat.format(((StyleTab) StyleRegistry.timeStyle.get()).value, "p", builder), false, true);
                    } else if (position == 2) {
                        String priorityString = LocaleController.getString(2131744174, null);
                        Priority2 priority = (Priority2) StyleRegistry.priorityStyle.get();
                        // HIGH and MEDIUM have their own strings; any other priority, null
                        // included, uses the third.
                        String str = priority == Priority2.HIGH ? LocaleController.getString(2131744173, null) : (priority == Priority2.MEDIUM ? LocaleController.getString(2131744171, null) : LocaleController.getString(2131744172, null));
                        cell.setValue(priorityString, str, false, true);
                    } else if (position == 3) {
                        String fpsString = LocaleController.getString(2131744167, null);
                        StringBuilder builder = new StringBuilder();
                        cell.setValue(fpsString, StringFormat.format(((FrameRate) StyleRegistry.fpsStyle.get()).fps, " FPS", builder), false, true);
                    } else {
                        String memoryString = LocaleController.getString(2131744175, null);
                        String memoryString2 = ByteFormatter.format(StyleRegistry.memoryStyle.get());
                        cell.setValue(memoryString, memoryString2, false, false);
                    }
                } else {
                    PlaceholderView placeHold = (PlaceholderView) viewItem;
                    String text = null;
                    // Placeholder rows: position 5 gets one text and any other placeholder
                    // position gets another.
                    if (position == 5) {
                        text = LocaleController.getString(2131744165, null);
                    } else {
                        text = LocaleController.getString(2131744168, null);
                    }
                    placeHold.setText(text);
                }
                break;
            }
            case 9: {
                SettingsFragment owner = (SettingsFragment) this.owner;
                // timeHolder is a single scratch object owned by the fragment. Each message bind
                // overwrites its dateText and messageId just before formatting, so the formatted
                // details belong to the row being bound.
                MessageTimeHolder timeHolder = owner.timeHolder;
                final int viewType = holder.getItemViewType();
                View itemView = holder.itemView;
                if (viewType == 0) {
                    BadgeView view = (BadgeView) itemView;
                    String show = null;
                    // For the header, the view's current text picks the path. A view that already
                    // shows the header title only swaps its mode label, passing showNew as the
                    // last flag. A fresh or recycled view instead gets the title, the label and a
                    // new SettingsToggleListener through setAction.
                    if (position == owner.headerRow) {
                        String previousText = LocaleController.getString(2131750705, null);
                        if (view.getText().equals(previousText)) {
                            if (owner.showNew) {
                                show = LocaleController.getString(2131745863, null);
                            } else {
                                show = LocaleController.getString(2131744241, null);
                            }
                            boolean animated = owner.showNew;
                            view.modeView.setLabel(show, true, animated);
                            view.modeView.setVisibility(0);
                        } else {
                            String title = previousText;
                            if (owner.showNew) {
                                show = LocaleController.getString(2131745863, null);
                            } else {
                                show = LocaleController.getString(2131744241, null);
                            }
                            SettingsToggleListener l = new SettingsToggleListener(this);
                            view.setAction(title, show, l);
                        }
                    } else if (position == owner.footerRow) {
                        // The footer always gets the same title and action, with a
                        // TypedClickListener tagged 17 that holds this adapter.
                        String title = LocaleController.getString(2131744620, null);
                        String action = LocaleController.getString(2131743586, null);
                        TypedClickListener l = new TypedClickListener(this, (byte) 17);
                        view.setAction(title, action, l);
                    }
                } else {
                    MessageObject message = getItemAt(position);
                    if (message != null) {
                        boolean hasThemeColor;
                        // A message row is highlighted only while the formatter is active and the
                        // row lies in the pinned range; rows of the main list never are.
                        if (!(owner.messageFormatter.isActive() && position >= owner.pinnedStart && position < owner.pinnedEnd)) {
                            hasThemeColor = false;
                        } else {
                            hasThemeColor = true;
                        }
                        if (viewType == 1) {
                            MessageRowView rowView = (MessageRowView) itemView;
                            ThemeUtils3.applyTheme(Theme.surfaceColorKey, null, rowView);
                            MessageCellView cell = rowView.cell;
                            int previousId;
                            // An empty cell counts as id 0, so the comparisons below hold only
                            // when the cell is rebound to a message with the same id. That one
                            // test both sets the flag passed to setDetails and decides whether a
                            // highlight change may skip the direct alpha write.
                            if (cell.getMessage() == null) {
                                previousId = 0;
                            } else {
                                previousId = cell.getMessage().getId();
                            }
                            cell.setMessageObject(message, true);
                            int newId = cell.getMessage().getId();
                            // The holder is filled from the message the cell holds after
                            // setMessageObject, so format sees this row's timestamp and id.
                            timeHolder.dateText = MessageObject.fromKey(cell.getMessage().timestamp);
                            timeHolder.messageId = newId;
                            cell.setDetails(owner.messageFormatter.format(timeHolder), previousId == message.getId());
                            boolean animate;
                            if (previousId == message.getId()) {
                                animate = true;
                            } else {
                                animate = false;
                            }
                            // The highlight is updated only when it changes. For a different
                            // message its alpha jumps straight to 1 or 0; for the same message
                            // highlightAlpha is left as it is, and only the flag and invalidate
                            // apply.
                            if (cell.highlighted != hasThemeColor) {
                                cell.highlighted = hasThemeColor;
                                if (!animate) {
                                    float alpha;
                                    if (hasThemeColor) {
                                        alpha = 1.0f;
                                    } else {
                                        alpha = 0.0f;
                                    }
                                    cell.highlightAlpha = alpha;
                                }
                                cell.invalidate();
                            }
                        } else if (viewType == 2) {
                            // The sticky kind repeats the row logic above on CompactMessageView,
                            // without applying the surface theme first.
                            CompactMessageView compactView = (CompactMessageView) itemView;
                            int previousId;
                            if (compactView.getMessage() == null) {
                                previousId = 0;
                            } else {
                                previousId = compactView.getMessage().getId();
                            }
                            compactView.setMessageObject(message, true);
                            int newId = compactView.getMessage().getId();
                            timeHolder.dateText = MessageObject.fromKey(compactView.getMessage().timestamp);
                            timeHolder.messageId = newId;
                            compactView.setDetails(owner.messageFormatter.format(timeHolder), previousId == message.getId());
                            boolean animate;
                            if (previousId == message.getId()) {
                                animate = true;
                            } else {
                                animate = false;
                            }
                            if (compactView.highlighted != hasThemeColor) {
                                compactView.highlighted = hasThemeColor;
                                if (!animate) {
                                    float alpha;
                                    if (hasThemeColor) {
                                        alpha = 1.0f;
                                    } else {
                                        alpha = 0.0f;
                                    }
                                    compactView.highlightAlpha = alpha;
                                }
                                compactView.invalidate();
                            }
                        }
                    }
                }
                break;
            }
            case 10: {
                // Reaction chips keep their animator between binds. Whether the new item shows the
                // same reaction as before decides between building a new animator and updating the
                // old one in place.
                View view = holder.itemView;
                ReactionStyle style = (ReactionStyle) this.owner;
                ArrayList styleItems = style.items;
                // Positions outside items are skipped, leaving the view as it was.
                if (position >= 0 && position < styleItems.size()) {
                    ResultItem resultItem = (ResultItem) styleItems.get(position);
                    ToggleThumbView thumbView = (ToggleThumbView) view;
                    VisibleReaction reaction = thumbView.theme;
                    // isSameTheme compares the reaction this view showed last with the new one; a
                    // null previous reaction counts as different.
                    boolean isSameTheme = reaction != null && reaction.equals(resultItem.reaction);
                    ReactionAnimatorBase reactionAnimatorBase;
                    if (!isSameTheme) {
                        // A new reaction gets a fresh ReactionCountAnimator built from a
                        // TL_reactionCount that carries the reaction and count. Its counter is
                        // sized 29 by 100 dp, and it is marked new and animating.
                        TLRPC.TL_reactionCount reactionCount = new TLRPC.TL_reactionCount();
                        reactionCount.reaction = resultItem.reaction.toTLReaction();
                        reactionCount.count = resultItem.count;
                        ReactionStyle parentStyle = thumbView.parent;
                        (thumbView.item = new ReactionCountAnimator(thumbView, parentStyle.accountId, thumbView, reactionCount, parentStyle.resourcesProvider)).countDrawable.setSize(AndroidUtilities.dp(29.0f), AndroidUtilities.dp(100.0f));
                        reactionAnimatorBase = thumbView.item;
                        reactionAnimatorBase.isNew = true;
                        reactionAnimatorBase.isAnimating = true;
                    } else {
                        // The same reaction keeps its animator and only takes the new count.
                        reactionAnimatorBase = thumbView.item;
                        reactionAnimatorBase.count = resultItem.count;
                    }
                    thumbView.theme = resultItem.reaction;
                    if (isSameTheme) {
                        // For the same reaction the old width is saved as previousY before
                        // currentY is recomputed, so the change can run from it.
                        reactionAnimatorBase.previousY = reactionAnimatorBase.currentY;
                    }
                    // currentY starts from a base width of 44.33 dp and is widened below.
                    reactionAnimatorBase.currentY = AndroidUtilities.dp(44.33f);
                    thumbView.item.hasText = !TextUtils.isEmpty(resultItem.text);
                    ReactionAnimatorBase animatorBase = thumbView.item;
                    boolean hasText = animatorBase.hasText;
                    SpinnerDrawable spinnerDrawable = animatorBase.spinner;
                    // Text goes through Emoji.replaceEmoji with the spinner paint's font metrics;
                    // without text, the spinner, if present, is set to an empty string.
                    if (hasText) {
                        CharSequence charSequence = Emoji.replaceEmoji(resultItem.text, spinnerDrawable.paint.getFontMetricsInt(), false, null, 0);
                        spinnerDrawable.setText(charSequence, isSameTheme, true);
                    } else if (spinnerDrawable != null) {
                        spinnerDrawable.setText("", isSameTheme, true);
                    }
                    thumbView.item.countDrawable.setCount(resultItem.count, isSameTheme);
                    ReactionAnimatorBase sizedAnimator = thumbView.item;
                    CountDrawable countDrawable = sizedAnimator.countDrawable;
                    // widen the item by the counter and, when present, the text
                    if (countDrawable != null && (sizedAnimator.count > 0 || sizedAnimator.hasText)) {
                        float currentY = sizedAnimator.currentY;
                        int textWidth = (int) Math.ceil(countDrawable.width);
                        float textParam;
                        if (thumbView.item.hasText) {
                            textParam = 4.0f;
                        } else {
                            textParam = 0.0f;
                        }
                        textWidth += AndroidUtilities.dp(textParam);
                        ReactionAnimatorBase current = thumbView.item;
                        // Worked example: with a base of 45 px, a counter 10.2 px wide (rounded up
                        // to 11), a text gap of 4 px and spinner text 20 px wide, currentY becomes
                        // 11 + 4 + 20 + 45 = 80. When the condition above fails, the base is kept.
                        sizedAnimator.currentY = (int) (textWidth + current.spinner.textWidth + currentY);
                        sizedAnimator = current;
                    }
                    if (!isSameTheme) {
                        // A new reaction has no earlier width, so previousY is set equal to
                        // currentY.
                        sizedAnimator.previousY = sizedAnimator.currentY;
                    }
                    sizedAnimator.offsetY = AndroidUtilities.dp(28.0f);
                    ReactionAnimatorBase itemAnimator = thumbView.item;
                    boolean checked = thumbView.checked;
                    itemAnimator.checked = checked;
                    // prepare runs only while thumbView.attached is set.
                    if (thumbView.attached) {
                        itemAnimator.prepare();
                    }
                    // Only a rebind of the same reaction requests layout here, since its width was
                    // just recomputed.
                    if (isSameTheme) {
                        thumbView.requestLayout();
                    }
                    // The chip is checked when its reaction hash equals the style's currentId, set
                    // without animation; onViewAttachedToWindow repeats this check.
                    boolean isSelected = resultItem.reaction.hash == style.currentId;
                    ((ToggleThumbView) holder.itemView).setChecked(isSelected, false);
                }
                break;
            }
            case 11: {
                GiftDepositHost owner = (GiftDepositHost) this.owner;
                // Rows show the amounts in reverse: position p reads index length - p - 1. With
                // two amounts, position 0 shows amounts[1] and position 1 shows amounts[0].
                int i = owner.amounts.length - position - 1;
                DepositAmountView amountView = (DepositAmountView) holder.itemView;
                int amount = owner.amounts[i];
                // Layout is requested only when the amount actually changes; new views start at 0
                // from onCreateViewHolder.
                if (amountView.amount != amount) {
                    amountView.amount = amount;
                    amountView.requestLayout();
                }
                break;
            }
            case 12: {
                // Username tags: the chip's own host, not this adapter's owner, supplies the
                // animation state and account used below.
                ChipItemView chipItemView = (ChipItemView) holder.itemView;
                ChipItem chipItem = (ChipItem) ((UsernameEditor) this.owner).tags.get(position);
                UsernameEditor owner = chipItemView.host;
                BackupImageView avatarImageView = chipItemView.avatarView;
                // isSameChip holds when the view already shows an item with the same id and an
                // equal flag; Objects.equals treats two null flags as equal.
                boolean isSameChip = (chipItemView.item != null && chipItemView.item.id == chipItem.id && Objects.equals(chipItemView.item.flag, chipItem.flag));
                // Once the host's tag animation has finished (progress at least 1 and no
                // animator), any leftover scale or alpha on a recycled view is reset to 1.
                if (owner.tagsProgress >= 1.0f && owner.tagsAnimator == null) {
                    chipItemView.setScaleX(1.0f);
                    chipItemView.setScaleY(1.0f);
                    chipItemView.setAlpha(1.0f);

                }
                chipItemView.item = chipItem;
                // Only a different chip rebuilds its content, and the old emoji drawable is
                // cleared first. A nonzero id then gets a new EmojiCache drawable in the visible
                // avatar. Id 0 instead hides the avatar (GONE) and takes a description chosen by
                // flag, which must then be non-null for booleanValue.
                if (!isSameChip) {
                    avatarImageView.setAnimatedEmojiDrawable(null);
                    chipItemView.emojiDrawable = null;
                    chipItemView.emojiSourceId = 0;
                    if (chipItem.id != 0) {
                        chipItemView.description = null;
                        avatarImageView.setVisibility(0);
                        EmojiCache stateHolder = new EmojiCache(3, owner.accountId, chipItem.id);
                        chipItemView.emojiDrawable = stateHolder;
                        avatarImageView.setAnimatedEmojiDrawable(stateHolder);
                    } else {
                        String stateText = LocaleController.getString(chipItem.flag.booleanValue() ? 2131741785 : 2131741784, null);
                        chipItemView.description = stateText;
                        avatarImageView.setVisibility(8);
                    }
                    // The content description is null for emoji chips and the flag text otherwise.
                    chipItemView.setContentDescription(chipItemView.description);
                }
                // applySelection receives isSameChip, and layout and redraw are requested on every
                // bind, whether or not anything changed.
                chipItemView.applySelection(isSameChip);
                chipItemView.requestLayout();
                chipItemView.invalidate();
                break;
            }
            // The wallpaper list binds by storing the entry of the static
            // WallpapersListActivity.z0 array at this position.
            default:
                ((WallpaperItemView)holder.itemView).wallpaper = WallpapersListActivity.z0[position];
                break;
        }

    }
    /**
     * Builds the view for a view type. Most types create fresh cells each time, while types 0, 1
     * and 7 hand out views that the host creates or keeps.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        byte listType = this.type;
        switch (listType) {
            case 0: {
                // Type 0 has one row and returns the host's own container as it is.
                LinearLayout container = ((ContainerHost) owner).container;
                return new RecyclerListView.Holder(container);
            }
            case 1: {
                ViewGroup.MarginLayoutParams l;
                ChatListHost chatListHost = (ChatListHost) owner;
                View view;
                // Header and footer are views the host owns. Only the footer gets fresh
                // RecyclerView layout params: full width, wrap height, and the host's horizontal
                // margin on both sides.
                if (viewType == 0) {
                    view = chatListHost.headerContainer;
                } else if (viewType == 2) {
                    view = chatListHost.footerContainer;
                    l = new RecyclerView.LayoutParams(-1, - 2);
                    l.leftMargin = chatListHost.horizontalMargin;
                    l.rightMargin = chatListHost.horizontalMargin;
                    view.setLayoutParams(l);
                } else {
                    // View type 1 is a new PlaceholderView of fixed size 12, whose background
                    // combines the theme background colour with a tinted icon and is drawn fully
                    // rounded.
                    Context context = parent.getContext();
                    PlaceholderView placeholderView = new PlaceholderView(context);
                    view = placeholderView;
                    placeholderView.setFixedSize(12);
                    int backgroundColor = Theme.backgroundColorKey;
                    int color = Theme.getColorWithDefault(null, backgroundColor, false);
                    ColorDrawable bgDrawable = new ColorDrawable(color);
                    ThemeUtils3.applyDrawableColor(view, bgDrawable, backgroundColor, null, PorterDuff.Mode.SRC_IN);
                    Drawable iconDrawable = Theme.getTintedDrawable(parent.getContext(), 2131231353, Theme.iconTintKey);
                    BackgroundDrawable backgroundDrawable = new BackgroundDrawable(bgDrawable, iconDrawable);
                    backgroundDrawable.fullRound = true;
                    view.setBackgroundDrawable(backgroundDrawable);
                }
                return new RecyclerListView.Holder(view);
            }
            case 2: {
                ThemeChooserView chooserView = (ThemeChooserView) owner;
                View view;
                // 0 builds a header, 2 a spacer of 16, and any other type the item row that
                // onBindViewHolder fills.
                if (viewType == 0) {
                    Context context = chooserView.getContext();
                    view = new ChooserHeaderView(chooserView, context);
                } else if (viewType == 2) {
                    Context context = chooserView.getContext();
                    view = new DpSizedView(context, 16, (byte) 0);
                } else {
                    Context context = chooserView.getContext();
                    ChooserItemView itemView = new ChooserItemView(context);
                    // The icon box is 28 by 28; both text views take 68 as their first offset
                    // against the icon's 25, and the subtitle's second offset is 28 against the
                    // title's 8.
                    ImageView iconView = new ImageView(context);
                    itemView.iconView = iconView;
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    itemView.addView(iconView, LayoutHelper.create(28, 28.0f, 0, 25.0f, 12.0f, 16.0f, 0.0f));
                    TextView titleView = new TextView(context);
                    itemView.titleView = titleView;
                    titleView.setTypeface(AndroidUtilities.getTypeface());
                    ThemeUtils3.applyTextColor(titleView, Theme.textColorKey, chooserView.resourcesProvider);
                    titleView.setTextSize(1, 14.0f);
                    itemView.addView(titleView, LayoutHelper.create(-1, -2.0f, 0, 68.0f, 8.0f, 16.0f, 0.0f));
                    TextView subtitleView = new TextView(context);
                    itemView.subtitleView = subtitleView;
                    ThemeUtils3.applyTextColor(subtitleView, Theme.subtitleColorKey, chooserView.resourcesProvider);
                    subtitleView.setTextSize(1, 14.0f);
                    itemView.addView(subtitleView, LayoutHelper.create(-1, -2.0f, 0, 68.0f, 28.0f, 16.0f, 8.0f));
                    view = itemView;
                }
                // All three kinds go through ViewUtils2.attachView with -1 and -2, the
                // MATCH_PARENT and WRAP_CONTENT values.
                return ViewUtils2.attachView(view, view, -1, -2);
            }
            case 3: {
                Context context = ((IconPickerSheet) owner).getContext();
                // Icon cells are IconImageViews with centered scaling; onBindViewHolder supplies
                // the drawable.
                ImageView view = new IconImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER);
                return new RecyclerListView.Holder(view);
            }
            case 4: {
                Context context = parent.getContext();
                StickerListHost stickerListHost = (StickerListHost) owner;
                RenderHost resourcesHost = stickerListHost.resourcesProvider;
                StickerView stickerView = new StickerView(context, resourcesHost);
                // The sticker view is also stored on the holder, because onBindViewHolder reads it
                // from there.
                StickerHolder stickerHolder = new StickerHolder(stickerView);
                stickerHolder.stickerView = stickerView;
                // Stickers wrap their width at a fixed height of 30 dp.
                int height = AndroidUtilities.dp(30.0f);
                stickerView.setLayoutParams(new RecyclerView.LayoutParams(-2, height));
                return stickerHolder;
            }
            case 5: {
                AvatarRowView avatarRowView = new AvatarRowView(parent.getContext());
                // Avatar rows span the full width at a fixed height of 50 dp.
                int height = AndroidUtilities.dp(50.0f);
                avatarRowView.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                return new RecyclerListView.Holder(avatarRowView);
            }
            case 6: {
                GiftListHost giftHost = (GiftListHost) owner;
                RenderHost resourcesProvider2 = giftHost.resourcesProvider;
                Context context = parent.getContext();
                View view;
                if (viewType == 0) {
                    // Radio row: a 20 dp radio button in a 22 box, a checkbox in a 26 box, and a
                    // single-line title that ends in an ellipsis, each aligned to the start side.
                    // Under RTL the gravity flips to RIGHT, and the offsets 20, 18 and 61 move to
                    // the other side.
                    RadioRowLayout rowLayout = new RadioRowLayout(context);
                    view = rowLayout;
                    RadioButton radioButton = new RadioButton(context);
                    rowLayout.radioButton = radioButton;
                    radioButton.setSize(AndroidUtilities.dp(20.0f));
                    ThemeUtils3.bindRadioColors(radioButton, Theme.radioOnKey, Theme.radioOffKey, resourcesProvider2);
                    int alignment = Gravity.CENTER_VERTICAL;
                    if (LocaleController.isRTL) {
                        alignment |= Gravity.RIGHT;
                    } else {
                        alignment |= Gravity.LEFT;
                    }
                    rowLayout.addView(radioButton, LayoutHelper.create(22, 22.0f, alignment, LocaleController.isRTL ? 0 : 20, 0.0f, LocaleController.isRTL ? 20 : 0, 0.0f));
                    CheckBoxView checkBoxView = new CheckBoxView(24, resourcesProvider2, context);
                    rowLayout.subtitleModel = checkBoxView;
                    int surfaceColor = Theme.surfaceColorKey;
                    int accentColor = Theme.accentColorKey;
                    checkBoxView.setColors(-1, surfaceColor, accentColor);
                    checkBoxView.setDrawUnchecked(false);
                    checkBoxView.setDrawBackgroundAsArc(3);
                    alignment = Gravity.CENTER_VERTICAL;
                    if (LocaleController.isRTL) {
                        alignment |= Gravity.RIGHT;
                    } else {
                        alignment |= Gravity.LEFT;
                    }
                    rowLayout.addView(checkBoxView, LayoutHelper.create(26, 26.0f, alignment, LocaleController.isRTL ? 0 : 18, 0.0f, LocaleController.isRTL ? 18 : 0, 0.0f));
                    // The checkbox starts checked without animation; onBindViewHolder sets its
                    // real state.
                    checkBoxView.setChecked(true, false);
                    TextView textView = new TextView(context);
                    rowLayout.titleView = textView;
                    ThemeUtils3.applyTextColor(textView, Theme.textColorKey, resourcesProvider2);
                    ViewUtils2.configureText(textView, 1, 16.0f, 1, 1);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                    alignment = Gravity.CENTER_VERTICAL;
                    if (LocaleController.isRTL) {
                        alignment |= Gravity.RIGHT;
                    } else {
                        alignment |= Gravity.LEFT;
                    }
                    rowLayout.addView(textView, LayoutHelper.create(-2, -2.0f, alignment,
                            LocaleController.isRTL ? 23 : 61, 0.0f, LocaleController.isRTL ? 61 : 23, 0.0f));
                    ThemeUtils3.applyTheme(surfaceColor, resourcesProvider2, rowLayout);
                } else if (viewType == 2) {
                    SegmentRowView segmentRowView = new SegmentRowView(70, resourcesProvider2, context);
                    view = segmentRowView;
                    // The segment row's text is offset by 61, the same start offset the radio row
                    // gives its title.
                    segmentRowView.textOffset = 61;
                    ThemeUtils3.applyTheme(Theme.surfaceColorKey, resourcesProvider2, segmentRowView);
                } else if (viewType == 3) {
                    // View type 3 is a plain shadow section, and every remaining type, which here
                    // means 1, is a themed HeaderCell.
                    view = new ShadowSectionCell(context, null);
                } else {
                    HeaderCell headerCell = new HeaderCell(context, resourcesProvider2);
                    view = headerCell;
                    ThemeUtils3.applyTheme(Theme.surfaceColorKey, resourcesProvider2, headerCell);
                }
                return ViewUtils2.attachView(view, view, -1, -2);
            }
            case 7: {
                Context context = parent.getContext();
                MenuListHost menuListHost = (MenuListHost) owner;
                // The host's createView is tried first; when it returns a view, that view is used
                // as it is and nothing else is built.
                View menuView = menuListHost.createView(context, viewType);
                if (menuView != null) {
                    return ViewUtils2.attachView(menuView, menuView, -1, -2);
                } else {
                    View view;
                    // The header is built into a new vertical HeaderLayout each time, while the
                    // title container, title views and subtitle view are created once and kept on
                    // the host. Each kept view is removed from its previous parent before it is
                    // added, since an Android view can have only one parent.
                    if (viewType == 0) {
                        HeaderLayout headerLayout = new HeaderLayout((byte) 10, context, this);
                        menuListHost.headerLayout = headerLayout;
                        headerLayout.setOrientation(1);
                        View customHeader = menuListHost.customHeaderView;
                        // Without a custom header view, the host gets a new star icon whose
                        // background is a 50 by 50 bitmap filled with ColorUtils2.mix at 0.5 of
                        // the gradient-start and secondary background colours. Its renderer then
                        // takes the gradient start and end keys and updates its colours.
                        if (customHeader == null) {
                            menuListHost.starIconView = new BitmapStarIconView(context, 1, 0, (byte) 3);
                            Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            int gradientStartKey = Theme.iconGradientStartKey;
                            canvas.drawColor(ColorUtils2.mix(0.5f, Theme.getColor(gradientStartKey, menuListHost.resourcesProvider), Theme.getColor(Theme.secondaryBackgroundKey, menuListHost.resourcesProvider)));
                            menuListHost.starIconView.setBackgroundBitmap(bitmap);
                            StarIconRenderer renderer = menuListHost.starIconView.renderer;
                            renderer.colorKey = gradientStartKey;
                            renderer.glowColorKey = Theme.iconGradientEndKey;
                            renderer.updateColors();
                            headerLayout.addView(menuListHost.starIconView, LayoutHelper.createLinear(160, 160, 1));
                        } else {
                            // A custom header is detached from its current parent and then added
                            // through the host's addCustomHeaderView.
                            if (customHeader.getParent() != null) {
                                ((ViewGroup) menuListHost.customHeaderView.getParent()).removeView(menuListHost.customHeaderView);
                            }
                            menuListHost.addCustomHeaderView(headerLayout);
                        }
                        if (menuListHost.titleContainer == null) {
                            (menuListHost.titleContainer = new FrameLayout(context)).setClipChildren(false);
                            Integer titleColor = menuListHost.titleColor;
                            int color = titleColor == null ? Theme.getColor(Theme.titleColorKey, menuListHost.resourcesProvider) : titleColor.intValue();
                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                            new PorterDuffColorFilter(color, mode);
                            menuListHost.titleViews = new ThemedTextView[2];
                            // Two title views share the container; the first starts visible and
                            // the second GONE.
                            for (int index = 0; index < 2; index++) {
                                ThemedTextView[] titleViews = menuListHost.titleViews;
                                titleViews[index] = new TitleTextView(context, menuListHost.resourcesProvider, (byte) 6);
                                menuListHost.titleViews[index].setVisibility(index == 0 ? 0 : 8);
                                menuListHost.titleViews[index].setTextSize(1, 16.0f);
                                menuListHost.titleViews[index].setTypeface(AndroidUtilities.getTypeface());
                                menuListHost.titleViews[index].setGravity(1);
                                ThemeUtils3.applyTextColor(menuListHost.titleViews[index], Theme.textColorKey, menuListHost.resourcesProvider);
                                ThemeUtils3.applyLinkTextColor(menuListHost.titleViews[index], Theme.linkTextKey, menuListHost.resourcesProvider);
                                menuListHost.titleContainer.addView(menuListHost.titleViews[index], LayoutHelper.createFrame(-2.0f, -1));
                            }
                        }
                        if (menuListHost.titleContainer.getParent() != null) {
                            ((ViewGroup) menuListHost.titleContainer.getParent()).removeView(menuListHost.titleContainer);
                        }
                        headerLayout.addView(menuListHost.titleContainer, LayoutHelper.createLinearWeighted(-2, -2, 0.0f, 1, 40, 0, 40, 0));
                        if (menuListHost.subtitleView == null) {
                            Context hostContext = menuListHost.getContext();
                            (menuListHost.subtitleView = new ThemedTextView(hostContext, menuListHost.resourcesProvider)).setTextSize(1, 14.0f);
                            menuListHost.subtitleView.setGravity(1);
                            ThemeUtils3.applyTextColor(menuListHost.subtitleView, Theme.textColorKey, menuListHost.resourcesProvider);
                            ThemeUtils3.applyLinkTextColor(menuListHost.subtitleView, Theme.linkTextKey, menuListHost.resourcesProvider);
                        }
                        if (menuListHost.subtitleView.getParent() != null) {
                            ((ViewGroup) menuListHost.subtitleView.getParent()).removeView(menuListHost.subtitleView);
                        }
                        headerLayout.addView(menuListHost.subtitleView, LayoutHelper.createLinearWeighted(-1, -2, 0.0f, 0, 24, 9, 24, 20));
                        // The host updates its header texts only after the title and subtitle
                        // views are in place.
                        menuListHost.updateHeaderTexts(false);
                        // A new particles view is made each time and added to the container before
                        // the header layout, so it is drawn beneath it. A star icon, if the host
                        // has one, is linked to it.
                        menuListHost.particlesView = new StarParticlesView(context, (byte) 5);
                        ParticlesContainer particlesContainer = new ParticlesContainer((byte) 16, context, this);
                        view = particlesContainer;
                        particlesContainer.setClipChildren(false);
                        particlesContainer.addView(menuListHost.particlesView);
                        particlesContainer.addView(headerLayout);
                        StarIconView starIconView = menuListHost.starIconView;
                        if (starIconView != null) {
                            starIconView.setStarParticlesView(menuListHost.particlesView);
                        }
                    } else if (viewType == 2) {
                        int backgroundColorKey = Theme.backgroundColorKey;
                        int color = Theme.getColor(backgroundColorKey, menuListHost.resourcesProvider);
                        // Divider rows are shadow sections in the background colour.
                        view = new ShadowSectionCell(context, color, 0);
                        ThemeUtils3.applyTheme(backgroundColorKey, menuListHost.resourcesProvider, view);
                    } else if (viewType == 3) {
                        SpaceCell spaceCell = new SpaceCell(context, (byte) 20);
                        view = spaceCell;
                    } else if (viewType == 4) {
                        SettingsRow settingsRow = new SettingsRow(context, (byte) 0);
                        view = settingsRow;
                    } else if (viewType == 5) {
                        TermsTextView termsTextView = new TermsTextView(context, menuListHost.resourcesProvider);
                        view = termsTextView;
                        termsTextView.setBackground(true);
                        // The terms row formats a template with two link spans, each opening a
                        // ParentAlertTask tagged 0 or 1.
                        String privacyTerms = LocaleController.getString(2131748636, "GiftPremiumPrivacyPolicyAndTerms");
                        int linkColor = Theme.linkKey;
                        termsTextView.setText(AndroidUtilities.formatTemplate(
                                AndroidUtilities.createLinkSpan(privacyTerms, linkColor, 0, new ParentAlertTask(this, (byte) 0), null),
                                AndroidUtilities.createLinkSpan(LocaleController.getString(2131748637, "GiftPremiumPrivacyPolicy"), linkColor, 0, new ParentAlertTask(this, (byte) 1), null),
                                "%1$s"));
                    } else {
                        PrivacyRow privacyRow = new PrivacyRow(this, context, menuListHost.resourcesProvider);
                        view = privacyRow;
                    }
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                    view.setLayoutParams(layoutParams);
                    // The built view is handed to cacheView under its view type before it is
                    // wrapped in a holder.
                    menuListHost.cacheView(viewType, view);
                    return new RecyclerListView.Holder(view);
                }
            }
            case 8: {
                // Type 8's owner is the Context itself, from the second constructor.
                Context context = (Context) owner;
                View view;
                if (viewType == 0) {
                    view = new HeaderCell(context);
                } else if (viewType == 1) {
                    view = new CheckBoxCell(context);
                } else if (viewType == 2) {
                    SettingsValueCell valueCell = new SettingsValueCell(context);
                    view = valueCell;
                    valueCell.setCanDisable(true);
                } else {
                    view = new PlaceholderView(context);
                }
                // Every type 8 cell spans the full width and wraps its height.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new RecyclerListView.Holder(view);
            }
            case 9: {
                View view;
                if (viewType == 0) {
                    Context context = parent.getContext();
                    view = new BadgeView(context, null);
                } else if (viewType == 1) {
                    Context context = parent.getContext();
                    MessageRowView rowView = new MessageRowView(context);
                    view = rowView;
                    // Plain message rows wrap a MessageCellView whose checkmark view is hidden
                    // (GONE); onBindViewHolder reaches it through rowView.cell.
                    MessageCellView cellView = new MessageCellView(2, null, context);
                    rowView.cell = cellView;
                    cellView.checkmarkView.setVisibility(8);
                    rowView.addView(cellView);
                } else {
                    Context context = parent.getContext();
                    // Every other view type, which here means the sticky type 2, becomes a
                    // MessageActionRow.
                    MessageActionRow actionRow = new MessageActionRow(context);
                    view = actionRow;
                }
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new RecyclerListView.Holder(view);
            }
            case 10: {
                ReactionStyle reactionStyle = (ReactionStyle) owner;
                Context context = reactionStyle.getContext();
                // Reaction chips are built with the style as their parent; onBindViewHolder
                // creates their animators.
                ToggleThumbView thumbView = new ToggleThumbView(reactionStyle, context);
                return new RecyclerListView.Holder(thumbView);
            }
            case 11: {
                GiftDepositHost giftDepositHost = (GiftDepositHost) owner;
                Context context = giftDepositHost.getContext();
                DepositAmountView depositAmountView = new DepositAmountView(context);
                // amount starts at 0, so the first bind with a nonzero amount triggers a layout.
                depositAmountView.amount = 0;
                return new RecyclerListView.Holder(depositAmountView);
            }
            case 12: {
                UsernameEditor usernameEditor = (UsernameEditor) owner;
                Context context = parent.getContext();
                View view = new ChipItemView(usernameEditor, context);
                // Chips wrap their width and fill the height.
                view.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
                return new RecyclerListView.Holder(view);
            }
            default: {
                // Wallpaper views are built from the host's activity and context.
                WallpaperListHost wallpaperListHost = (WallpaperListHost) owner;
                WallpapersListActivity wallpaperActivity = wallpaperListHost.activity;
                Context listContext = wallpaperListHost.context;
                WallpaperItemView wallpaperItemView = new WallpaperItemView(wallpaperActivity, listContext);
                return new RecyclerListView.Holder(wallpaperItemView);
            }
        }
    }
    /**
     * When a reaction chip comes back on screen, its checked state is recomputed from the current
     * currentId without animation, so a selection that changed while it was off screen is shown;
     * other types do nothing.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        switch (type) {
            case 10:
                ReactionStyle style = (ReactionStyle) this.owner;
                ArrayList items = style.items;
                // getPosition can be -1, or past the end after the list changes, so the range
                // check skips such holders.
                int position = holder.getPosition();
                if (position >= 0 && position < items.size()) {
                    ResultItem resultItem = (ResultItem) items.get(position);
                    boolean checked;
                    if (resultItem.reaction.hash == style.currentId) {
                        checked = true;

                    } else {
                        checked = false;
                    }
                    ((ToggleThumbView)holder.itemView).setChecked(checked, false);
                }
                break;
            default:
        }
    }
}
