/*
 * Acts as a Transformer2 whose transform runs one of five unrelated actions, chosen by the kind
 * byte. Each action casts the three stored objects and the input to the types it needs, so the
 * objects passed in must match the kind or a ClassCastException follows. Kind 0 opens an options
 * menu for an AI compose tone, and kind 1 attaches a thumbnail drawable to a view. Kind 2 acts on
 * an attach-option index for a chat controller, kind 3 checks a RecyclerView child and records the
 * result, and any other kind builds a themed amount label.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.RecyclerListView;

public final class DispatchFunction implements Transformer2 {
    /**
     * Values 0 to 3 have their own case, while 4 and every other value fall through to the default
     * amount-label branch.
     */
    public final byte kind;
    /**
     * These slots are untyped, and each branch casts them in its own order, so the argument order
     * passed to the constructor depends on the kind.
     */
    public final Object firstArg, secondArg, thirdArg;

    public DispatchFunction(Object item1, Object item2, Object item3, byte kind) {
        this.kind = kind;
        this.firstArg = item1;
        this.secondArg = item2;
        this.thirdArg = item3;
    }

    /**
     * Shortcut for kind 4 that stores editText as firstArg, renderHost as secondArg and context as
     * thirdArg, the order the default branch reads them back in.
     */
    public DispatchFunction(Context context, RenderHost renderHost,
                            EditTextBoldCursor editText) {
        this.kind = 4;
        this.thirdArg = context;
        this.secondArg = renderHost;
        this.firstArg = editText;
    }

    @Override
    public final Object transform(Object input) {
        byte kind = this.kind;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        Object thirdArg = this.thirdArg;

        ItemOptions builder2;

        switch (kind) {
            case 0:
                AiComposeSheet aiComposeSheet = (AiComposeSheet)firstArg;
                RenderHost sheetHost = (RenderHost)secondArg;
                Context sheetContext = (Context)thirdArg;
                AiComposeToneItem item = (AiComposeToneItem)input;
                TL_aicompose.AiComposeTone tone =
                        item.tone;
                // Only a concrete TL_aiComposeTone gets a menu; any other tone value returns false
                // and shows nothing.
                if (tone instanceof TL_aicompose.TL_aiComposeTone) {
                    TL_aicompose.TL_aiComposeTone aiComposeTone = (TL_aicompose.TL_aiComposeTone)tone;
                    builder2 = ItemOptions.create(aiComposeSheet.parentView, sheetHost, item);
                    int argb = Theme.getColor(Theme.dialogBackgroundKey, sheetHost);
                    // The popup gets a round rect with a 12dp radius, filled with the dialog
                    // background colour of sheetHost.
                    builder2.setPopupBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(12.0F), argb));
                    boolean creator = aiComposeTone.creator;
                    // The toggle shows as on when the current user created the tone.
                    builder2.addToggleItem(2131232367,
                            LocaleController.getString(2131754993, null),
                            new AiComposeToneRunnable(aiComposeSheet, sheetHost, aiComposeTone, (byte)0),
                            creator);
                    builder2.addItem(2131232708,
                            LocaleController.getString(2131754980, null),
                            new ActionRunnable11(aiComposeSheet, aiComposeTone, sheetContext, sheetHost, (byte)5),
                            false);
                    String nonCreatorLabel =
                            LocaleController.getString(2131754982, null);
                    // The next two entries use the same icon and get opposite conditions from the
                    // creator flag, so the non-creator entry and the creator entry are keyed to
                    // complementary cases.
                    boolean notCreator = !aiComposeTone.creator;
                    builder2.addConditionalItem(2131232359, new Task4(aiComposeSheet, aiComposeTone, (byte)15),
                            nonCreatorLabel, notCreator, true);
                    boolean creatorFlag = aiComposeTone.creator;
                    String creatorLabel =
                            LocaleController.getString(2131754995, null);
                    builder2.addConditionalItem(2131232359, new AiComposeToneRunnable(aiComposeSheet, sheetHost, aiComposeTone, (byte)1),
                            creatorLabel, creatorFlag, true);
                    builder2.showMenu();
                    // Returning true reports that the tone was handled by showing the menu.
                    return true;
                } else {
                    return false;
                }
            case 1:
                String thumbName = (String)firstArg;
                String thumbPath = (String)secondArg;
                MessageHolder holder =
                        (MessageHolder)thirdArg;
                View targetView = (View)input;
                MessageObject msgObj = holder.message;

                // The drawable built from the message's attachment is itself the result of this
                // branch.
                FileThumbDrawable drawableForThumb =
                        FileThumbDrawable.attachProgress(targetView, thumbName, thumbPath, msgObj.getAttachment(), msgObj);
                return drawableForThumb;
            case 2:
                ChatController chatController = (ChatController)firstArg;
                // flags[0] is shared with the caller. It is cleared by indexes 0, 1 and 5, and by
                // index 4 when a link is added, but not by indexes 2, 3 or 6.
                boolean[] flags = (boolean[])secondArg;
                AttachOptionsSheet optionsSheet = (AttachOptionsSheet)thirdArg;
                UserContext context = optionsSheet.containerView;
                Integer index = (Integer)input;
                ViewGroup linkContainer = chatController.linkContainer;
                ThemeProvider themeProvider = chatController.themeProvider;

                // Index 0 opens the picker with a ResultHandler5 callback and does not dismiss
                // optionsSheet.
                if (index == 0) {
                    flags[0] = false;
                    chatController.openPicker(null,
                            new ResultHandler5(chatController, (byte)26));
                    return true;
                } else if (index == 5) {
                    flags[0] = false;
                    ListConsumer consumer = new ListConsumer(chatController, optionsSheet, (byte)16);
                    // Index 5 hands a ListConsumer to ActionGate.request and returns false, unlike
                    // the other handled indexes.
                    ActionGate.request(true, consumer);
                    return false;
                } else if (index == 6) {
                    SegmentSource segmentSource = chatController.segmentSource;
                    // segmentSource may be null; the branch returns true either way.
                    if (segmentSource != null) {
                        segmentSource.activate();
                    }
                    return true;
                } else if (index == 2) {
                    optionsSheet.dismiss();
                    InputHost inputHost =
                            ((ClipParams)chatController).inputHost;
                    inputHost.panel.toggle.setActive(true);
                    inputHost.refresh();
                    inputHost.updateLayout(true);
                    inputHost.updateVisibility(true);
                    return true;
                } else if (index == 1) {
                    flags[0] = false;
                    BooleanCallback3 booleanCallback3 =
                            new BooleanCallback3(chatController, (byte)7);
                    Context context2 = chatController.getContext();
                    MediaSearchSheet mediaSheet = new MediaSearchSheet(context2,
                            false, null, booleanCallback3, new RtlHost());
                    mediaSheet.setOnSelected(new ChatAction(chatController,
                            (byte)3));
                    mediaSheet.show();
                    return true;
                } else if (index == 3) {
                    // The flag is set before the selection so it is already in place when
                    // selectPosition runs with the index from findPosition(true).
                    chatController.reopenRequested = true;
                    int selectedIndex = chatController.findPosition(true);
                    chatController.selectPosition(selectedIndex);
                    return true;
                } else if (index == 4) {

                    // Index 4 is for premium accounts only. A non-premium account gets haptic
                    // feedback and a bulletin, and the branch returns false.
                    boolean premium = UserConfig.getInstance(chatController.currentAccount).isPremium();

                    if (!premium) {
                        // A failure in haptic feedback is swallowed so the bulletin below still
                        // shows.
                        try {
                            context.performHapticFeedback(3);
                        } catch (Exception ignored) {
                        }
                        new BulletinFactory(context, themeProvider)
                                .createWithAnimation(2131820819, 36, AndroidUtilities.replaceLinkTags(LocaleController.getString(2131742507, null), -1, 2, new ChatAction(chatController, (byte)1), null)).display(true);
                        return false;
                    }

                    // Count the link views already added.
                    int storyCount = 0;
                    int childCount = linkContainer.getChildCount();

                    // Only StoryLinkView children count toward the limit, and other children of
                    // linkContainer are skipped.
                    for (int i = 0; i < childCount; ++i) {
                        View view = linkContainer.getChildAt(i);
                        if (view instanceof StoryLinkView) {
                            storyCount += 1;
                        }
                    }

                    // The limit is three. With 0, 1 or 2 existing links a new link view is added
                    // and the sheet dismissed; with 3 or more a limit bulletin is shown and
                    // nothing is added.
                    if (storyCount >= 3) {
                        BulletinFactory builder = new BulletinFactory(context, themeProvider).createWithTitle(
                                2131820688, LocaleController.getString(2131742510, null),
                                LocaleController.formatPluralString(3, "StoryLinkLimitMessage"));
                        builder.display(true);
                        return false;
                    } else {
                        flags[0] = false;
                        chatController.addLinkView(null);
                        optionsSheet.dismiss();
                        return true;
                    }
                } else {
                    // Any index outside 0 to 6 returns false.
                    return false;
                }
            case 3:
                RecyclerView listView = (RecyclerListView)firstArg;
                Transformer2 itemCheck = (Transformer2)secondArg;
                SparseIntArray array = (SparseIntArray)thirdArg;
                View child = (View)input;
                Boolean typedObj;

                // Stores the check result under the child's holder key.
                try {
                    // A child whose direct parent is not listView is reported false without
                    // running itemCheck.
                    if (child.getParent() != listView) {
                        typedObj = false;
                    } else {
                        typedObj = (Boolean) itemCheck.transform(child);
                        // The SparseIntArray entry is keyed by item view type, not by position, so
                        // two children of the same type overwrite each other. For example, two
                        // type-2 rows leave only the later result.
                        int isSelected = typedObj.booleanValue() ? 1 : 0;
                        RecyclerView.ViewHolder vh = listView.getChildViewHolder(child);
                        // A null holder skips the store, but the check result is still returned.
                        if (vh != null) {
                            array.put(vh.getItemViewType(), isSelected);
                        }
                    }
                } catch (Exception e) {
                    typedObj = false;
                }

                return typedObj;
            default:
                Context tvContext = (Context)thirdArg;
                RenderHost renderHost = (RenderHost)secondArg;
                EditTextBoldCursor editText = (EditTextBoldCursor)firstArg;
                Long amount = (Long)input;
                TextView textView = new TextView(tvContext);
                // Gravity 17 is Gravity.CENTER, and text size unit 1 is
                // TypedValue.COMPLEX_UNIT_DIP, so the text is 13dp.
                textView.setGravity(17);
                textView.setTextSize(1, 13.0F);
                textView.setTypeface(AndroidUtilities.getBoldTypeface());
                int colorKey = Theme.amountColorKey;
                ThemeUtils3.bindTextColor(textView, colorKey, renderHost);
                int themeColor = Theme.getColor(colorKey, renderHost);
                // The background is the amount colour at 15% alpha in a round rect with a 13dp
                // radius, and bindBackground receives the same 0.15 alpha spec.
                int tint = Theme.multAlpha(0.15F, themeColor);
                ShapeDrawable drawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(13.0F), tint);
                ColorSpec alphaColor = ThemeUtils3.alphaColor(0.15F, colorKey);
                textView.setBackground(drawable);
                ThemeUtils3.bindBackground(textView, drawable, alphaColor, null, renderHost);

                // A no-break space keeps the appended emoji on the same line as the formatted
                // amount, and the emoji is then scaled to 0.75.
                textView.setText(TextFormatter.scaleEmoji(TextFormatter.formatAmount(amount) + "\u00a0\ud83d\udc8e", 0.75F));
                ViewEffects.attach(textView);
                // A tap passes the target editText and this amount to ClickHandler2.
                textView.setOnClickListener(new ClickHandler2(editText, amount, (byte)23));
                return textView;
        }
    }
}
