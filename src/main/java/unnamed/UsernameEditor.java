/*
 * Shows a panel that slides in from the right over a chat and lists the dialog's forum topics, or
 * the saved dialogs when the dialog is the user's own. The panel has a header, a search field, a
 * row of filter chips and, in some cases, a footer button. One progress value from 0 to 1 controls
 * the panel's translation, the scrim tint and the view's visibility: setProgress applies it,
 * animateTo animates it, and the touch handlers drag it and then settle it. updateList rebuilds
 * the rows from cached topics plus the server search results in topics, which resetTopics and
 * loadTopics fetch in pages. Notifications, registered while the view is attached, trigger
 * refreshes, and onMeasure and onLayout adapt the sizes to the window insets.
 */
package unnamed;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import static unnamed.AndroidUtilities.dp;
import static unnamed.AndroidUtilities.getTypeface;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_forum;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.AvatarDrawable;

public final class UsernameEditor extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {
    public static final int ZERO;

    /**
     * Its color is reset on every dispatchDraw from the current progress, so it holds no lasting
     * state.
     */
    public final Paint scrimPaint = new Paint();
    public final View bottomFade;
    public final View topFade;
    public final EditText searchField;
    public final TagListView filterList;
    public final RecyclerListView topicList;
    public final TopicsAdapter adapter;
    public final RecyclerAdapter filterAdapter;
    public final DetachableView panel;
    public final ImageView menuButton;
    /**
     * Right system inset last seen in onMeasure. It is added to contentWidth so the panel extends
     * under the inset, and it is applied again as right padding.
     */
    public int rightInset;
    /**
     * Starts at -1 so that the first onLayout always sees a change from any real inset (0 or more)
     * and applies the bottom paddings once.
     */
    public int bottomInset = -1;
    /**
     * Panel width without the right inset. onMeasure keeps it between 200dp and 288dp.
     */
    public int contentWidth = dp(288.0F);
    /**
     * Id of the search request in flight, or 0 when none is pending. loadTopics starts nothing
     * while it is nonzero, and cancelPendingLoad resets it.
     */
    public int requestId;
    /**
     * Text filter for the rows. An empty string disables text matching and, together with no
     * filters, adds the leading header row.
     */
    public String searchQuery = "";
    /**
     * Topic icon filter. A value of 0 means no icon filter, as hasFilters and loadTopics both
     * treat it.
     */
    public long iconEmojiFilter;
    /**
     * Three-state filter: null keeps every topic, and TRUE or FALSE keeps only topics whose closed
     * flag equals it.
     */
    public Boolean closedFilter;
    public long currentTopicId;
    /**
     * loadTopics refuses to run while this is true, and resetTopics clears it.
     */
    public boolean loading;
    /**
     * Topics returned by server search, kept across pages. updateList appends them after the
     * cached topics and skips ids already shown. resetTopics empties the list.
     */
    public final ArrayList topics = new ArrayList<>();
    /**
     * Chip items bound to filterAdapter. Each updateList replaces them with a freshly built list.
     */
    public final ArrayList tags = new ArrayList<>();
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Paging cursor for loadTopics. A null value requests the first page, and resetTopics sets it
     * back to null.
     */
    public PageOffset pageOffset;

    /**
     * 0 means fully hidden and 1 means fully open. setProgress clamps every assignment into that
     * range.
     */
    public float progress;
    public ValueAnimator progressAnimator;
    public final RenderHost resourcesProvider;
    public DelayedLoader loadTask;
    public FrameLayout footer;
    public final long dialogId;
    public final int accountId;
    public final boolean isForum;
    public ValueAnimator tagsAnimator;
    public ValueAnimator tagsShowAnimator;
    /**
     * Read by updateList: while it is 0 the chip adapter is refreshed wholesale rather than
     * diffed. setTagsShown also starts its animation from this value.
     */
    public float tagsProgress;
    /**
     * Whether chips should be visible. setTagsShown uses it to skip repeated calls, and
     * setProgress uses it to decide whether to replay the chip pop-in.
     */
    public boolean tagsShown;

    public final boolean isSelf;

    public final HashMap cache;
    public final TextPaint titlePaint;
    public final TextPaint fieldPaint;
    public final TextPaint subtitlePaint;
    public final TextPaint smallPaint;
    public final ChatHost host;

    static {
        ZERO = 0;
    }

    /**
     * Builds the whole view tree once: the sliding panel, a header whose avatar, title and
     * subtitle depend on the kind of dialog, the search field, the topic list, the chip row, the
     * edge fades and an optional footer. It ends with the panel parked off-screen.
     */
    public UsernameEditor(Activity activity, int accountId, long dialogId, RenderHost resourcesProvider, ChatHost host) {
        super(activity);

        labelPaint.setTextSize(dp(13.0F));
        labelPaint.setTypeface(getTypeface());

        cache = new HashMap<>();
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fieldPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        smallPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        titlePaint.setTextSize(dp(16.0F));
        titlePaint.setTypeface(getTypeface());
        subtitlePaint.setTextSize(dp(13.0F));
        fieldPaint.setTextSize(dp(15.0F));
        TextStyles.setTextSize(smallPaint, dp(12.0F));
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.resourcesProvider = resourcesProvider;
        this.host = host;

        // Group dialog ids are negative while chat ids are positive, hence the negation. isForum
        // is true only for a monoforum chat.
        TLRPC.Chat chat = MessagesController.getInstance(accountId).getChat(-dialogId);
        boolean isMonoforum = ChatObject.isMonoForum(chat);
        isForum = isMonoforum;
        boolean isSelfDialog = dialogId == UserConfig.getInstance(accountId).getClientUserId();
        isSelf = isSelfDialog;

        setWillNotDraw(false);

        // The panel is the visible sheet. It is clipped to a rounded outline and carries its own
        // touch listener, so touches that land on it are handled there.
        panel = new DetachableView(activity, (byte) 20);
        panel.setElevation(dp(9.0F));
        panel.setOutlineProvider(new RoundOutlineProvider((byte) 21));
        panel.setClipToOutline(true);
        panel.setOnTouchListener(new UndoTouchListener((byte) 4));
        // 288dp matches the upper bound that onMeasure uses. onMeasure later replaces this width
        // with getPanelWidth().
        addView(panel, LayoutHelper.createFrame(288, -1, Gravity.RIGHT | Gravity.TOP));

        // Every top margin below adds the status bar height, so the header, search field and list
        // start beneath the status bar.
        int topInset = AndroidUtilities.statusBarHeight;

        MessagesController accountController = MessagesController.getInstance(accountId);

        BackupImageView avatar = new BackupImageView(activity);
        avatar.setRoundRadius(dp(20.0F));

        String title = "";

        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);

        String subtitle;

        // Own dialog: a typed placeholder avatar at 0.75 scale and a plural count of the saved
        // dialogs as the subtitle.
        if (isSelfDialog) {
            avatarDrawable.setAvatarType(1);
            avatarDrawable.scale = 0.75F;
            avatar.setImageDrawable(avatarDrawable);

            title = LocaleController.getString(2131744062, null);

            // This is the same getDialogs().items list that updateList iterates, so the subtitle
            // count matches the number of rows when no search is active.
            int savedDialogCount = accountController.getDialogs().items.size();

            subtitle = LocaleController.formatPluralString(savedDialogCount, "Chats");
        } else if (isMonoforum) {
            // For a monoforum, the header shows the linked chat when it is cached, and falls back
            // to the chat itself. If neither exists, the title stays an empty string.
            TLRPC.Chat monoChat = chat != null ? accountController.getChat(chat.linked_monoforum_id) : null;
            TLRPC.Chat displayChat = monoChat != null ? monoChat : chat;
            if (displayChat != null) {
                avatarDrawable.setChat(displayChat);
                avatar.setAvatar(displayChat, avatarDrawable);
                title = displayChat.title;
            }
            subtitle = LocaleController.getString(2131741777, null);
        } else if (chat != null) {
            avatarDrawable.setChat(chat);
            avatar.setAvatar(chat, avatarDrawable);

            title = chat.title;

            TLRPC.ChatFull fullChat = accountController.getChatFull(chat.id);
            // Prefers the full-info count when it is positive. For example, a full count of 0 and
            // a basic count of 120 gives 120, and a full count of 130 gives 130.
            int memberCount = fullChat != null && fullChat.participants_count > 0 ? fullChat.participants_count : chat.participants_count;

            // When neither source has a positive count, the subtitle falls back to a fixed
            // localized string, the same one used for user dialogs.
            if (memberCount > 0) {
                subtitle = LocaleController.formatPluralString(',', "Members", memberCount);
            } else {
                subtitle = LocaleController.getString(2131741792, null);
            }
        } else {
            TLRPC.User user = accountController.getUser(dialogId);

            if (user != null) {
                avatarDrawable.setUser(user);
                avatar.setAvatar(user, avatarDrawable);
                title = UserUtils.getFullDisplayName(user);
            }

            subtitle = LocaleController.getString(2131741792, null);
        }

        DelegatingFrameLayout headerRow = new DelegatingFrameLayout(activity);
        headerRow.setBackground(Theme.createRoundRectDrawable(
                Theme.multAlpha(0.06F, Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider)),
                24, 24
        ));
        headerRow.setOnClickListener(new HeaderClickListener(host, (byte) 0));

        // createFramePx takes pixel margins. The 52dp right margin keeps the header row clear of
        // the 40dp button, which sits 8dp from the right edge.
        panel.addView(headerRow, LayoutHelper.createFramePx(48.0F, -1, Gravity.LEFT | Gravity.TOP, dp(6.0F), topInset - dp(1.0F), dp(52.0F), 0));
        headerRow.addView(avatar, LayoutHelper.createFramePx(40.0F, 40, Gravity.LEFT | Gravity.TOP, dp(6.0F), dp(4.0F), 0, 0));

        ImageView back = new ImageView(activity);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setImageResource(2131231373);
        back.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider), PorterDuff.Mode.SRC_IN));
        back.setBackground(Theme.createSelectorDrawable(
                Theme.multAlpha(0.06F, Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider)),
                1, -1
        ));
        back.setContentDescription(LocaleController.getString(2131754831, null));
        back.setOnClickListener(new HeaderClickListener(host, (byte) 1));
        // Its top margin is 3dp plus the status bar, so it lines up with the header row, which
        // starts 1dp above the status bar line.
        panel.addView(back, LayoutHelper.createFramePx(40.0F, 40, Gravity.RIGHT | Gravity.TOP, 0, dp(3.0F) + topInset, dp(8.0F), 0));

        // Kept as menuButton so that setMenuAvailable can hide or show this same button later.
        menuButton = back;

        TextView titleViews = new TextView(activity);
        titleViews.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleViews.setTypeface(getTypeface());
        titleViews.setSingleLine();
        titleViews.setEllipsize(TextUtils.TruncateAt.END);
        titleViews.setTextColor(Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider));
        titleViews.setText(title);
        titleViews.setIncludeFontPadding(false);
        headerRow.addView(titleViews, LayoutHelper.createFramePx(-2.0F, -1, Gravity.TOP | Gravity.LEFT, dp(58.0F), dp(7.0F), dp(6.0F), 0));

        TextView subtitleView = new TextView(activity);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(Theme.getColor(Theme.SECONDARY_TEXT, resourcesProvider));
        subtitleView.setText(subtitle);
        subtitleView.setIncludeFontPadding(false);
        headerRow.addView(subtitleView, LayoutHelper.createFramePx(-2.0F, -1, Gravity.TOP | Gravity.LEFT, dp(58.0F), dp(26.0F), dp(6.0F), 0));

        // This local name shadows the field: the FrameLayout is only the rounded container, and
        // the field refers to the EditText created below.
        FrameLayout searchField = new FrameLayout(activity);
        int searchFieldPadding = dp(4.0F);
        searchField.setPadding(
                searchFieldPadding,
                searchFieldPadding,
                searchFieldPadding,
                searchFieldPadding
        );
        searchField.setBackground(new RoundedBackground(
                this,
                searchFieldPadding
        ));
        ImageView searchIcon = new ImageView(activity);
        searchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        searchIcon.setImageResource(2131232866);
        searchIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.SECONDARY_TEXT, resourcesProvider), PorterDuff.Mode.SRC_IN));
        searchField.addView(searchIcon, LayoutHelper.createFrame(20, 20.0F, Gravity.CENTER_VERTICAL | Gravity.LEFT, 14.0F, 0.0F, 0.0F, 0.0F));
        // The text watcher attached below reacts to edits, and hide() and settle() dismiss the
        // keyboard from this field.
        this.searchField = new EditText(activity);
        this.searchField.setBackground(null);
        this.searchField.setPadding(0, 0, 0, 0);
        this.searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        this.searchField.setSingleLine();
        this.searchField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        this.searchField.setHint(LocaleController.getString(2131743993, null));
        this.searchField.setHintTextColor(Theme.getColor(Theme.SECONDARY_TEXT, resourcesProvider));
        this.searchField.setTextColor(Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider));
        this.searchField.addTextChangedListener(new ModalTextWatcher(this, (byte) 25));
        searchField.addView(this.searchField, LayoutHelper.createFrame(-1, -1.0F, Gravity.FILL, 48.0F, 0.0F, 12.0F, 0.0F));

        // Margins subtract the container's 4dp padding so the padded box still lands at 12dp from
        // the left and 56dp below the status bar. For example, the left margin is 12dp - 4dp =
        // 8dp.
        panel.addView(searchField, LayoutHelper.createFramePx(48.0F, -1, Gravity.TOP | Gravity.LEFT, dp(12.0F) - searchFieldPadding, dp(56.0F) + topInset - searchFieldPadding, dp(8.0F) - searchFieldPadding, 0));

        topicList = new RecyclerListView(activity, resourcesProvider);

        topicList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        topicList.setPadding(0, dp(4.0F), 0, dp(8.0F));
        topicList.setClipToPadding(false);
        topicList.setVerticalScrollBarEnabled(false);
        // Row changes are not animated and nothing is staggered. Moves, adds and removes take
        // 350ms with a decelerating interpolator, which the chip animator reuses below.
        ListItemAnimator itemAnimator = new ListItemAnimator();
        itemAnimator.supportsChanges = false;
        itemAnimator.shouldStagger = false;
        Interpolators2 interpolator = (Interpolators2) (itemAnimator.interpolator = Interpolators2.DECELERATE);
        itemAnimator.setAllDurations(350L);
        itemAnimator.animateDuration = 160;
        topicList.setItemAnimator(itemAnimator);
        topicList.setSelectorRadius(dp(16.0F));
        topicList.setSelectorDrawableColor(Theme.multAlpha(0.06F, Theme.getColor(Theme.PRIMARY_TEXT, resourcesProvider)));
        adapter = new TopicsAdapter(this);
        topicList.setAdapter(adapter);
        // A tap on a row goes to the host listener. Long presses and scrolling use their own
        // handlers, and the scroll listener receives the account and dialog ids.
        topicList.setOnItemClickListener(new ItemClickForwarder(this, host, (byte) 24));
        topicList.setOnItemLongClickListener((OnItemLongClickListener) new TopicLongClickHandler(this, host, (byte) 1));
        topicList.addOnScrollListener(new TopicScrollListener(
                this,
                accountId,
                dialogId
        ));
        // The list starts 100dp below the status bar, at the same top as the 36dp chip row, so the
        // chips overlay the first rows while they are visible.
        panel.addView(topicList, LayoutHelper.createFramePx(-1.0F, -1, Gravity.FILL, dp(8.0F), dp(100.0F) + topInset, dp(8.0F), 0));

        filterList = new TagListView(activity, resourcesProvider, (byte) 14);
        // Orientation 0 makes the chips scroll horizontally in a single row.
        filterList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity, 0, false));
        filterList.setPadding(dp(9.0F), 0, dp(9.0F), 0);
        filterList.setClipToPadding(false);
        filterList.setHorizontalScrollBarEnabled(false);
        filterList.setOverScrollMode(OVER_SCROLL_NEVER);
        ListItemAnimator filterAnimator = new ListItemAnimator();
        filterAnimator.supportsChanges = false;
        filterAnimator.shouldStagger = false;
        filterAnimator.setAllInterpolators(interpolator);
        filterAnimator.setAllDurations(320L);

        filterList.setItemAnimator(filterAnimator);

        filterAdapter = new RecyclerAdapter(this, (byte) 12);

        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterClickListener(this, (byte) 0));
        // The chips start hidden. updateList calls setTagsShown once chip items exist.
        filterList.setVisibility(GONE);
        panel.addView(filterList, LayoutHelper.createFramePx(36.0F, -1, Gravity.LEFT | Gravity.TOP, 0, dp(100.0F) + topInset, 0, 0));

        int panelColor = Theme.getColor(Theme.PANEL_BACKGROUND, resourcesProvider);

        // The top fade is a gradient from the opaque panel color to transparent, placed at the top
        // of the list. updateFadeAlpha scales its alpha with the scroll offset.
        topFade = new View(activity);
        topFade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                panelColor,
                ColorUtils2.setAlphaComponent(panelColor, 0)
        }));
        panel.addView(topFade, LayoutHelper.createFramePx(dp(16.0F), -1, Gravity.LEFT | Gravity.TOP, 0, dp(100.0F) + topInset, 0, 0));
        bottomFade = new View(activity);
        bottomFade.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                panelColor,
                ColorUtils2.setAlphaComponent(panelColor, 0)
        }));
        // Its height of 24dp is only the starting value. onLayout resets it to include the bottom
        // inset and the footer.
        panel.addView(bottomFade, LayoutHelper.createFrame(-1, 24, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL));

        // Sets the initial fade alphas for an unscrolled list, before any scroll event arrives.
        updateFadeAlpha();

        // A positive dialog id is a user. For any other id this stays null.
        TLRPC.User footerUser = dialogId > 0L ? MessagesController.getInstance(accountId).getUser(dialogId) : null;

        // The footer is built only for dialogs that are neither a monoforum nor the user's own,
        // and only when the chat grants permission 15 or the user passes canManageBotTopics.
        if (!isMonoforum && !isSelfDialog && ((chat != null && ChatObject.hasPermission(15, chat)) || UserUtils.canManageBotTopics(footerUser))) {
            FrameLayout footer = new FrameLayout(activity);

            GradientDrawable footerDrawable = new GradientDrawable();
            footerDrawable.setCornerRadius(dp(25.0F));
            // Alpha 224 of 255 keeps the footer mostly opaque, so rows scrolling under it show
            // through faintly.
            footerDrawable.setColor(ColorUtils2.setAlphaComponent(panelColor, 224));
            footer.setBackground(footerDrawable);
            footer.setElevation(dp(2.0F));
            footer.setPadding(dp(3.0F), dp(3.0F), dp(3.0F), dp(3.0F));

            TextView footerButton = new TextView(activity);
            footerButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            footerButton.setTypeface(getTypeface());
            footerButton.setTextColor(Theme.getColor(Theme.ICON, resourcesProvider));
            footerButton.setText(LocaleController.getString(2131746819, null));
            footerButton.setGravity(Gravity.CENTER);
            footerButton.setPadding(dp(20.0F), 0, dp(22.0F), 0);
            footerButton.setCompoundDrawablePadding(dp(8.0F));
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // users of the same resource.
            Drawable drawable = activity.getDrawable(2131231263).mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.ICON, resourcesProvider), PorterDuff.Mode.SRC_IN));
            footerButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            footerButton.setBackground(Theme.createRoundRectDrawable(dp(22.0F), Theme.getColor(Theme.CHIP_BACKGROUND, resourcesProvider)));
            ViewHelper.applyButtonStyle(footerButton);
            footerButton.setOnClickListener(new ActionClickListener(this, host, (byte) 12));
            footer.addView(footerButton, LayoutHelper.createFrame(44.0F, -2));

            panel.addView(footer, LayoutHelper.createFrame(-2, 50.0F, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0.0F, 0.0F, 0.0F, 8.0F));

            // Kept in a field because updateFadeAlpha and onLayout change behaviour when a footer
            // exists.
            this.footer = footer;
        }

        panel.setBackgroundColor(Theme.getColor(Theme.PANEL_BACKGROUND, resourcesProvider));
        // Progress 0 translates the panel by its full width and makes the view GONE, so the panel
        // starts closed.
        setProgress(0.0F);
    }

    /**
     * The panel's full width including the inset. For example, 756px of content plus a 48px right
     * inset gives 804px, which is also the translation used when progress is 0.
     */
    private int getPanelWidth() {
        return contentWidth + rightInset;
    }

    /**
     * Does nothing when the state is unchanged. The animation starts from the current
     * tagsProgress, so reversing mid-way continues from that point: at 0.4, hiding animates from
     * 0.4 to 0.
     */
    private void setTagsShown(boolean shown) {
        if (tagsShown == shown) {
            return;
        }
        tagsShown = shown;
        if (tagsShowAnimator != null) {
            tagsShowAnimator.cancel();
            tagsShowAnimator = null;
        }
        tagsShowAnimator = ValueAnimator.ofFloat(tagsProgress, shown ? 1F : 0F);
        tagsShowAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 1));
        tagsShowAnimator.addListener(new AnimationEndListener(this, (byte) 0));
        tagsShowAnimator.setDuration(320L);
        tagsShowAnimator.setInterpolator(Interpolators2.DECELERATE);
        tagsShowAnimator.start();
    }

    /**
     * Cancels any running animation first. When the target already equals progress, it only
     * re-applies setProgress so that visibility and translation are refreshed.
     */
    public final void animateTo(float targetProgress, float velocity) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (this.progress == targetProgress) {
            setProgress(targetProgress);
            return;
        }
        progressAnimator = ValueAnimator.ofFloat(this.progress, targetProgress);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 2));
        progressAnimator.addListener(new AnimationEndListener(this, (byte) 2));
        // Distance in pixels still to travel. For example, going from 0.25 to 1 on an 800px panel
        // gives 600px.
        float distance = Math.abs(targetProgress - this.progress) * getPanelWidth();
        float v = Math.abs(velocity);
        long duration;
        // A fast fling finishes in twice the time the current speed would take, bounded to
        // 150–320ms. For example, 600px at 6000px/s gives 200ms, 600px at 1000px/s gives 1200ms
        // clamped to 320ms, and slow releases use 320ms.
        if (v > dp(300.0F)) {
            float springTime = Math.max(150f, Math.min(320f, (distance / v) * 1000f * 2f));
            duration = (long) springTime;
        } else {
            duration = 320;
        }
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(Interpolators2.DECELERATE);
        progressAnimator.start();
    }

    /**
     * Applies the same scale and alpha to every chip that is currently attached. For example,
     * progress 0.5 gives scale 0.8 and alpha 0.5. Chips attached later keep whatever values they
     * were given.
     */
    public final void setChipsProgress(float progress) {
        for (int i = 0, N = filterList.getChildCount(); i < N; i++) {
            View child = filterList.getChildAt(i);
            float scale = AndroidUtilities.lerp(0.6f, 1f, progress);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(progress);
        }
    }

    /**
     * Drops both the debounced runnable and the network request, then zeroes requestId and
     * loadTask so the guards in loadTopics allow a new load.
     */
    public final void cancelPendingLoad() {
        if (loadTask != null) {
            AndroidUtilities.cancelRunOnUIThread(loadTask);
            loadTask = null;
        }
        if (requestId != 0) {
            ConnectionsManager.getInstance(accountId).cancelRequest(requestId, true);
            requestId = 0;
        }
    }

    /**
     * Zero velocity always takes the 320ms path in animateTo. The keyboard is dismissed at the
     * same time as the panel starts closing.
     */
    public final void hide() {
        animateTo(0.0F, 0.0F);
        AndroidUtilities.hideKeyboard(searchField);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // args[0] holds a chat id, which is positive, so it is compared with the negated dialog
        // id.
        if (id == NotificationCenter.CHAT_UPDATED) {
            long chatId = (long) args[0];
            if (chatId == -dialogId) {
                updateList();
            }
        } else if (id == 2) {
            // Notification id 2 refreshes the rows unconditionally.
            updateList();
        } else if (id == NotificationCenter.CURRENT_USER_UPDATED) {
            if (isSelf) {
                updateList();
            }
        } else if (id == NotificationCenter.THEME_CHANGED) {
            // Defers the theme update until topicList has been laid out.
            AndroidUtilities.runWhenLaidOut(topicList, new TabCallback((byte) 12));
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The scrim's alpha is scaled by progress, so it fades in as the panel opens. It is drawn
        // before the children so the panel stays above it, and the host draws the chat background
        // only while the panel is at least partly shown.
        int panelTintColor = Theme.multAlpha(progress, 687865856);
        scrimPaint.setColor(panelTintColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
        if (host != null && progress > 0) {
            host.chatFragment.drawChatBackground(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public boolean touchActive;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // While a gesture is in progress, setProgress keeps the view VISIBLE even at progress
            // 0, so a drag that starts from closed is not cut off.
            touchActive = true;
        }
        boolean r = super.dispatchTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
            // When the gesture ends, visibility is decided by progress alone, which hides the view
            // when a drag ends fully closed.
            setVisibility(progress > 0 ? VISIBLE : GONE);
        }
        return r;
    }

    /**
     * A saved dialog takes precedence. A topic's author is used only for monoforums. A
     * non-negative id maps to a user and a negative id to a chat: for example, -123 looks up chat
     * 123. It returns null when neither a resolved dialog nor a usable topic exists.
     */
    public final TLObject resolvePeer(TopicIdResolver resolver) {
        MessagesController accountController = MessagesController.getInstance(this.accountId);
        long peerId;
        if (resolver.resolved != null) {
            peerId = resolver.resolved.dialogId;
        } else {
            TLRPC.TL_forumTopic topic = resolver.topic;
            if (topic == null || !isForum) {
                return null;
            }
            peerId = DialogObject.getPeerDialogId(topic.from_id);
        }
        if (peerId >= 0L) {
            return accountController.getUser(peerId);
        }
        return accountController.getChat(-peerId);
    }

    /**
     * Checks are made in order: the user's own id, then the fixed id 2666000, then users by full
     * name, then chats by title. An unknown chat gives an empty string.
     */
    public final String getDialogTitle(long peerId) {
        int accountId = this.accountId;
        MessagesController accountController = MessagesController.getInstance(accountId);
        if (peerId == UserConfig.getInstance(accountId).getClientUserId()) {
            return LocaleController.getString(2131746890, null);
        }
        if (peerId == 2666000L) {
            return LocaleController.getString(2131754123, null);
        }
        if (peerId >= 0L) {
            return UserUtils.getFullDisplayName(accountController.getUser(peerId));
        }
        TLRPC.Chat chat = accountController.getChat(-peerId);
        if (chat != null) {
            return chat.title;
        }
        return "";
    }

    /**
     * True only for an ordinary group: not the own dialog, not a monoforum, and with a negative
     * dialog id. Both chips and the topic prefetch depend on this.
     */
    public final boolean shouldShowTopics() {
        return !isSelf && !isForum && dialogId < 0L;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public float getProgress() {
        return progress;
    }

    public final boolean hasFilters() {
        return iconEmojiFilter != 0L || closedFilter != null;
    }

    /**
     * Server search is used only outside the own dialog and monoforums, and only when there is
     * text or an active filter.
     */
    public final boolean canSearch() {
        return !isSelf && !isForum && (!TextUtils.isEmpty(searchQuery) || hasFilters());
    }

    /**
     * At most one load runs at a time: it is blocked by a scheduled task, an in-flight request,
     * the loading flag, or when there is nothing to search for. The callback captures the query
     * and filters as they were when the request was sent.
     */
    public final void loadTopics() {
        if (loadTask != null || requestId != 0 || loading || !canSearch()) {
            return;
        }
        String query = searchQuery;
        long emojiId = iconEmojiFilter;
        Boolean closed = closedFilter;
        TopicsController topicsController = MessagesController.getInstance(accountId).topicsController;
        long peerId = -dialogId;
        PageOffset offset = pageOffset;
        TopicsResultCallback callback = new TopicsResultCallback(this, query, emojiId, closed);
        TL_forum.TL_messages_getForumTopics req = new TL_forum.TL_messages_getForumTopics();
        // peerId is -dialogId and is negated back here. For example, dialog -1001 becomes peerId
        // 1001, and the input peer is built for -1001.
        req.peer = topicsController.getMessagesController().getInputPeer(-peerId);
        // An empty query or a 0 icon id is sent as null, and a null closed filter is sent as null,
        // so those criteria are left out of the request.
        req.q = TextUtils.isEmpty(query) ? null : query;
        req.icon_emoji_id = emojiId != 0L ? Long.valueOf(emojiId) : null;
        req.closed = closed;
        if (offset != null) {
            req.offset_date = offset.offsetDate;
            req.offset_id = offset.offsetId;
            req.offset_topic = offset.offsetTopic;
        }
        // Each page asks for up to 50 topics, continuing from pageOffset when one is set.
        req.limit = 50;
        requestId = topicsController.getConnectionsManager().sendRequest(req, new TopicsPageCallback(topicsController, peerId, callback, (byte) 19));
    }

    /**
     * Both active filters must hold. Rows without a topic, such as the header row or saved
     * dialogs, are rejected whenever any filter is on. For example, closedFilter TRUE with no icon
     * filter keeps only closed topics.
     */
    public final boolean matchesFilters(TopicIdResolver resolver) {
        if (!hasFilters()) {
            return true;
        }
        if (resolver.topic != null) {
            TLRPC.TL_forumTopic item = resolver.topic;

            if ((iconEmojiFilter == 0 || item.icon_emoji_id == iconEmojiFilter) && (closedFilter == null || item.closed == closedFilter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears results, paging and the loading flag, then schedules a DelayedLoader after a 350ms
     * debounce when delay is true, otherwise right away. If canSearch is false, nothing is
     * scheduled and the list simply loses its server results.
     */
    public final void resetTopics(boolean delay) {
        cancelPendingLoad();
        topics.clear();
        pageOffset = null;
        loading = false;
        if (!canSearch()) {
            return;
        }
        loadTask = new DelayedLoader(this, (byte) 0);
        AndroidUtilities.runOnUIThread(loadTask, delay ? 350L : 0L);
    }

    /**
     * Picks a display name (saved dialog title, user name, chat title or topic title) and tests it
     * with a substring match. A row with no resolvable name uses an empty string, which matches
     * only an empty query.
     */
    public final boolean matchesQuery(TopicIdResolver resolver) {
        String name = "";
        if (resolver.resolved != null) {
            String resolvedName = getDialogTitle(resolver.resolved.dialogId);
            if (resolvedName != null) {
                name = resolvedName;
            }
        } else {
            TLObject object = resolvePeer(resolver);

            if (object instanceof TLRPC.User) {
                TLRPC.User user = (TLRPC.User) object;
                name = UserUtils.getFullDisplayName(user);
            } else if (object instanceof TLRPC.Chat) {
                TLRPC.Chat chat = (TLRPC.Chat) object;
                name = chat.title;
            } else if (resolver.topic != null) {
                name = resolver.topic.title != null ? resolver.topic.title : "";
            }
        }
        return name.toLowerCase().contains(searchQuery);
    }

    /**
     * Skips the rebuild when the view is hidden, closed and already has rows. settle calls this
     * method before opening, so the rows are refreshed by the time they become visible.
     */
    public final void updateList() {
        if (getVisibility() != View.VISIBLE && progress <= 0 && adapter.items.size() > 0) {
            return;
        }
        TopicsAdapter adapter = this.adapter;
        final ArrayList items = adapter.items;

        String lastInput = adapter.lastQuery;
        long dialogId = adapter.owner.dialogId;
        final int accountId = adapter.owner.accountId;

        String query = adapter.owner.searchQuery;

        boolean isSavedMessages = adapter.owner.isSelf;
        // Animates only when the query has not changed since the last build, the panel is at least
        // partly open and there were rows before. Otherwise the rows are replaced without
        // animation.
        boolean animate = TextUtils.equals(lastInput, query) && adapter.owner.progress > 0 && !items.isEmpty();
        adapter.lastQuery = adapter.owner.searchQuery;
        // A snapshot of the previous rows, which submitItems compares against the new list.
        final ArrayList prevIds = new ArrayList<>(items);

        items.clear();

        ArrayList topics = !isSavedMessages ? MessagesController.getInstance(accountId).topicsController.getTopics(-dialogId) : null;

        if (!isSavedMessages) {
            BaseListAdapter recyclerAdapter = adapter.owner.filterAdapter;
            ArrayList tagItems = adapter.owner.tags;

            ArrayList tagIds;
            if (adapter.owner.shouldShowTopics()) {
                tagIds = (ArrayList) MessagesController.getInstance(accountId).topicsController.tagStore.getTags(-dialogId);
            } else {
                tagIds = null;
            }

            ArrayList newTagItems = new ArrayList<>();

            if (tagIds != null) {
                // Tag ids of 0 are skipped, so only real tags become chips.
                for (int tagIndex = 0, tagCount = tagIds.size(); tagIndex < tagCount; tagIndex++) {
                    long tagId = (Long) tagIds.get(tagIndex);
                    if (tagId != 0) {
                        TagItem item = new TagItem();
                        item.tagId = tagId;
                        newTagItems.add(item);
                    }
                }
            }
            if (adapter.owner.shouldShowTopics()) {
                // Ordinary groups also get two closed-state chips, open first and then closed,
                // placed after the tag chips.
                for (boolean closed : new boolean[]{false, true}) {
                    TagItem item = new TagItem();
                    item.isClosed = closed;
                    newTagItems.add(item);
                }
            }

            // With no chips left to show, any active filter is cleared, so the list is never
            // filtered by a chip the user cannot see.
            if (newTagItems.isEmpty() && adapter.owner.hasFilters()) {
                adapter.owner.iconEmojiFilter = 0;
                adapter.owner.closedFilter = null;
                adapter.owner.resetTopics(false);
            }

            ArrayList oldTagItems = new ArrayList<>(tagItems);

            tagItems.clear();

            tagItems.addAll(newTagItems);

            // Diffs the chips only when both the old and new lists are non-empty and the chips are
            // showing. Otherwise it refreshes the adapter without animation.
            if (!oldTagItems.isEmpty() && !newTagItems.isEmpty() && !(adapter.owner.tagsProgress <= 0)) {
                ListDiffer.calculate(new ListDiffCallback2(oldTagItems, newTagItems), true).dispatchTo(recyclerAdapter);
            } else {
                recyclerAdapter.refresh();
            }

            adapter.owner.setTagsShown(!tagItems.isEmpty());
        }

        // The leading header row is added only when there is no query and no filter.
        if (TextUtils.isEmpty(adapter.owner.searchQuery) && !adapter.owner.hasFilters()) {
            items.add(new TopicIdResolver(adapter.owner));
        }

        if (isSavedMessages) {
            ArrayList dialogEntries = MessagesController.getInstance(accountId).getDialogs().items;

            for (int dialogIndex = 0, dialogCount = dialogEntries.size(); dialogIndex < dialogCount; dialogIndex++) {
                SavedDialog dialog = (SavedDialog) dialogEntries.get(dialogIndex);

                TopicIdResolver item = new TopicIdResolver(adapter.owner);
                item.resolved = dialog;

                // A saved dialog is kept when its display name matches, or when the username or
                // chat title found by resolvePeer contains the query.
                if (TextUtils.isEmpty(adapter.owner.searchQuery) || adapter.owner.matchesQuery(item)) {
                    items.add(item);
                } else {
                    TLObject object = adapter.owner.resolvePeer(item);
                    String searchName = null;

                    if (object instanceof TLRPC.User) {
                        TLRPC.User user = (TLRPC.User) object;
                        searchName = UserUtils.getUsername(user);
                    } else if (object instanceof TLRPC.Chat) {
                        TLRPC.Chat chat = (TLRPC.Chat) object;
                        searchName = ChatObject.getChatTitle(chat, false);
                    }

                    if (searchName != null && searchName.toLowerCase().contains(adapter.owner.searchQuery)) {
                        items.add(item);
                    }
                }
            }

            adapter.submitItems(prevIds, animate);
        } else {
            HashSet existingTopicIds = new HashSet<>();

            if (topics != null) {
                for (int topicIndex = 0, topicCount = topics.size(); topicIndex < topicCount; topicIndex++) {
                    TLRPC.TL_forumTopic topic = (TLRPC.TL_forumTopic) topics.get(topicIndex);

                    TopicIdResolver item = new TopicIdResolver(adapter.owner);
                    item.topic = topic;

                    // A cached topic that fails the name match gets a second chance through its
                    // author's username or chat title. If neither matches, it is skipped before
                    // the filters are checked.
                    if (!TextUtils.isEmpty(adapter.owner.searchQuery) && !adapter.owner.matchesQuery(item)) {
                        TLObject object = adapter.owner.resolvePeer(item);
                        String searchName = null;

                        if (object instanceof TLRPC.User) {
                            TLRPC.User user = (TLRPC.User) object;
                            searchName = UserUtils.getUsername(user);
                        } else if (object instanceof TLRPC.Chat) {
                            TLRPC.Chat chat = (TLRPC.Chat) object;
                            searchName = ChatObject.getChatTitle(chat, false);
                        }

                        if (searchName == null || !searchName.toLowerCase().contains(adapter.owner.searchQuery)) {
                            continue;
                        }
                    }

                    if (adapter.owner.matchesFilters(item)) {
                        items.add(item);
                        // Records the ids of cached topics so that server results for the same
                        // topics are not added twice.
                        existingTopicIds.add(item.getTopicId());
                    }
                }
            }

            if (adapter.owner.canSearch()) {
                for (int topicIndex = 0, topicCount = adapter.owner.topics.size(); topicIndex < topicCount; topicIndex++) {
                    TLRPC.TL_forumTopic topic = (TLRPC.TL_forumTopic) adapter.owner.topics.get(topicIndex);

                    TopicIdResolver item = new TopicIdResolver(adapter.owner);
                    item.topic = topic;

                    // HashSet.add returns false for an id that is already present, so duplicates
                    // from earlier pages or from the cache are dropped here.
                    if (!adapter.owner.matchesFilters(item) || !existingTopicIds.add(item.getTopicId())) {
                        continue;
                    }
                    items.add(item);
                }
            }

            adapter.submitItems(prevIds, animate);
        }

        Runnable updateRunnable = new DelayedLoader(this, (byte) 1);

        // Posted so that it runs after the list has processed the submitted items.
        topicList.post(updateRunnable);
    }

    public final void updateFadeAlpha() {
        View topFade = this.topFade;
        if (topFade == null) {
            return;
        }
        View bottomFade = this.bottomFade;
        if (bottomFade == null) {
            return;
        }
        RecyclerView topicList = this.topicList;
        // The top fade's alpha is the scroll offset divided by 16dp, bounded to 0–1. For example,
        // an offset of 8dp gives 0.5, and at the very top it is 0.
        topFade.setAlpha(Utilities.clamp((float) topicList.computeVerticalScrollOffset() / dp(16.0F), 1.0F, 0.0F));
        // With the footer shown, the bottom fade stays fully visible behind it
        if (footer != null) {
            bottomFade.setAlpha(1.0F);
            return;
        }
        // This is the content left below the viewport (range − offset − extent) divided by 16dp.
        // It reaches 0 at the bottom, which hides the fade, and stays at 1 when more than 16dp of
        // content remains below.
        bottomFade.setAlpha(Utilities.clamp((float) (topicList.computeVerticalScrollRange() - topicList.computeVerticalScrollOffset()
                - topicList.computeVerticalScrollExtent()) / dp(16.0F), 1.0F, 0.0F));
    }

    public void setCurrentTopic(long topicId) {
        // Refreshing the adapter rebinds the rows against the new id.
        currentTopicId = topicId;
        adapter.refresh();
    }

    public void setMenuAvailable(boolean available) {
        if (menuButton != null) {
            menuButton.setVisibility(available ? VISIBLE : GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int accountId = this.accountId;
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.CHAT_UPDATED);
        NotificationCenter.getInstance(accountId).addObserver(this, 2);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.CURRENT_USER_UPDATED);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.THEME_CHANGED);
        if (shouldShowTopics()) {
            TopicsLoader topicsLoader = MessagesController.getInstance(accountId).topicsController;
            long peerId = -dialogId;
            LongSparseIntArray loadStates = topicsLoader.pendingLoads;
            MessagesController messagesController = topicsLoader.getMessagesController();
            long chatId = -peerId;
            // Prefetch the first topic at most once per five minutes
            if (!messagesController.isChatBlocked(chatId) && loadStates.get(peerId, 0) == 0 && System.currentTimeMillis() - topicsLoader.lastRefreshTimes.get(peerId, 0L) >= 300000L) {
                loadStates.put(peerId, 1);
                TL_forum.TL_messages_getForumTopics req = new TL_forum.TL_messages_getForumTopics();
                req.peer = topicsLoader.getMessagesController().getInputPeer(chatId);
                req.limit = 1;
                topicsLoader.getConnectionsManager().sendRequest(req, new TopicsPrefetchCallback(topicsLoader, peerId, (byte) 7));
            }
        }
        // Rebuilds the rows on every attach, so they reflect data that changed while the view was
        // detached.
        updateList();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        int accountId = this.accountId;
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.CHAT_UPDATED);
        NotificationCenter.getInstance(accountId).removeObserver(this, 2);
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.CURRENT_USER_UPDATED);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.THEME_CHANGED);
        // Stops any debounced load or pending request, so no callback arrives for a detached view.
        cancelPendingLoad();
        if (progressAnimator != null) {
            // end() jumps the animation to its target value rather than leaving progress at an
            // intermediate value.
            progressAnimator.end();
        }
    }

    /**
     * Gesture state that onInterceptTouchEvent and onTouchEvent share. downX is moved forward when
     * a drag starts, so the travel is measured from that point.
     */
    public float downX, downY;
    public float startProgress;
    public boolean tracking;
    public boolean dragging;
    public VelocityTracker velocityTracker;

    /**
     * Steals a gesture only for a rightward move past touch slop that is at least 1.5 times its
     * vertical movement. For example, dx 30px with dy 15px is taken over (30 > 22.5), while a
     * leftward or mostly vertical move is left to the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
            tracking = true;
            startProgress = progress;
            if (velocityTracker != null) velocityTracker.recycle();
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && tracking) {
            if (velocityTracker != null) velocityTracker.addMovement(event);
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy) * 1.5f) {
                dragging = true;
                downX = event.getX();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While the panel is closed and no drag is active, touches pass through to the views
        // underneath.
        if (progress <= 0f && !dragging) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                startProgress = progress;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A drag starts after the slop in either direction. The origin and startProgress
                // are re-captured at that point, so the panel does not jump by the slop distance.
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    downX = event.getX();
                    startProgress = progress;
                }
                if (dragging) {
                    if (progressAnimator != null) {
                        progressAnimator.cancel();
                        progressAnimator = null;
                    }
                    // Moving right closes the panel. For example, starting at 1 and dragging 144dp
                    // on a 288dp panel gives 1 − 0.5 = 0.5. setProgress clamps overshoot.
                    setProgress(startProgress - (event.getX() - downX) / contentWidth);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity is computed in pixels per second, which is the unit that settle and
                    // animateTo compare against 300dp.
                    velocityTracker.computeCurrentVelocity(1000);
                    settle(velocityTracker.getXVelocity());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() < getWidth() - (getPanelWidth() * progress)) {
                    hide();
                }
                dragging = false;
                tracking = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }

    /**
     * Stores the clamped value and derives the rest from it: translation, visibility, and an
     * invalidation of both this view and the host's content.
     */
    public void setProgress(final float progress) {
        boolean wasZero = this.progress <= 0f;
        // The chip pop-in is replayed only when the panel goes from closed to partly open, and not
        // while setTagsShown's own animation is running.
        boolean expandChips = wasZero && progress > 0f;

        this.progress = Utilities.clamp01(progress);

        if (expandChips && filterList != null) {
            if (tagsAnimator != null) {
                tagsAnimator.cancel();
            }
            if (tagsShown && tagsShowAnimator == null) {
                setChipsProgress(0.0F);
                tagsAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                tagsAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 0));
                tagsAnimator.addListener(new AnimationEndListener(this, (byte) 1));
                tagsAnimator.setDuration(320L);
                tagsAnimator.setInterpolator(Interpolators2.DECELERATE);
                tagsAnimator.start();
            }
        }
        // For example, progress 0.25 on an 800px panel translates it 600px to the right, leaving
        // 200px visible.
        panel.setTranslationX((1f - this.progress) * getPanelWidth());
        setVisibility((this.progress > 0 || touchActive) ? VISIBLE : GONE);
        invalidate();
        if (host != null) {
            host.chatFragment.contentView.invalidate();
        }
    }

    /**
     * A fling faster than 300dp/s decides by its direction, opening for a leftward (negative)
     * velocity even when progress is low. Slower releases open only when progress is past 0.5, so
     * a release at 0.6 opens and one at 0.4 closes.
     */
    public void settle(float velocity) {
        float speed = Math.abs(velocity);
        float flingThreshold = dp(300.0F);
        boolean open = speed > flingThreshold ? velocity < 0.0F : progress > 0.5F;
        float targetProgress = 0.0F;
        if (open) {
            // Rebuilds the rows before opening, because updateList skips its work while the panel
            // is closed.
            updateList();
            targetProgress = 1.0F;
        }
        animateTo(targetProgress, velocity);
        if (!open) {
            AndroidUtilities.hideKeyboard(searchField);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WeakHashMap viewCache = ViewCompatState.viewCache;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        int sideInset = 0;
        // Only the right system inset is used here. When it changes, the panel's width, padding
        // and translation are all reapplied so that progress keeps the same meaning.
        int rightInset = insets != null ? AndroidUtilities.getSystemInsets(insets.toWindowInsets(), false).right : 0;
        if (rightInset != this.rightInset) {
            this.rightInset = rightInset;
            panel.getLayoutParams().width = getPanelWidth();
            panel.setPadding(0, 0, rightInset, 0);
            panel.setTranslationX((1f - progress) * getPanelWidth());
        }
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (host != null) {
            ChatFragment3 frag = host.chatFragment;
            View anchorView = frag.getAnchorView();
            if (anchorView != null) {
                View anchorParent = (View) anchorView.getParent();
                float listRight = frag.chatListView.getWidth();
                float anchorLeft = anchorView.getX() + anchorParent.getX();
                // sideInset is the distance from the anchor view's horizontal center to the chat
                // list's right edge, plus 31dp.
                sideInset = (int) (listRight - (anchorView.getWidth() / 2f + anchorLeft) + dp(31.0F));
            }
        }
        // Content width is the free space bounded to 200–288dp. For example, 1080px minus a 100px
        // sideInset gives 980px, which is capped at 288dp.
        int newContentWidth = Math.max(dp(200.0F), Math.min(dp(288.0F), parentWidth - this.rightInset - sideInset));
        if (newContentWidth != contentWidth) {
            contentWidth = newContentWidth;
            panel.getLayoutParams().width = getPanelWidth();
            panel.setTranslationX((1f - progress) * getPanelWidth());
            // Rows are rebound because their available width has changed.
            adapter.refresh();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        WeakHashMap viewCache = ViewCompatState.viewCache;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        int newInset;
        if (insets != null) {
            // Bottom inset taken from the root window insets, or 0 before any insets are
            // available. The paddings are redone only when this value changes.
            newInset = insets.getInsets(2).bottom;
        } else {
            newInset = 0;
        }
        if (newInset != bottomInset) {
            bottomInset = newInset;
            RecyclerView topicList = this.topicList;
            View bottomFade = this.bottomFade;
            FrameLayout footer = this.footer;
            if (footer != null) {
                LayoutParams footerLp = (LayoutParams) footer.getLayoutParams();
                // With a footer, the footer sits 8dp above the inset, the fade grows to 64dp, and
                // the list's bottom padding of 66dp plus the inset lets the last row scroll clear
                // of the footer.
                footerLp.bottomMargin = dp(8.0F) + newInset;
                bottomFade.getLayoutParams().height = dp(64.0F) + newInset;
                topicList.setPadding(0, dp(4.0F), 0, dp(66.0F) + newInset);
            } else {
                bottomFade.getLayoutParams().height = dp(24.0F) + newInset;
                topicList.setPadding(0, dp(4.0F), 0, dp(8.0F) + newInset);
            }
            // Layout parameters were changed directly, so the panel needs a new layout pass for
            // them to apply.
            panel.requestLayout();
        }
        super.onLayout(changed, l, t, r, b);
    }
}
