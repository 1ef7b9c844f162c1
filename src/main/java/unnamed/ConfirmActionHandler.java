/*
 * Packs a target, a payload, a dialog id, an account id and a kind byte into one object that
 * serves as the callback for several unrelated interfaces. Which callback makes sense depends on
 * the constructor that filled the fields, because each method casts target and payload back to the
 * types it expects. Calling a method that does not match the construction throws
 * ClassCastException. The button-click path either renames the signed-in user or a chat, updating
 * local caches before sending the request, or removes a bot from the attachment side menu. Other
 * paths build a bot-verification bottom sheet, attach a loaded image to a span, animate an avatar
 * from a bitmap, and decode a buffer into a decoder's output.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public final class ConfirmActionHandler implements ChangeListener, ClickableItem, DialogActionListener, ViewLifecycle, ResultCallback {
    /**
     * Holds the second argument of the chosen use: the last-name field, a Runnable, verifier
     * settings, a ByteBuffer, a SpanRequest, a ThumbHolder, or anything passed to the generic
     * constructor.
     */
    public final Object payload;
    /**
     * Holds the primary object each callback casts first, such as an EditText, bot, panel,
     * decoder, span holder or avatar view.
     */
    public final Object target;
    public final long dialogId;
    /**
     * Used as an account index by most paths, but run() passes it to decode as a type, and
     * onComplete uses only its sign.
     */
    public final int accountId;
    /**
     * Only onButtonClick reads this, and it tests only for zero versus any other value.
     */
    public final byte kind;

    /**
     * Kind 2 sends onButtonClick to its default branch, where dialogId is the key given to
     * getAttachBot. The Runnable may be null, since it is checked before running.
     */
    public ConfirmActionHandler(int accountId, long dialogId, TLRPC.TL_attachMenuBot bot, Runnable payload) {
        this.kind = 2;
        this.accountId  = accountId;
        this.dialogId  = dialogId;
        this.target  = bot;
        this.payload  = payload;
    }

    /**
     * Kind 0 is the rename path: target holds the first-name or title field and payload the
     * last-name field. The sign of dialogId later picks user or chat.
     */
    public ConfirmActionHandler(EditText editText, long dialogId, int accountId, EditText secondField) {
        this.kind = 0;
        this.target  = editText;
        this.dialogId  = dialogId;
        this.accountId  = accountId;
        this.payload  = secondField;
    }

    /**
     * The argument order differs from the other constructors: payload comes third and accountId
     * fourth. Nothing checks that the objects match the kind.
     */
    public ConfirmActionHandler(Object target, long dialogId, Object payload, int accountId, byte kind) {
        this.kind = kind;
        this.target  = target;
        this.dialogId  = dialogId;
        this.payload  = payload;
        this.accountId  = accountId;
    }

    /**
     * Used by showVerifierSettings, which casts target back to the panel and payload to the
     * verifier settings.
     */
    public ConfirmActionHandler(AnimatedPanel panel, int accountId, long dialogId, TL_bots.BotVerifierSettings botVerifierSettings) {
        this.kind = 1;
        this.target  = panel;
        this.accountId  = accountId;
        this.dialogId  = dialogId;
        this.payload  = botVerifierSettings;
    }

    /**
     * Used by run(), which hands dialogId and accountId to the decoder as its id and type.
     */
    public ConfirmActionHandler(MediaDecoder decoder, ByteBuffer data, long dialogId, int accountId) {
        this.kind = 4;
        this.target  = decoder;
        this.payload  = data;
        this.dialogId  = dialogId;
        this.accountId  = accountId;
    }

    /**
     * Returns true whatever the arguments are.
     */
    @Override
    public final boolean shouldInterceptSend(AnimatedPanel panel, ArrayList messages, CharSequence text, boolean isGroup, int flags, int topicId, SheetHost host, boolean isScheduled) {
        return true;
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    /**
     * Expects target to be a SpanHolder and payload the SpanRequest that started this load. The
     * result reaches the span only if that request is still the current one.
     */
    @Override
    public final void onImageLoaded(Transition2 result) {
        SpanHolder holder = (SpanHolder) this.target;
        long dialogKey = this.dialogId;
        SpanRequest request = (SpanRequest) this.payload;
        int currentAccount = this.accountId;

        boolean drawableAttached = false;
        // The presence checks and the attach run under the shared registry lock, so another thread
        // cannot swap the request or span between the check and the attach.
        synchronized (SpanRegistry.lock) {
            Spannable span = (Spannable) holder.spannableRef.get();
            // If the holder's span reference yields null, the result is dropped and nothing is
            // posted to the UI.
            if (span == null) {
                return;
            }

            // Identity comparison: if a newer request has replaced this one for the same key, this
            // older result is discarded.
            if (holder.requests.get(dialogKey) != request) {
                return;
            }

            // Only a DetachableSpan that is not detached receives the drawable. Any other
            // Spannable skips the attach, but the UI update is still posted, with the flag left
            // false.
            if (span instanceof DetachableSpan) {
                DetachableSpan detachable = (DetachableSpan) span;
                if (!detachable.detached) {
                    SpanRegistry.attach(span, currentAccount, (ImageDrawable) result.image);
                    drawableAttached = true;
                }
            }
        }
        // Posted outside the lock, so UI work never runs while the lock is held. The flag tells
        // the runnable whether the drawable was attached.
        AndroidUtilities.runOnUIThread(new SpanUpdateRunnable(holder, dialogKey, request, currentAccount, drawableAttached, result));
    }

    /**
     * Returns false only for an empty chat list. It returns true once a peer exists, even when
     * there is no activity and nothing is shown.
     */
    @Override
    public final boolean showVerifierSettings(AnimatedPanel panel, ArrayList chats, CharSequence text, boolean isGroup, boolean isScheduled, int topMessageId, int userId, SheetHost host) {
        AnimatedPanel self = (AnimatedPanel) this.target;
        TL_bots.BotVerifierSettings settings = (TL_bots.BotVerifierSettings) this.payload;

        if (chats.isEmpty()) {
            return false;
        }

        // Only the first selected peer is used; any further entries are ignored.
        DialogKey dialogKey = (DialogKey) chats.get(0);
        long peerId = dialogKey.id;
        Activity activity = self.getParentActivity();
        // The callback is created before the activity check, but it is used only if a dialog
        // opens.
        BotVerifierCallback verifierCallback = new BotVerifierCallback(host, self, peerId, this.accountId);
        if (activity == null) {
            return true;
        }

        MessagesController.getInstance(this.accountId).getUser(this.dialogId);

        TLObject peerObject = null;
        String peerTitle = "";
        TLRPC.User userCopy = null;
        TLRPC.Chat chatCopy = null;

        // A non-negative peerId is a user, and a negative one is a chat looked up by its negation.
        // For example, -100 looks up chat 100.
        boolean isUserPeer = peerId >= 0;
        boolean sameIcon;
        if (isUserPeer) {
            TLRPC.User user = MessagesController.getInstance(this.accountId).getUser(peerId);
            peerObject = user;
            String shortName = UserUtils.getShortFirstName(user);
            peerTitle = shortName;
            userCopy = user;
            sameIcon = user.bot_verification_icon == settings.icon;
        } else {
            TLRPC.Chat chat = MessagesController.getInstance(this.accountId).getChat(-peerId);
            peerObject = chat;
            String title = "";
            if (chat != null) {
                title = chat.title;
            }
            peerTitle = title;
            chatCopy = chat;
            // A missing chat counts as not carrying the icon, so the sheet below is built with an
            // empty title.
            sameIcon = chat != null && chat.bot_verification_icon == settings.icon;
        }

        // The peer already carries this verifier's icon
        if (sameIcon) {
            // The separate verifier dialog takes over, and the custom sheet below is not built.
            BotVerifierDialogs.showBotVerifierDialog(activity, this.accountId, this.dialogId, peerId, settings, verifierCallback);
            return true;
        }

        // Builds a vertical sheet: a peer row, a title, a subtitle, a description field, an
        // optional helper line and a continue button.
        BottomSheet dialog = Interpolation2.createDialog(activity, true, 1, null);
        LinearLayout root = ViewUtils2.createLinearLayout(activity, 1);
        root.setPadding(AndroidUtilities.dp(16.0f), AndroidUtilities.dp(20.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(8.0f));
        root.setClipChildren(false);
        root.setClipToPadding(false);

        // Peer row layout: the 28dp avatar sits at the left edge. The 20dp emoji starts at 34dp,
        // leaving a 6dp gap, and ends at 54dp. The name starts at 57dp, vertically centred
        // (gravity 19).
        FrameLayout avatarFrame = new FrameLayout(activity);
        int avatarSize = AndroidUtilities.dp(28.0f);
        int avatarHeight = AndroidUtilities.dp(28.0f);
        int colorIndex = Theme.backgroundKey;
        ShapeDrawable shapeDrawable = Theme.createCircleDrawable(avatarSize, avatarHeight, Theme.getColor(null, colorIndex, false));
        ColorSpec colorSet = ThemeUtils3.colorsFor(colorIndex);
        avatarFrame.setBackground(shapeDrawable);
        ThemeUtils3.bindBackground(avatarFrame, shapeDrawable, colorSet, null, null);

        BackupImageView previewAvatar = new BackupImageView(activity);
        previewAvatar.setRoundRadius(AndroidUtilities.dp(28.0f));
        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setInfo(peerObject);
        previewAvatar.setForObject(peerObject, avatarDrawable);
        avatarFrame.addView(previewAvatar, LayoutHelper.createFrame(28, 28, 51));

        BackupImageView emojiOverlay = new BackupImageView(activity);
        // SRC_IN tints the emoji's visible pixels with the theme colour while keeping its shape.
        emojiOverlay.setEmojiColorFilter(new PorterDuffColorFilter(Theme.getColor(null, Theme.emojiColorKey, false), PorterDuff.Mode.SRC_IN));
        emojiOverlay.setAnimatedEmojiDrawable(EmojiCache.getDrawable(this.accountId, settings.icon, null, 3));
        avatarFrame.addView(emojiOverlay, LayoutHelper.createFrame(20, 20.0f, 19, 34.0f, 0.0f, 0.0f, 0.0f));

        AnimatedTextView peerNameView = new AnimatedTextView(activity);
        ThemeUtils3.setViewColor(peerNameView, Theme.textColorKey, null);
        peerNameView.setTextSize(13);
        peerNameView.setEllipsizeByGradient(true);
        peerNameView.setTextAnimated(peerTitle, false);
        peerNameView.setWidthWrapContent(true);
        avatarFrame.addView(peerNameView, LayoutHelper.createFrame(-2, -2.0f, 19, 57.0f, 0.0f, 10.0f, 0.0f));

        root.addView(avatarFrame, LayoutHelper.createLinearMargins(-2, -2, 1, 16, 0, 16, 0));

        TextView titleView = new TextView(activity);
        int subtitleColor = Theme.subtitleColorKey;
        ThemeUtils3.setTextColor(titleView, subtitleColor, null);
        titleView.setTextSize(1, 20.0f);
        titleView.setGravity(17);
        // The order of checks matters: bot users are tested before other users. Anything that is
        // neither a user nor a broadcast channel, including a null chat, gets the last string.
        if (UserUtils.isBot(userCopy)) {
            titleView.setText(LocaleController.getString(2131752642, null));
        } else if (userCopy != null) {
            titleView.setText(LocaleController.getString(2131752635, null));
        } else if (ChatObject.isChannelAndNotMegaGroup(chatCopy)) {
            titleView.setText(LocaleController.getString(2131752641, null));
        } else {
            titleView.setText(LocaleController.getString(2131752637, null));
        }
        titleView.setTypeface(AndroidUtilities.getTypeface());
        root.addView(titleView, LayoutHelper.createLinear(24.0f, 21.0f, 24.0f, 8.33f, -1, -2));

        TextView subtitleView = new TextView(activity);
        ThemeUtils3.setTextColor(subtitleView, subtitleColor, null);
        subtitleView.setTextSize(1, 14.0f);
        subtitleView.setGravity(17);
        NotificationCenter.applyTextStyle(subtitleView);
        // The peer title is inserted into the string and its tags are converted. It is then
        // formatted with the subtitle's own font metrics, so inline elements match the text
        // height.
        String subtitle = LocaleController.getStringWithArgs(2131752636, null, null, peerTitle);
        CharSequence html = AndroidUtilities.replaceTags(subtitle);
        Paint paint = subtitleView.getPaint();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        CharSequence formatted = CommentFormatter.format(html, metrics, false, null, 0);
        subtitleView.setText(formatted);
        root.addView(subtitleView, LayoutHelper.createLinear(24.0f, 0.0f, 24.0f, 22.0f, -1, -2));

        // The same limit feeds the max-length watcher and the save listener, so typing and saving
        // enforce one bound.
        int maxLength = MessagesController.getInstance(this.accountId).store.config.getLimit();
        EditTextBoldCursor editText = new EditTextBoldCursor(activity);
        BottomEditTextLayout inputLayout = new BottomEditTextLayout(activity, null);
        inputLayout.setForceForceUseCenter(true);
        inputLayout.setText(LocaleController.getString(2131752640, null));
        inputLayout.setLeftPadding(AndroidUtilities.dp(2.0f));

        ThemeUtils3.setTextColor(editText, subtitleColor, null);
        editText.setCursorSize(AndroidUtilities.dp(20.0f));
        editText.setCursorWidth(1.5f);
        editText.setBackground(null);
        editText.setTextSize(1, 18.0f);
        editText.setMaxLines(15);
        editText.setInputType(180225);
        editText.setTypeface(Typeface.DEFAULT);
        editText.setSelectAllOnFocus(true);
        ThemeUtils3.setCursorColor(editText, Theme.cursorColorKey, null);
        ThemeUtils3.setHandleColor(editText, 36, Theme.handleColorKey, null);
        // Gravity 5 (right) for right-to-left locales and 3 (left) otherwise.
        editText.setGravity(LocaleController.isRTL ? 5 : 3);
        editText.setOnFocusChangeListener(new FocusChangeListener(inputLayout, editText, (byte) 0));
        inputLayout.setEditText(editText);
        inputLayout.addView(editText, LayoutHelper.createFrame(-1, -2.0f, 48, 12.0f, 4.0f, 12.0f, 4.0f));
        root.addView(inputLayout, LayoutHelper.createLinear(-1, -2));

        editText.addTextChangedListener(new EmptyTextWatcher());
        // The max-length watcher gets the field, the limit and the layout, so it can react when
        // the text passes the limit.
        editText.addTextChangedListener(new MaxLengthTextWatcher(editText, maxLength, inputLayout));

        // Three cases. With no description and no permission to edit, the field is hidden. With no
        // description but permission, it is empty and editable. With a description, it is
        // prefilled and locked if editing is not allowed.
        TLRPC.TL_textWithEntities customDescription = settings.custom_description;
        if (customDescription == null || TextUtils.isEmpty(customDescription.text)) {
            if (!settings.can_modify_custom_description) {
                inputLayout.setVisibility(8);
            }
        } else {
            editText.setText(settings.custom_description.text);
            if (!settings.can_modify_custom_description) {
                editText.setEnabled(false);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }
        }

        // Helper text appears only when the description is editable, with different wording for
        // users and chats. Otherwise a 12dp spacer keeps a gap above the button.
        if (settings.can_modify_custom_description) {
            TextView helperView = new TextView(activity);
            ThemeUtils3.setTextColor(helperView, Theme.hintColorKey, null);
            helperView.setTextSize(1, 12.0f);
            int helperRes = isUserPeer ? 2131752639 : 2131752638;
            helperView.setText(LocaleController.getString(helperRes, null));
            helperView.setPadding(AndroidUtilities.dp(14.0f), AndroidUtilities.dp(7.0f), AndroidUtilities.dp(14.0f), AndroidUtilities.dp(27.0f));
            root.addView(helperView, LayoutHelper.createLinearWidth(-2.0f, -1));
        } else {
            root.addView(new View(activity), LayoutHelper.createLinearWidth(12.0f, -1));
        }

        ActionButton continueButton = new ActionButton(null, activity, true);
        // The button reuses the title text chosen above for the peer type.
        continueButton.setTitle(titleView.getText(), false, true);
        root.addView(continueButton, LayoutHelper.createLinear(-1, 48));

        dialog.customView = root;
        ActionButton actionButton = continueButton;
        // The listener receives the settings, field, limit, ids, sheet and callback, so the save
        // logic runs there rather than in this class.
        actionButton.setOnClickListener(new SaveClickListener(continueButton, settings, editText, maxLength, inputLayout, this.accountId, this.dialogId, peerId, dialog, verifierCallback));
        dialog.dimBehind = true;
        // The sheet can be dismissed without saving, in which case the listener never runs.
        dialog.cancelable = true;
        dialog.show();

        return true;
    }

    @Override
    public final boolean canHandleAction(AnimatedPanel panel) {
        return false;
    }

    @Override
    public final void onButtonClick(AlertDialog dialog, int which) {
        byte kind = this.kind;
        Object curKind = this.payload;
        Object object = this.target;
        long dialogId = this.dialogId;
        int accountId = this.accountId;
        // kind 0 renames a user or chat; the rest removes a bot from the side menu
        switch (kind) {
            case 0: {
                int topicId;
                EditText editTextl = (EditText) object;
                EditText editTextl2 = (EditText) curKind;
                topicId = 3;
                // Returns without dismissing the dialog when the field has no text object.
                if (editTextl.getText() == null) {
                    return;
                }
                // Positive ids rename a user. Zero and negative ids take the chat branch, looking
                // up the chat by the negated id.
                if (dialogId > 0) {
                    TLRPC.User user = MessagesController.getInstance(accountId).getUser(dialogId);
                    String text = editTextl.getText().toString();
                    String last = editTextl2.getText().toString();
                    String firstName = user.first_name;
                    String lastName = user.last_name;
                    // A null stored last name counts as empty. A user with a matching first name,
                    // a null last name and an empty last-name field is treated as unchanged, and
                    // the dialog just closes.
                    if (lastName == null) {
                        lastName = "";
                    }
                    if ((firstName != null ? firstName : "").equals(text) && lastName.equals(last)) {
                        dialog.dismiss();
                        return;
                    }
                    TL_account.updateProfile req = new TL_account.updateProfile();
                    req.flags = 3;
                    req.first_name = text;
                    // The cached user is updated before the request is sent, so screens refreshed
                    // by the notifications below already show the new names.
                    user.first_name = text;
                    req.last_name = last;
                    user.last_name = last;
                    // The record for the signed-in user id also gets the new names. Then the
                    // config is saved, notifications are posted, and the server request goes out
                    // with its own callback.
                    TLRPC.User currentUser = MessagesController.getInstance(accountId).getUser(UserConfig.getInstance(accountId).getClientUserId());
                    if (currentUser != null) {
                        currentUser.first_name = req.first_name;
                        currentUser.last_name = req.last_name;
                    }
                    UserConfig.getInstance(accountId).saveConfig(true);
                    NotificationCenter.getInstance(accountId).post(47);
                    NotificationCenter.getInstance(accountId).post(2, 1);
                    ConnectionsManager.getInstance(accountId).sendRequest(req, new ProfileUpdateCallback((byte) 2));
                    NotificationCenter.getGlobalInstance().post(296, topicId, Long.valueOf(dialogId));
                } else {
                    long chatId = -dialogId;
                    TLRPC.Chat chat = MessagesController.getInstance(accountId).getChat(chatId);
                    String text2 = editTextl.getText().toString();
                    // A null title never equals the field text, so a chat without a title is
                    // always renamed.
                    if (chat.title != null && chat.title.equals(text2)) {
                        dialog.dismiss();
                        return;
                    }
                    // The cached title changes before updateChatTitle, and the notification lets
                    // open views redraw from the cache.
                    chat.title = text2;
                    NotificationCenter.getInstance(accountId).post(2, 16);
                    MessagesController.getInstance(accountId).updateChatTitle(chatId, text2, null);
                    NotificationCenter.getGlobalInstance().post(296, topicId, Long.valueOf(dialogId));
                }
                // Reached after either branch has sent its change. The two unchanged cases dismiss
                // and return earlier.
                dialog.dismiss();
                return;
            }
            default: {
                // Every non-zero kind lands here and casts target to an attach-menu bot and
                // payload to a Runnable.
                TLRPC.TL_attachMenuBot bot = (TLRPC.TL_attachMenuBot) object;
                Runnable callback = (Runnable) curKind;
                TLRPC.TL_messages_toggleBotInAttachMenu req2 = new TLRPC.TL_messages_toggleBotInAttachMenu();
                req2.bot = MessagesController.getInstance(accountId).getAttachBot(dialogId);
                // Setting enabled to false asks the server to remove the bot from the attachment
                // menu. The bot is looked up by dialogId.
                req2.enabled = false;
                ConnectionsManager.getInstance(accountId).sendRequest(req2, new AccountRequestDelegate(accountId, (byte) 0), 66);
                // The local flag is cleared and listeners are told right away, without waiting for
                // the server reply. This branch does not dismiss the dialog.
                bot.show_in_side_menu = false;
                NotificationCenter.getInstance(accountId).post(303);
                // The static enabled flag is passed to updateAttachMenu as 1 or 0, along with the
                // dialog id.
                AccountInstance.getInstance(accountId).updateAttachMenu(AccountInstance.attachMenuEnabled ? 1 : 0, dialogId);
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }

    @Override
    public final void onComplete(final Object messages) {
        AvatarView view = (AvatarView) this.target;
        ThumbHolder thumb = (ThumbHolder) this.payload;

        if (messages == null) {
            return;
        }

        Pair pair = (Pair) messages;
        Long dialogId = (Long) pair.first;
        // A result for a different dialog id is stale and is ignored without invalidating the
        // view.
        if (dialogId.longValue() != this.dialogId) {
            return;
        }

        Drawable drawable = thumb.drawable;
        if (drawable instanceof AnimatedDrawable) {
            AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;
            Bitmap bitmap = (Bitmap) pair.second;

            int duration;
            // Only the sign of accountId matters here: zero or positive gives 100, negative gives
            // -100.
            if (this.accountId >= 0) {
                duration = 100;
            } else {
                duration = -100;
            }

            animatedDrawable.startAnimation(duration, AvatarView.prepareBitmap(bitmap));
            animatedDrawable.setOwner(view.ownerView);
        }

        // Runs whenever the ids match, even when the thumb's drawable is not animated.
        view.invalidate();
    }

    @Override
    public final void run() throws ProcessingException {
        MediaDecoder decoder = (MediaDecoder) this.target;
        ByteBuffer source = (ByteBuffer) this.payload;
        long id = this.dialogId;
        int type = this.accountId;
        decoder.output.set(((ChatRequestHandler) decoder.handler).decode(id, type, source));
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onError(TLRPC.TL_error error) {
    }

}
