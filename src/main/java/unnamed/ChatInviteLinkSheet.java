/*
 * Builds a full-width bottom sheet that cannot be swiped away and shows a chat's invite link.
 * Above the link sit an animated avatar, a title and a subtitle, and below it an open-chat button.
 * The constructor assembles the views, then picks the link: a public chat's username link, the
 * invite already exported in the chat info, or else a network request through revokeInviteLink.
 * Colours applied at build time are cached so onThemeChanged repaints only what changed. The
 * inviteRequested flag makes the link request one-shot for each sheet instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A bottom sheet dialog for displaying and sharing a chat invite link.
 */
public final class ChatInviteLinkSheet extends BottomSheet {

    public final InviteLinkView inviteLinkView;
    public final AvatarView avatarView;
    public final TextView openChatButton;
    public final AnimatedIconDrawable animation;

    public TLRPC.TL_chatInviteExported invite;
    /**
     * Set before the first export request is sent and never cleared here, so revokeInviteLink
     * sends at most one request per sheet.
     */
    public boolean inviteRequested;
    /**
     * Stored as given; revokeInviteLink negates it (getInputPeer(-chatId)) to address the chat as
     * a peer.
     */
    public final long chatId;
    /**
     * Last colours applied, compared in onThemeChanged to skip redundant updates. cachedColor is
     * never set by the constructor and starts at 0, so the first theme change with a non-zero
     * colour always animates the button.
     */
    public int cachedBgColor, cachedAnimColor, cachedColor;

    /**
     * Constructs a ChatInviteLinkSheet.
     *
     * @param context      The application context.
     * @param fragment     The fragment on which this sheet is shown.
     * @param chatInfo     The chat info for which the invite link is being displayed.
     * @param chatId       The id of the chat.
     * @param isBroadcast  Whether the chat is a broadcast channel.
     */
    public ChatInviteLinkSheet(Context context, BaseFragment fragment, TLRPC.ChatFull chatInfo, long chatId, boolean isBroadcast) {
        super(context, false);
        this.chatId = chatId;
        // Configure the dialog properties
        fullWidth = true;
        showHandle = false;
        // With swipe-to-dismiss off, the close button is the visible way to leave the sheet.
        allowSwipeDismiss = false;
        setBackgroundColorKey(Theme.key_dialogBackground);

        // Root layout of the sheet
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(context);
        // A FrameLayout wraps the vertical list so the close button can overlay its top end
        // instead of taking a row.
        container.addView(linearLayout);

        // Close button (X in corner)
        ImageView closeButton = new ImageView(context);
        SafeRippleDrawable closeButtonDrawable = Theme.createSelectorDrawable(
                Theme.getColor(Theme.key_iconBackground, resourceProvider), 1, -1
        );
        ColorSpec closeButtonDescription = ThemeUtils3.colorsFor(Theme.key_iconBackground);
        closeButton.setBackground(closeButtonDrawable);
        ThemeUtils3.bindBackground(closeButton, closeButtonDrawable, null, closeButtonDescription, resourceProvider);
        ThemeUtils3.setImageTint(closeButton, Theme.key_iconText, resourceProvider, PorterDuff.Mode.SRC_ATOP);
        closeButton.setImageResource(R.drawable.popup_fixed_close);
        closeButton.setOnClickListener(new ClickListener(this, (byte) 12));
        // 8dp padding on every side inside the 36dp frame leaves a 20dp area for the close icon
        // (36 - 2 × 8).
        int padding = AndroidUtilities.dp(8);
        closeButton.setPadding(padding, padding, padding, padding);
        // A 36×36dp box pinned to the top end, with margins of 6dp left, 8dp top, 8dp right and 0
        // bottom.
        container.addView(closeButton, LayoutHelper.createFrame(36, 36, Gravity.TOP | Gravity.END, 6, 8, 8, 0));

        // Main invite link view
        inviteLinkView = new InviteLinkView(context, fragment, this, true, isBroadcast);
        inviteLinkView.setPermanent(true);

        // Header avatar and branding animation
        avatarView = new AvatarView(context);
        animation = new AnimatedIconDrawable(R.raw.utyan_links, AndroidUtilities.dp(90), AndroidUtilities.dp(90), false, null);
        animation.setAlphaValue(42);
        avatarView.setAnimation(animation);

        // Configure the invite link view
        inviteLinkView.setup(0, null, false);
        inviteLinkView.setRevokeEnabled(true);
        inviteLinkView.setDelegate(new TouchCallback(this, (byte) 22));

        // Header title and subtitle
        TextView headerTitle = new TextView(context);
        headerTitle.setText(LocaleController.getString(R.string.ChatInviteLink, null));
        headerTitle.setTypeface(AndroidUtilities.getMediumTypeface());
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        headerTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        ThemeUtils3.setTextColor(headerTitle, Theme.key_title_text, null);

        TextView headerSubtitle = new TextView(context);
        headerSubtitle.setText(LocaleController.getString(
                isBroadcast ? R.string.AnyoneJoinedMessageChannel : R.string.AnyoneJoinedMessage, null
        ));
        headerSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        headerSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        ThemeUtils3.setTextColor(headerSubtitle, Theme.key_subtitle_text, null);
        // Keeps the extra spacing but scales the multiplier by 1.1; a default multiplier of 1.0
        // becomes 1.1.
        headerSubtitle.setLineSpacing(headerSubtitle.getLineSpacingExtra(), 1.1f * headerSubtitle.getLineSpacingMultiplier());

        // Open chat button for public chat links
        openChatButton = new TextView(context);
        openChatButton.setText(LocaleController.getString(R.string.OpenChat, null));
        openChatButton.setGravity(Gravity.CENTER);
        openChatButton.setEllipsize(TextUtils.TruncateAt.END);
        openChatButton.setSingleLine(true);
        openChatButton.setTypeface(AndroidUtilities.getMediumTypeface());
        openChatButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        {
            int accentColor = Theme.key_accent;
            ThemeUtils3.setTextColor(openChatButton, accentColor, null);
            int buttonRadius = AndroidUtilities.dp(8);
            // Alpha 120 out of 255 makes the accent roughly 47% opaque for the button fill.
            int translucentColor = ColorUtils2.setAlphaComponent(Theme.getColor(null, accentColor, false), 120); // accent at alpha 120
            SafeRippleDrawable buttonDrawable = Theme.createRoundRectSelector(
                    buttonRadius, buttonRadius, buttonRadius, buttonRadius, 0,
                    translucentColor,
                    translucentColor
            );
            ColorSpec buttonDescription = ThemeUtils3.colorSpecWithAlpha(accentColor, 120);
            openChatButton.setBackground(buttonDrawable);
            // Binds the drawable to the accent descriptor so the fill follows theme changes at the
            // same alpha of 120.
            ThemeUtils3.bindBackground(openChatButton, buttonDrawable, null, buttonDescription, null);
        }
        openChatButton.setLetterSpacing(0.025f);
        openChatButton.setOnClickListener(new InviteLinkClickListener(this, chatInfo, fragment, (byte) 20));

        // Arrange views in the layout
        linearLayout.addView(avatarView, LayoutHelper.newLinear(90, 90, Gravity.CENTER_HORIZONTAL, 0, 33, 0, 0));
        linearLayout.addView(headerTitle, LayoutHelper.newLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 60, 10, 60, 0));
        linearLayout.addView(headerSubtitle, LayoutHelper.newLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 28, 7, 28, 2));
        linearLayout.addView(inviteLinkView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 48dp button has a top margin of -2dp, which pulls it 2dp up under the invite link
        // view.
        linearLayout.addView(openChatButton, LayoutHelper.newLinear(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.CENTER_HORIZONTAL, 14, -2, 14, 6));

        // Scrollable container
        NestedScrollView scrollView = new NestedScrollView(context, null);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(container);
        // The scroll view becomes the sheet's content, so the column can scroll when it is taller
        // than the screen.
        customView = scrollView;

        // Configure link and visibility
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(chatId);
        // A public chat uses its username link. The open-chat button is hidden in that branch.
        if (chat != null && ChatObject.isPublic(chat)) {
            inviteLinkView.setLink("https://t.me/" + ChatObject.getPublicUsername(chat, false));
            openChatButton.setVisibility(View.GONE);
        } else if (chatInfo != null && chatInfo.exported_invite != null) {
            inviteLinkView.setLink(chatInfo.exported_invite.link);
        } else {
            // With neither link available, a new permanent link is requested. Passing false
            // forwards createNew = false to the response callback.
            revokeInviteLink(false);
        }

        // Set up dependent views and apply theme colors
        avatarView.setBackground(Theme.createCircleDrawable(AndroidUtilities.dp(90),
                Theme.colorOverrideEnabled ? Theme.overrideColor : Theme.getColor(null, Theme.key_accent, false)));
        {
            // Replaces the button background set earlier with a fresh rounded rectangle of the
            // same 8dp radius and alpha-120 accent. onThemeChanged recolours whichever drawable is
            // current.
            int radius = AndroidUtilities.dp(8);
            int color = ColorUtils2.setAlphaComponent(Theme.getColor(null, Theme.key_accent, false), 120);
            openChatButton.setBackground(Theme.createRoundRectSelector(radius, radius, radius, radius, 0,
                    color,
                    color));
        }
        int animationColor = Theme.getColor(null, Theme.key_animation_2, false);
        // The same three layer names are repainted in onThemeChanged, so a layer coloured here
        // must also be listed there.
        animation.setLayerColor(animationColor, "Top");
        animation.setLayerColor(animationColor, "Bottom");
        animation.setLayerColor(animationColor, "Center");
        inviteLinkView.refresh();

        // Set navigation bar color
        setNavigationBarColor(cachedBgColor = Theme.getColor(null, Theme.key_windowBackgroundWhite, false));
        cachedAnimColor = animationColor;
    }

    /**
     * Returns an empty list.
     */
    @Override
    public final ArrayList getItems() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    /**
     * Called when the theme changes; refreshes the colors that depend on it.
     */
    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // A failure while recolouring is logged rather than propagated, so a theme switch cannot
        // break the sheet.
        try {
            if (avatarView != null) {
                // The avatar is retinted on every call, with no comparison against a cached value.
                Theme.setDrawableTint(
                        Theme.getColor(null, Theme.key_accent, false),
                        avatarView.getBackground()
                );
            }
            int newColor = ColorUtils2.setAlphaComponent(
                    Theme.getColor(null, Theme.key_accent, false), 120
            );
            // Animates the button only when the alpha-120 accent differs from the cached colour.
            // For example, an unchanged accent skips the animation.
            if (openChatButton != null && newColor != cachedColor) {
                cachedColor = newColor;
                Theme.setDrawableColorAnimated(openChatButton.getBackground(), cachedColor, true);
            }
            int animColor = Theme.getColor(null, Theme.key_animation_2, false);
            // Repaints all three named layers only when the colour differs from cachedAnimColor.
            if (animation != null && animColor != cachedAnimColor) {
                cachedAnimColor = animColor;
                animation.setLayerColor(animColor, "Top");
                animation.setLayerColor(animColor, "Bottom");
                animation.setLayerColor(animColor, "Center");
            }
            int bgColor = Theme.getColor(null, Theme.key_windowBackgroundWhite, false);
            // Updates the navigation bar only when the white window background changes.
            if (bgColor != cachedBgColor) {
                cachedBgColor = bgColor;
                setNavigationBarColor(cachedBgColor);
            }
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    /**
     * Shows the sheet and runs a follow-up task after a short delay.
     */
    @Override
    public final void show() {
        super.show();
        // The follow-up runnable is posted 50 ms after super.show() returns rather than being run
        // inline.
        AndroidUtilities.runOnUIThread(new ShowRunnable(this, (byte) 23), 50);
    }

    /**
     * Adds theme descriptions to the set of theme keys managed by this sheet.
     */
    @Override
    public final void getThemeDescriptions(HashSet themeDescriptions) {
        themeDescriptions.add(Theme.key_dialogThemeKey);
        themeDescriptions.add(Theme.key_animation_2);
    }

    /**
     * Requests a new permanent invite link for the chat, revoking the legacy one.
     * Does nothing if a request was already made.
     */
    public final void revokeInviteLink(boolean createNew) {
        // Once a request has gone out, later calls, including the one from the constructor, return
        // without sending anything.
        if (inviteRequested) {
            return;
        }
        inviteRequested = true;

        TLRPC.TL_messages_exportChatInvite req = new TLRPC.TL_messages_exportChatInvite();
        // Asks the server to revoke the legacy permanent link while exporting the new one.
        req.legacy_revoke_permanent = true;
        // This uses currentAccount, whereas the constructor reads the chat through
        // UserConfig.selectedAccount.
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(-chatId);
        // The response goes to RevokeRequestCallback, which is given this sheet and the createNew
        // flag.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new RevokeRequestCallback(this, createNew, (byte) 9));
    }

    /**
     * Opens the ChatInviteLinksFragment for managing invite links more comprehensively.
     * Dismisses this bottom sheet and presents the new fragment.
     */
    public final void openInviteLinksFragment(TLRPC.ChatFull chatInfo, BaseFragment fragment) {
        // chatInfo must be non-null, because its id and exported_invite are read directly.
        ChatInviteLinksFragment chatInviteLinksFragment = new ChatInviteLinksFragment(chatInfo.id, 0, 0L);
        chatInviteLinksFragment.setChatInfo(chatInfo, chatInfo.exported_invite);
        fragment.presentFragment(chatInviteLinksFragment);
        // The new fragment is presented first, then the sheet closes through the superclass
        // dismiss.
        super.dismiss();
    }
}
