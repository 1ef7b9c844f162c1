/*
 * Screen for a forum topic, either a new one (topic_id 0) or an existing one that onFragmentCreate
 * looks up. createView builds a title field with a small icon preview, and below it either an
 * emoji picker or, for the topic with id 1 only, a hidden toggle. The preview uses two stacked
 * image views that setIconEmojiId fills and swaps, so the new icon fades in while the old one
 * fades out. newTopicInstance sets up state that createView and the transition callbacks read.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public final class TopicEditFragment extends BaseFragment {

    /**
     * Notified when an opening transition starts and when any transition ends; created only by
     * newTopicInstance.
     */
    public Animator3 lifecycleHelper;
    /**
     * Two stacked preview views inside the icon container; setIconEmojiId keeps the visible one at
     * index 0 by swapping the pair on each change.
     */
    public BackupImageView[] iconViews;
    public TextCheckCell hiddenToggle;
    public EditTextBoldCursor titleInput;
    /**
     * Emoji picker. It stays null for the topic with id 1, and the null checks in setIconEmojiId
     * and onTransitionAnimationEnd rely on that.
     */
    public TopicEmojiSelectView iconView;
    public ColorPalette colorPalette;
    /**
     * Colored topic drawable layered with iconAnimator; shown in the preview whenever no emoji id
     * is chosen.
     */
    public BackgroundDrawable forumIconDrawable;
    public AnimatedDrawable4 iconAnimator;

    public ChatFragment3 emojiPicker;
    /**
     * Emoji id currently shown, with 0 for the default drawable; it starts at 0, which makes
     * createView's setIconEmojiId(0) return early.
     */
    public long currentIconId;

    /**
     * Null for a new topic (topic_id 0); otherwise the topic found in onFragmentCreate.
     */
    public TLRPC.TL_forumTopic topic;
    /**
     * Stored as the negation of the chat_id argument, so the lookup negates it back: argument 123
     * gives chatId -123 and findTopic(123, ...).
     */
    public long chatId;
    /**
     * Icon color: the topic's own icon_color when editing, otherwise one of the first six palette
     * colors.
     */
    public int topicColor;
    public long topicId;
    /**
     * Written into iconAnimator when the icon is reset to the default; newTopicInstance sets it to
     * the empty string.
     */
    public String searchText;

    /**
     * When true, the fragment removes itself from the stack once a closing transition finishes.
     */
    public boolean removeOnHide;

    // Accessors for currentAccount used by the helper classes of this screen.
    public static int accountOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    public static int currentAccountOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountIndexOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountNumberOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountSlotOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    public static int activeAccountOf(TopicEditFragment fragment) {
        return fragment.currentAccount;
    }

    /**
     * Fills in iconViews, searchText and lifecycleHelper, which the constructor leaves null;
     * createView and the transition callbacks dereference them. A topicId of 0 opens the screen
     * for a new topic.
     */
    public static TopicEditFragment newTopicInstance(long chatId, long topicId) {
        Bundle args = BundleUtils.forLong(chatId, "chat_id");
        args.putLong("topic_id", topicId);

        TopicEditFragment fragment = new TopicEditFragment(args);
        fragment.iconViews = new BackupImageView[2];
        fragment.searchText = "";
        fragment.lifecycleHelper = new Animator3(null);
        return fragment;
    }

    public TopicEditFragment(Bundle args) {
        super(args);
    }

    @Override
    public final boolean onFragmentCreate() {
        chatId = -arguments.getLong("chat_id");
        topicId = arguments.getLong("topic_id", 0);
        if (topicId != 0) {
            topic = getMessagesController().topicsController.findTopic(-chatId, topicId);
            // An unknown topic id aborts creation by returning false before super.onFragmentCreate
            // runs.
            if (topic == null) {
                return false;
            }
            topicColor = topic.icon_color;
        } else {
            // nextInt() % 6 lies in -5..5, and Math.abs maps it to 0..5; for example, -13 % 6 is
            // -1, giving index 1.
            topicColor = ColorPalette.COLORS[Math.abs(Utilities.random.nextInt() % 6)];
        }
        return super.onFragmentCreate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // titleInput exists only after createView, so this relies on the view being created before
        // resume.
        titleInput.requestFocus();
        AndroidUtilities.showKeyboard(titleInput);
    }

    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        // Removal happens only at the end of a closing transition, so the exit animation plays out
        // first.
        if (!isOpen && removeOnHide) {
            removeSelfFromStack();
        }
        // The helper hears every transition end, while onTransitionAnimationStart notifies it only
        // when opening.
        lifecycleHelper.onTransitionEnd();
        if (iconView != null) {
            iconView.setAnimationsEnabled(fragmentBeginToShow);
        }
    }

    @Override
    public final void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        super.onTransitionAnimationStart(isOpen, backward);
        if (isOpen) {
            lifecycleHelper.onTransitionStart();
        }
    }

    @Override
    public final View createView(Context context) {
        BackupImageView[] iconViews = this.iconViews;

        TLRPC.TL_forumTopic topic = this.topic;
        org.telegram.ui.ActionBar.ActionBar actionBar = this.actionBar;

        if (topic != null) {
            actionBar.setTitle(LocaleController.getString(2131750566, null));
        } else {
            actionBar.setTitle(LocaleController.getString(2131746819, null));
        }
        this.actionBar.setBackButtonImage(2131231368);
        if (Theme.lightActionBar) {
            this.actionBar.setBackgroundColor(Theme.lightActionBarColor);
            this.actionBar.setItemsColor(-14606047, false);
            org.telegram.ui.ActionBar.ActionBar bar = this.actionBar;
            bar.setTitleColor(bar.getItemsColor());
        }
        this.actionBar.setActionBarMenuOnItemClick(new TopicEditMenuListener(this));
        TLRPC.TL_forumTopic topic1 = this.topic;
        org.telegram.ui.ActionBar.ActionBar actionBar1 = this.actionBar;

        // Menu item id 1 (text) appears for a new topic and id 2 (icon) for an existing one;
        // TopicEditMenuListener receives these ids.
        if (topic1 == null) {
            actionBar1.createMenu().addTextItem(1, LocaleController.getString(2131751254, null));
        } else {
            actionBar1.createMenu().addIconItem(2, 2131231371);
        }
        ThemeUtils3.applyBackgroundColor(Theme.colorWindowBackground, getResourceProvider(), this.actionBar);
        this.actionBar.setCastShadows(false);

        KeyboardPaddingLayout root = new KeyboardPaddingLayout(context, null);
        fragmentView = root;
        ThemeUtils3.applyBackgroundColor(Theme.colorWindowBackground, getResourceProvider(), root);
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(1);
        root.addView(contentLayout);

        HeaderCell titleHeader = new HeaderCell(context);
        TLRPC.TL_forumTopic topic2 = this.topic;
        String headerText;

        // Topic id 1 gets its own header text and, further down, a hidden toggle instead of the
        // emoji picker.
        if (topic2 != null && topic2.id == 1) {
            headerText = LocaleController.getString(2131751249, null);
        } else {
            headerText = LocaleController.getString(2131751197, null);
        }
        titleHeader.setText(headerText);

        ViewGroup frame = new FrameLayout(context);
        titleInput = new EditTextBoldCursor(context);
        titleInput.setHintText(LocaleController.getString(2131750417, null));
        ThemeUtils3.applyTextColor(titleInput, Theme.colorInputText, getResourceProvider());
        ThemeUtils3.applyHintColor(titleInput, Theme.colorInputHint, getResourceProvider());
        // Horizontal padding is zeroed because the frame margins place the text: the 40 dp icon
        // container sits 10 dp from the left and ends at 50 dp, and the input starts at 51 dp.
        titleInput.setPadding(AndroidUtilities.dp(0.0F), titleInput.getPaddingTop(), AndroidUtilities.dp(0.0F), titleInput.getPaddingBottom());
        titleInput.setBackground(null);
        titleInput.setSingleLine(true);
        // 0x4000 is InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, added to the existing input type
        // flags.
        titleInput.setInputType(titleInput.getInputType() | 0x4000);
        frame.addView(titleInput, LayoutHelper.createFrame(-1, -1.0F, 0, 51.0F, 4.0F, 21.0F, 4.0F));

        titleInput.addTextChangedListener(new ModalTextWatcher(this, (byte) 24));

        TopicIconContainer iconContainer = new TopicIconContainer(context, (byte) 0);
        iconContainer.setOnClickListener(new TopicEditClickListener(this, (byte) 0));
        int index = 0;
        while (true) {
            if (index >= 2) {
                break;
            } else {
                BackupImageView view = new BackupImageView(context);
                iconContainer.addView(view, LayoutHelper.createFrame(28, 28, 17));
                iconViews[index] = view;
                index++;
            }
        }
        frame.addView(iconContainer, LayoutHelper.createFrame(40, 40.0F, 16, 0.0F + 10.0F, 0.0F, 0.0F, 0.0F));

        LinearLayout group1Layout = new LinearLayout(context);
        group1Layout.setOrientation(1);
        group1Layout.addView(titleHeader);
        group1Layout.addView(frame);

        int color = getThemedColor(Theme.colorCardBackground);

        InsetDrawable drawable;

        drawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(16.0F), color);

        ColorSpec colorKey = ThemeUtils3.colorsFor(Theme.colorCardBackground);
        RenderHost provider = getResourceProvider();
        group1Layout.setBackground(drawable);
        ThemeUtils3.bindBackground(group1Layout, drawable, colorKey, null, provider);
        contentLayout.addView(group1Layout, LayoutHelper.createLinear(-1, -2, 48, 9, 1, 9, 0));
        ViewGroup iconTypeGroup = new FrameLayout(context);
        iconTypeGroup.setClipChildren(false);
        TLRPC.TL_forumTopic topic3 = this.topic;

        // Topic id 1 gets a fixed icon over the preview views and no picker, so iconView and
        // iconAnimator stay null and setIconEmojiId does nothing for it.
        if (topic3 != null && topic3.id == 1) {
            ImageView imageView = AnimationMath.createImageView(context, 2131232395);
            ThemeUtils3.applyColorFilter(imageView, Theme.colorIcon, this.getResourceProvider(), PorterDuff.Mode.MULTIPLY);
            iconContainer.addView(imageView, LayoutHelper.createFrame(22, 22, 17));

            View space = new View(context);
            iconTypeGroup.addView(space, LayoutHelper.createFrame(8.0F, -1));

            FrameLayout hiddenContainer = new FrameLayout(context);
            InsetDrawable drawable2;

            drawable2 = Theme.createRoundRectDrawable(AndroidUtilities.dp(16.0F), getThemedColor(Theme.colorCardBackground));

            ColorSpec colorKey2 = ThemeUtils3.colorsFor(Theme.colorCardBackground);
            RenderHost provider2 = getResourceProvider();
            hiddenContainer.setBackground(drawable2);
            ThemeUtils3.bindBackground(hiddenContainer, drawable2, colorKey2, null, provider2);

            hiddenToggle = new TextCheckCell(context);
            hiddenToggle.getCheckBox().setDrawIconType(0);
            // The switch is on when the topic is not hidden, the inverse of topic.hidden.
            hiddenToggle.setTextAndCheck(LocaleController.getString(2131750565, null), !topic.hidden, false, false);
            ThemeUtils3.bindBackground(hiddenToggle, Theme.createRoundRectSelector(getThemedColor(Theme.colorCardBackground), getThemedColor(Theme.colorListSelector), 16, 16), ThemeUtils3.colorsFor(Theme.colorCardBackground), ThemeUtils3.colorsFor(Theme.colorListSelector), getResourceProvider());
            hiddenToggle.setOnClickListener(new TopicEditClickListener(this, (byte) 1));
            hiddenContainer.addView(hiddenToggle, LayoutHelper.createFrame(-1, 50, 119));
            iconTypeGroup.addView(hiddenContainer, LayoutHelper.createFrame(-1, 56.0F, 48, 9.0F, 8.0F, 9.0F, 0.0F));
            HeaderTextCell hiddenHeader = new HeaderTextCell(context);
            hiddenHeader.setText(LocaleController.getString(2131750564, null));
            iconTypeGroup.addView(hiddenHeader, LayoutHelper.createFrame(-1, -2.0F, 48, 0.0F, 58.0F, 0.0F, 0.0F));
        } else {
            iconView = new TopicEmojiSelectView(this, this, this.getParentActivity());
            iconView.setAnimationsEnabled(fragmentBeginToShow);
            iconView.setClipChildren(false);
            iconTypeGroup.addView(iconView, LayoutHelper.createFrame(-1, -1.0F, 0, 12.0F, 12.0F, 12.0F, 12.0F));

            BackgroundDrawable topicDrawable = PeerNameFormatter.createTopicDrawable(topicColor, "");
            colorPalette = (ColorPalette) topicDrawable.background;

            iconAnimator = new AnimatedDrawable4(context);

            BackgroundDrawable combinedDrawable = new BackgroundDrawable(topicDrawable, iconAnimator, 0, 0);
            combinedDrawable.fullSize = true;
            iconView.setForumIconDrawable(combinedDrawable);
            forumIconDrawable = combinedDrawable;

            AnimatedDrawable4 animator = iconAnimator;
            BackupImageView firstView = iconViews[0];
            if (!animator.attachedViews.contains(firstView)) {
                animator.attachedViews.add(firstView);
            }

            AnimatedDrawable4 animator1 = iconAnimator;
            BackupImageView secondView = iconViews[1];
            if (!animator1.attachedViews.contains(secondView)) {
                animator1.attachedViews.add(secondView);
            }

            // This sets the starting state directly: view 0 visible with the default drawable,
            // view 1 hidden. A new topic's later setIconEmojiId(0) returns before touching the
            // views.
            iconViews[0].setImageDrawable(forumIconDrawable);
            AndroidUtilities.setVisibleAnimated(iconViews[0], true, 1.0F, true, false);
            AndroidUtilities.setVisibleAnimated(iconViews[1], false, 1.0F, true, false);
            colorPalette.attachedViews.add(iconViews[0]);
            colorPalette.attachedViews.add(iconViews[1]);
        }

        contentLayout.addView(iconTypeGroup, LayoutHelper.createFrame(-1.0F, -1));

        // Existing topics restore title and icon with cached true, which skips the premium check
        // in setIconEmojiId.
        TLRPC.TL_forumTopic current = this.topic;
        if (current != null) {
            titleInput.setText(current.title);
            setIconEmojiId(current.icon_emoji_id, true);
        } else {
            setIconEmojiId(Long.valueOf(0L), true);
        }

        return fragmentView;
    }

    /**
     * Shows the emoji for a non-zero id, or the default drawable for 0 or null, by loading it into
     * the hidden preview view and swapping the pair. With cached false, a non-zero id is refused
     * for a non-premium account: a bulletin appears if the document is found, and nothing else
     * changes.
     */
    public final void setIconEmojiId(Long iconEmojiId, boolean cached) {
        BackupImageView[] iconViews = this.iconViews;
        // Both are null for topic id 1, so nothing happens there.
        if (this.iconView != null && this.iconAnimator != null) {

            long realId;
            if (iconEmojiId == null) {
                realId = 0L;
            } else {
                realId = iconEmojiId;
            }

            this.iconView.setSelected(realId);

            if (currentIconId == realId) {
                return;
            }

            // A refused id is never stored in currentIconId, although the picker selection above
            // has already moved to it.
            if (!cached && realId != 0L && !getUserConfig().isPremium()) {
                TLRPC.Document document = EmojiCache.findDocument(currentAccount, iconEmojiId);

                if (document != null) {
                    BulletinFactory.of(this)
                        .createEmojiBulletin(document, AndroidUtilities.replaceTags(LocaleController.getString(2131741643, null)), LocaleController.getString(2131745384, null), new TopicEditBulletinAction(this, (byte) 0))
                        .show();
                }
                return;
            }

            currentIconId = realId;
            if (realId != 0L) {
                EmojiCache emojiDrawable = new EmojiCache(10, currentAccount, realId);
                emojiDrawable.setColorFilter(Theme.emojiColorFilter);
                iconViews[1].setAnimatedEmojiDrawable(emojiDrawable);
                iconViews[1].setImageDrawable(null);
            } else {
                // With no emoji, searchText is written into the text layer of the default
                // drawable, and that drawable replaces any animated emoji.
                UpdateEvent event = new UpdateEvent(1, null);
                event.append(searchText);
                iconAnimator.setText(event, false);
                iconViews[1].setImageDrawable(forumIconDrawable);
                iconViews[1].setAnimatedEmojiDrawable(null);
            }

            // The freshly filled view becomes index 0 before fading. With A at 0 and B at 1,
            // setting id 42 fills B and swaps to B, A, showing B and hiding A; a reset to 0 then
            // fills A and swaps back.
            BackupImageView temp = iconViews[0];
            iconViews[0] = iconViews[1];
            iconViews[1] = temp;
            AndroidUtilities.setVisibleAnimated(iconViews[0], true, 0.5F, true, true);
            AndroidUtilities.setVisibleAnimated(iconViews[1], false, 0.5F, true, true);
        }
    }
}
