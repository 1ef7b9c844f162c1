/*
 * Supplies the rows of a settings list built from fragment.items: each entry's type picks a view
 * class in onCreateViewHolder and drives binding in onBindViewHolder, while null entries become
 * shadow separators. Binding looks one entry ahead so a row knows whether another cell follows it,
 * which controls dividers, switch state and a small text slide. Several created or bound views are
 * stored back on the fragment (inputView, spanView, nameInputView, iconPicker) for the fragment to
 * reach later. The input row also resolves an emoji icon from dialogState, and attach and detach
 * hooks refresh the span text row and the input row's focus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class SettingsAdapter extends BaseRequestHandler {
    /**
     * Owns the items list and the shared state (text, selectedColor, dialogState) that every row
     * reads.
     */
    public final ChatFragment5 fragment;
    public final Context context;

    public SettingsAdapter(ChatFragment5 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Types 0, 2, 3, 5, 9 and 11 (header, text input, shadow, animated icon, span text and name
     * input as built in onCreateViewHolder) are not selectable. Every other type is, including
     * those that fall back to PlaceholderView.
     */
    @Override
    public final boolean isSelectable(RecyclerView.ViewHolder holder) {
        switch (holder.getItemViewType()) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 9:
            case 11:
                return false;

            default:
                return true;
        }
    }

    /**
     * Null separator entries count too, since each occupies a row.
     */
    @Override
    public final int getItemCount() {
        ChatFragment5 fragment = this.fragment;
        return fragment.items.size();
    }

    /**
     * A null entry in items is reported as type 3. onCreateViewHolder turns that into a ShadowSectionCell,
     * and onBindViewHolder leaves it unbound.
     */
    @Override
    public final int getItemViewType(int position) {
        ChatFragment5 fragment = this.fragment;
        ArrayList items = fragment.items;
        BaseVariant item = (ListItem) items.get(position);
        if (item == null) {
            return 3;
        }
        // A type with no case in onCreateViewHolder, such as 6, gets a PlaceholderView there.
        return item.type;
    }

    /**
     * Binds by holder.getItemViewType(). Each case casts holder.itemView to the view class that onCreateViewHolder builds
     * for the same number, so the two switches must change together.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ChatFragment5 fragment = this.fragment;
        ArrayList items = fragment.items;
        ListItem item = (ListItem) items.get(position);

        if (item != null) {
            // position is advanced only to peek at the next entry and is not read afterwards as
            // the bound row's index.
            position++;
            // nextIsCell is true only when a next entry exists, is non-null and has a type other
            // than 3 or 6. Example: with items [header, peer, null], the peer at index 1 sees null
            // at index 2, so it binds with nextIsCell false as the last row of its section.
            boolean nextIsCell = position < items.size() && items.get(position) != null && (((ListItem) items.get(position)).type != 3) && ((ListItem) items.get(position)).type != 6;

            switch (holder.getItemViewType()) {
                case 0: {
                    HeaderCell cell = (HeaderCell) holder.itemView;

                    // Formatted items pass through ChatFragment5.formatText before display, and
                    // the rest show the raw text.
                    if (item.formatted) {
                        String text = item.text;
                        cell.setText(ChatFragment5.formatText(0, text, false));
                    } else {
                        cell.setText(item.text);
                    }
                    break;
                }

                case 1: {
                    PeerCell cell = (PeerCell) holder.itemView;
                    cell.setTag("pref");

                    // A username entry is bound from its text alone. Otherwise the sign of peerId
                    // picks the lookup: positive ids are users, and zero or negative ids are chats
                    // looked up by the negated id, so -100 loads chat 100. If the controller has
                    // no record, the cell keeps whatever it showed before.
                    if (item.username != null) {
                        cell.bind(item.username, item.text, null, nextIsCell);
                    } else {
                        long peerId = item.peerId;

                        if (peerId > 0) {
                            TLRPC.User peer = fragment.getMessagesController().getUser(peerId);

                            if (peer != null) {
                                String type;
                                // The bot check comes first, so a bot that is also a contact gets
                                // the bot subtitle.
                                if (peer.bot) {
                                    type = LocaleController.getString(2131752891, null);
                                } else if (peer.contact) {
                                    type = LocaleController.getString(2131750063, null);
                                } else {
                                    type = LocaleController.getString(2131749987, null);
                                }

                                cell.bind(peer, null, type, nextIsCell);
                            }
                        } else {
                            TLRPC.Chat peer = fragment.getMessagesController().getChat(-peerId);

                            if (peer != null) {
                                String type;

                                // A public chat gets a fixed string. Otherwise a non-zero
                                // participant count gives a plural string, "Subscribers" for
                                // channels and "Members" for the rest. With no count, the
                                // restricted flag and being creator of a non-megagroup chat pick
                                // one of four strings. Example: a non-public channel with 250
                                // participants yields formatPluralString(',', "Subscribers", 250).
                                if (ChatObject.isPublic(peer)) {
                                    type = LocaleController.getString(2131751526, null);
                                } else if (peer.participants_count != 0) {
                                    if (ChatObject.isChannel(peer)) {
                                        type = LocaleController.formatPluralString(',', "Subscribers", peer.participants_count);
                                    } else {
                                        type = LocaleController.formatPluralString(',', "Members", peer.participants_count);
                                    }
                                } else {
                                    if (ChatObject.isRestricted(peer)) {
                                        if (ChatObject.isCreator(peer) && !peer.megagroup) {
                                            type = LocaleController.getString(2131751962, null);
                                        } else {
                                            type = LocaleController.getString(2131747318, null);
                                        }
                                    } else {
                                        if (ChatObject.isCreator(peer) && !peer.megagroup) {
                                            type = LocaleController.getString(2131751973, null);
                                        } else {
                                            type = LocaleController.getString(2131747321, null);
                                        }
                                    }
                                }

                                cell.bind(peer, null, type, nextIsCell);
                            }
                        }
                    }

                    break;
                }

                case 4: {
                    DividerFrameLayout cell = (DividerFrameLayout) holder.itemView;

                    boolean selected = item.selected;
                    ImageView imageView = cell.imageView;
                    TextView textView = cell.textView;

                    // Icon and text colours use the checked colours when the item is selected.
                    // Otherwise they use the accent colour on a dark theme and the normal icon and
                    // text colours elsewhere.
                    ThemeUtils3.setImageColor(imageView, selected ? Theme.checkedIconColor : (Theme.isDark ? Theme.accentColor : Theme.iconColor), null, PorterDuff.Mode.MULTIPLY);
                    ThemeUtils3.setTextColor(textView, selected ? Theme.checkedTextColor : (Theme.isDark ? Theme.accentColor : Theme.textColor), null);

                    int iconRes = item.iconRes;
                    String text = item.text;
                    ImageView view = cell.imageView;
                    // An iconRes of 0 hides the icon and shrinks the text's start margin from 72dp
                    // to 24dp. The margin is the right one in RTL layouts. dir flips the slide
                    // direction for RTL.
                    boolean show = iconRes != 0;
                    int dir = LocaleController.isRTL ? -1 : 1;

                    if (!show) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        view.setImageResource(iconRes);
                    }

                    if (LocaleController.isRTL) {
                        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).rightMargin = AndroidUtilities.dp(show ? 72 : 24);
                    } else {
                        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = AndroidUtilities.dp(show ? 72 : 24);
                    }

                    textView.setText(text);

                    // selectedNow is true only for the last row of a section that has an icon.
                    // cell.selected starts null from onCreateViewHolder, so the first bind always
                    // sets the translation.
                    boolean selectedNow = !nextIsCell && show;
                    Boolean isNewSelectedLast = cell.selected;

                    if (isNewSelectedLast == null || isNewSelectedLast != selectedNow) {
                        cell.selected = selectedNow;

                        // Animate only when the icon is unchanged since the last bind
                        if (cell.position == iconRes) {
                            // cell.position holds the iconRes from the previous bind, so a holder
                            // rebound to a different icon jumps straight to the new offset.
                            // Example: in LTR the slide is dp(-7); in RTL dir is -1, so it is
                            // dp(7).
                            textView.clearAnimation();
                            textView.animate().translationX(selectedNow ? AndroidUtilities.dp(-7 * dir) : 0).setDuration(180).setInterpolator(Interpolators2.standard).start();
                        } else {
                            textView.setTranslationX(selectedNow ? AndroidUtilities.dp(-7 * dir) : 0);
                        }
                    }

                    // setWillNotDraw(true) skips the layout's own drawing when no divider follows.
                    // Storing iconRes after the comparison lets the next bind compare against this
                    // one.
                    cell.drawDivider = nextIsCell;
                    cell.setWillNotDraw(!nextIsCell);
                    cell.position = iconRes;
                    break;
                }

                case 6: {
                    ((PlaceholderView) holder.itemView).setText(item.text);
                    break;
                }

                case 7: {
                    SwitchView switchView = (SwitchView) holder.itemView;
                    switchView.setChecked(item.value, nextIsCell);
                    break;
                }

                case 8: {
                    DividerView divider = (DividerView) holder.itemView;

                    // The draw flag is only touched when the lookahead result changes.
                    if (divider.highlighted != nextIsCell) {
                        divider.highlighted = nextIsCell;
                        divider.setWillNotDraw(!nextIsCell);
                    }

                    break;
                }

                case 9: {
                    SpanTextView spanText = (SpanTextView) holder.itemView;
                    // The span row registers itself as fragment.spanView on each bind.
                    // onViewAttachedToWindow reads the text paint back through this field.
                    fragment.spanView = spanText;

                    // Copies the fragment's text with EmojiSpan.cloneSpans, sized to this text
                    // view's font metrics. The false here differs from the true passed on attach.
                    spanText.setSpannedText(EmojiSpan.cloneSpans(fragment.text, -1, spanText.textView.getPaint().getFontMetricsInt(), 0.5f), false);

                    // A user without the premium flag sees colour index -1 instead of the selected
                    // colour.
                    fragment.spanView.setColorIndex(fragment.getUserConfig().isPremium() ? fragment.selectedColor : -1, false);
                    fragment.spanView.setText(LocaleController.getString(2131749865, null));

                    break;
                }

                case 10: {
                    ColorGridView grid = (ColorGridView) holder.itemView;
                    // Without the premium flag, the grid shows its lock and colour -1. With it,
                    // the grid shows fragment.selectedColor.
                    grid.setCloseAsLock(!fragment.getUserConfig().isPremium());

                    int color;

                    if (fragment.getUserConfig().isPremium()) {
                        color = fragment.selectedColor;
                    } else {
                        color = -1;
                    }

                    grid.setColor(color, false);
                    // A fresh ColorClickHandler is set on every bind, replacing the previous one.
                    grid.setOnColorClick(new ColorClickHandler(this, grid, (byte) 20));

                    break;
                }

                case 11: {
                    NameInputView cell = (NameInputView) holder.itemView;

                    // Like spanView, the name input row is published to the fragment on each bind.
                    fragment.nameInputView = cell;
                    cell.setText(item.text);

                    ModeView2 modeView = cell.modeView;
                    modeView.setText(item.subtitle);
                    modeView.setOnClickListener(item.clickListener);

                    break;
                }
            }
        }
    }

    /**
     * Builds one view class per type number. onBindViewHolder casts to the same classes, so both
     * switches must stay in step.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatFragment5 fragment = this.fragment;
        View cell;

        DialogState dialogState = fragment.dialogState;
        Context context = this.context;

        switch (viewType) {
            case 0: {
                cell = new HeaderCell(context, 22);
                break;
            }

            case 1: {
                cell = new PeerCell(context, 6, 0, false);
                ((PeerCell) cell).setSelfAsSavedMessages(true);
                break;
            }

            case 2: {
                // fragmentView must be a KeyboardAwareLayout or this cast throws. Each creation
                // replaces fragment.inputView, so the fragment only holds the latest input row.
                KeyboardAwareLayout keyboardLayout = (KeyboardAwareLayout) fragment.fragmentView;

                String hint = LocaleController.getString(2131750000, null);
                fragment.inputView = new TypedView(context, keyboardLayout, hint, false, 12, ChatFragment5.getHeaderRenderHost(fragment));
                fragment.inputView.isMultiline = false;
                fragment.inputView.isEditable = true;

                EditTextField field = fragment.inputView.editField;
                field.getEditText().setEmojiColor(fragment.getThemedColor(Theme.emojiColor));
                field.setEmojiViewCacheType(25);
                // The field starts from fragment.text, the same text the span row clones.
                field.setText(fragment.text);

                EmojiCache.preload(ChatFragment5.getEmojiTarget(fragment), fragment.emojiKey);
                OffsetView disableVertical = field.getEditText();

                // Both watchers are added before any later edits, so typing reaches the adapter
                // through TextWatcherDispatcher type 25.
                disableVertical.addTextChangedListener(new EmptyTextWatcher());
                disableVertical.addTextChangedListener(new TextWatcherDispatcher(this, (byte) 25));
                // Only the left padding changes, to 7dp; the other three paddings are kept.
                disableVertical.setPadding(AndroidUtilities.dp(7), disableVertical.getPaddingTop(), disableVertical.getPaddingRight(), disableVertical.getPaddingBottom());
                field.getEditText().setImeOptions(6 | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                // Resolve the folder emoji to an icon resource (-1: custom filter icon, 0: none)
                int emojiRes;
                String emoji = dialogState.emoji;
                int i = dialogState.emojiPosition;
                boolean premium = dialogState.premium;

                // With a non-empty emoji and either changeEmojiToIcon or the premium flag, each
                // listed emoji maps to a Theme.reactionColors entry or a fixed id, and unlisted
                // ones fall to reactionColors[5]. Without either flag, the result is -1 when
                // EmojiStore has an icon and 0 otherwise. An empty emoji gives 0 with the premium
                // flag and reactionColors[5] without it.
                if (!TextUtils.isEmpty(emoji)) {
                    if (PlusSettings.changeEmojiToIcon || premium) {
                        switch (emoji) {
                            case "\u2764": {
                                emojiRes = Theme.reactionColors[10];
                                break;
                            }
                            case "\u2705": {
                                // In these cases the premium flag swaps the table entry for a
                                // fixed id.
                                emojiRes = premium ? 2131233222 : Theme.reactionColors[22];
                                break;
                            }
                            case "\ud83d\udc64": {
                                emojiRes = Theme.reactionColors[0];
                                break;
                            }
                            case "\ud83d\udc65": {
                                // Here emojiPosition 21 picks reactionColors[1], and any other
                                // position picks the fixed id.
                                emojiRes = i == 21 ? Theme.reactionColors[1] : 2131233218;
                                break;
                            }
                            case "\ud83c\udfad": {
                                emojiRes = Theme.reactionColors[19];
                                break;
                            }
                            case "\ud83c\udfae": {
                                emojiRes = Theme.reactionColors[14];
                                break;
                            }
                            case "\ud83c\udf78": {
                                emojiRes = Theme.reactionColors[20];
                                break;
                            }
                            case "\ud83d\udeeb": {
                                emojiRes = Theme.reactionColors[29];
                                break;
                            }
                            case "\ud83d\udce2": {
                                emojiRes = Theme.reactionColors[2];
                                break;
                            }
                            case "\ud83c\udfa8": {
                                emojiRes = Theme.reactionColors[25];
                                break;
                            }
                            case "\ud83d\udcf8": {
                                emojiRes = Theme.reactionColors[26];
                                break;
                            }
                            case "\ud83d\udcb0": {
                                emojiRes = Theme.reactionColors[23];
                                break;
                            }
                            case "\u26bd": {
                                emojiRes = Theme.reactionColors[8];
                                break;
                            }
                            case "\ud83d\udc31": {
                                emojiRes = Theme.reactionColors[7];
                                break;
                            }
                            case "\ud83c\udf39": {
                                emojiRes = Theme.reactionColors[11];
                                break;
                            }
                            case "\ud83c\udf93": {
                                emojiRes = Theme.reactionColors[15];
                                break;
                            }
                            case "\ud83c\udfe0": {
                                emojiRes = Theme.reactionColors[13];
                                break;
                            }
                            case "\ud83d\udd14": {
                                emojiRes = premium ? 2131232769 : Theme.reactionColors[12];
                                break;
                            }
                            case "\ud83e\udd16": {
                                emojiRes = Theme.reactionColors[3];
                                break;
                            }
                            case "\ud83c\udfb5": {
                                emojiRes = Theme.reactionColors[27];
                                break;
                            }
                            case "\u2708": {
                                emojiRes = Theme.reactionColors[17];
                                break;
                            }
                            case "\ud83d\udcc8": {
                                emojiRes = Theme.reactionColors[6];
                                break;
                            }
                            case "\ud83d\udccb": {
                                emojiRes = Theme.reactionColors[16];
                                break;
                            }
                            case "\ud83d\udcd5": {
                                emojiRes = Theme.reactionColors[24];
                                break;
                            }
                            case "\ud83d\udca1": {
                                emojiRes = Theme.reactionColors[28];
                                break;
                            }
                            case "\ud83d\udc51": {
                                emojiRes = premium ? 2131233187 : Theme.reactionColors[18];
                                break;
                            }
                            case "\ud83d\udcbc": {
                                emojiRes = Theme.reactionColors[9];
                                break;
                            }
                            case "\ud83d\udcac": {
                                emojiRes = Theme.reactionColors[21];
                                break;
                            }
                            case "\u2b50": {
                                emojiRes = Theme.reactionColors[4];
                                break;
                            }
                            case "\ud83d\udd11": {
                                emojiRes = 2131233187;
                                break;
                            }

                            default: {
                                emojiRes = Theme.reactionColors[5];
                                break;
                            }
                        }
                    } else {
                        if (EmojiStore.findIcon(emoji) != null) {
                            emojiRes = -1;
                        } else {
                            emojiRes = 0;
                        }
                    }
                } else {
                    if (premium) {
                        emojiRes = 0;
                    } else {
                        emojiRes = Theme.reactionColors[5];
                    }
                }

                Activity activity = fragment.getParentActivity();
                // One FilterIconCallback is shared by the picker sheet and the field's emoji icon,
                // so both report through the same handler.
                FilterIconCallback iconCallback = new FilterIconCallback(this, fragment.inputView, false, (byte) 13);
                fragment.iconPicker = new IconPickerSheet(activity, iconCallback);

                field.setEmojiIcon(emojiRes, iconCallback);

                // A negative emojiRes also hands the field the EmojiStore icon, looked up again
                // from dialogState.emoji.
                if (emojiRes < 0) {
                    field.setFilterIcon(EmojiStore.findIcon(dialogState.emoji));
                }

                field.getEmojiButton().setOnLongClickListener(new LongClickHandler2(this, fragment.inputView, (byte) 1));

                // In the premium state without allowEditing, the text becomes read-only (disabled
                // and unfocusable), while the emoji button keeps its listeners.
                if (dialogState.premium && !fragment.allowEditing) {
                    disableVertical.setEnabled(false);
                    disableVertical.setFocusable(false);
                }

                cell = fragment.inputView;
                break;
            }

            case 3: {
                cell = new ShadowSectionCell(context, null);
                break;
            }

            case 4: {
                DividerFrameLayout dividerFrameLayout = new DividerFrameLayout(context);
                // selected starts null so that the first bind always applies the text translation.
                // The 24dp icon and the 72dp text start margin match the values onBindViewHolder
                // sets when an icon is shown.
                dividerFrameLayout.drawDivider = true;
                dividerFrameLayout.selected = null;

                ImageView imageView = new ImageView(context);
                dividerFrameLayout.imageView = imageView;
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                dividerFrameLayout.addView(imageView, LayoutHelper.create(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 24, 0, 24, 0));

                TextView textView = new TextView(context);
                dividerFrameLayout.textView = textView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setLines(1);
                textView.setSingleLine();
                textView.setPadding(LocaleController.isRTL ? 24 : 0, 0, LocaleController.isRTL ? 0 : 24, 0);
                textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
                dividerFrameLayout.addView(textView, LayoutHelper.create(-1, -2, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, LocaleController.isRTL ? 0 : 72, 0, LocaleController.isRTL ? 72 : 0, 0));
                cell = dividerFrameLayout;
                break;
            }

            case 5: {
                // The animation is started at creation, and the click handler is bound to the
                // whole cell rather than to the icon view.
                IconContainer stub = new IconContainer(context, (byte) 22);
                cell = stub;

                AnimatedDrawable4 icon = new AnimatedDrawable4(context);
                stub.icon = icon;
                icon.setAnimation(2131820624, 100, 100, null);
                icon.setScaleType(ImageView.ScaleType.CENTER);
                icon.start();
                stub.addView(icon, LayoutHelper.create(100, 100, Gravity.CENTER, 0, 0, 0, 0));

                icon.setOnClickListener(new ClickHandler(cell, (byte) 16));
                break;
            }

            case 7: {
                // The mode row gets this adapter, the fragment, the fragment's colour index and
                // dialogState.rowIndex.
                cell = new ModeRowView(this, context, fragment, ChatFragment5.getColorIndex(fragment), dialogState.rowIndex);
                break;
            }

            case 8: {
                cell = new DividerView(context);
                break;
            }

            case 9: {
                cell = new SpanTextView(fragment, context);
                break;
            }

            case 10: {
                Activity activity = fragment.getParentActivity();
                int accentIndex = ChatFragment5.getAccentIndex(fragment);
                RenderHost palette = ChatFragment5.getSwatchRenderHost(fragment);
                ColorGridView grid = new ColorGridView(2, accentIndex, palette, activity);
                cell = grid;
                break;
            }

            case 11: {
                RenderHost listener = ChatFragment5.getIconRenderHost(fragment);
                cell = new NameInputView(context, listener);
                break;
            }

            // Type 6 and any unlisted type get a PlaceholderView; onBindViewHolder sets its text
            // only for type 6.
            default: {
                cell = new PlaceholderView(context);
                break;
            }
        }

        // Every row view is wrapped in the same RecyclerListView.Holder type.
        return new RecyclerListView.Holder(cell);
    }

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        // Only the span text row reacts to attach, by re-cloning fragment.text with true where
        // bind passed false. It reads fragment.spanView, which bind has already set because
        // RecyclerView binds before attaching.
        switch (holder.getItemViewType()) {
            case 2: {
                break;
            }

            case 9: {
                SpanTextView view = (SpanTextView) holder.itemView;
                ChatFragment5 fragment = this.fragment;
                view.setSpannedText(EmojiSpan.cloneSpans(fragment.text, -1, fragment.spanView.textView.getPaint().getFontMetricsInt(), 0.5f), true);

                break;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // On detach, the input row's inner cell is marked focused and refreshed.
        switch (holder.getItemViewType()) {
            case 2: {
                FocusedField field = (FocusedField) holder.itemView;

                field.cell.setFocused(true);
                field.cell.refresh();

                break;
            }

        }
    }
}
