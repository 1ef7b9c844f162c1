/*
 * Shows the details of one message in a RecyclerListView. Position 0 is a spacer, and every other
 * position is a detail row whose content is chosen by comparing the position with the row indices
 * held in the shared MessageInfoModel. bindRow formats the value for the matching field, shows it
 * under a localized title, and appends the same value to model.rowValues. The model supplies the
 * row count, the flags and the row indices. bindRow also writes the resolved sender back into it
 * as fromUser or fromChat.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class MessageInfoAdapter extends RecyclerListView.SelectionAdapter {
    public final MessageInfoModel model;
    public final Context context;

    public MessageInfoAdapter(MessageInfoModel model, Context context) {
        super();
        this.model = model;
        this.context = context;
        // rowValues gets one entry per bindRow call, in the order rows are bound, so it starts
        // empty here.
        model.rowValues = new ArrayList<>();
    }

    @Override
    public final boolean isRowVisible(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Position 0, the spacer, always counts as visible. Any other position counts only if it
        // equals one of the detail row indices listed below. When hasMessageRow is false, the
        // message comparison becomes 0, which is already covered.
        if (position != 0) {
            MessageInfoModel messageInfoModel = this.model;
            if (position != (messageInfoModel.hasMessageRow ? 1 : 0) && position != messageInfoModel.captionRow && position != messageInfoModel.chatRow && position != messageInfoModel.fromRow && position != messageInfoModel.idRow && position != messageInfoModel.dateRow && position != messageInfoModel.editedRow && position != messageInfoModel.replyRow && position != messageInfoModel.forwardRow && position != messageInfoModel.botRow && position != messageInfoModel.viaRow && position != messageInfoModel.paymentRow && position != messageInfoModel.filePathRow && position != messageInfoModel.fileSizeRow && position != messageInfoModel.authorRow && position != messageInfoModel.scheduledRow && position != messageInfoModel.mimeTypeRow && position != messageInfoModel.viewsRow && position != messageInfoModel.forwardsRow && position != messageInfoModel.restrictionRow) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        // rowCount comes from the model and includes the spacer at position 0.
        return this.model.rowCount;
    }

    @Override
    public final int getItemViewType(int i) {
        // Only two view types exist: 0 for the spacer at position 0 and 6 for every detail row.
        // These are the two types createViewHolder builds.
        return i == 0 ? 0 : 6;
    }

    @Override
    public final void bindRow(ViewHolder holder, int i) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            // The spacer is only ever at position 0, where it gets a fixed 6dp height.
            if (i == 0) {
                SpacerView spacerView = (SpacerView) holder.itemView;
                spacerView.setHeight(AndroidUtilities.dp(6.0f));
            }
        } else if (viewType != 6) {
        } else {
            DetailRowView detailRowView = (DetailRowView) holder.itemView;
            MessageInfoModel messageInfoModel = this.model;
            // With hasMessageRow false this compares with 0. Position 0 has view type 0 and never
            // reaches this branch, so the message row is then effectively absent.
            if (i == (messageInfoModel.hasMessageRow ? 1 : 0)) {
                String messageText = messageInfoModel.messageObject.messageText.toString();
                // The model's multilineMessage flag decides whether long message text wraps.
                detailRowView.setMultilineDetail(this.model.multilineMessage);
                detailRowView.setTextAndValue(messageText, LocaleController.getString(R.string.Message, "Message"), true);
                this.model.rowValues.add(messageText);
            } else if (i == messageInfoModel.captionRow) {
                String captionText = messageInfoModel.messageObject.caption.toString();
                detailRowView.setMultilineDetail(this.model.multilineMessage);
                detailRowView.setTextAndValue(captionText, LocaleController.getString(R.string.Caption, "Caption"), true);
                this.model.rowValues.add(captionText);
            } else {
                // detail starts empty. Several rows use it as an empty suffix, the payment row
                // replaces it with the checkout name, and the size row replaces it with image or
                // video dimensions.
                String detail = "";
                if (i == messageInfoModel.chatRow) {
                    // The title, an optional @username and the id each go on their own line. For
                    // example, title News, username news and id 42 give "News\n@news\n42".
                    String chatText = this.model.chat.title + (this.model.chat.username != null ? "\n@" + this.model.chat.username : "") + "\n" + this.model.chat.id;
                    detailRowView.setMultilineDetail(true);
                    int titleRes = R.string.EventLogFilterGroupInfo;
                    String titleKey = "EventLogFilterGroupInfo";
                    MessageInfoModel chatModel = this.model;
                    // The channel title is used only when isChannel is set and isMegagroup is not.
                    // In every other case the group title is kept.
                    if (!chatModel.isMegagroup && chatModel.isChannel) {
                        int channelTitleRes = R.string.EventLogFilterChannelInfo;
                        titleKey = "EventLogFilterChannelInfo";
                        titleRes = channelTitleRes;
                    }
                    detailRowView.setTextAndValue(chatText, LocaleController.getString(titleRes, titleKey), true);
                    // Only the bare chat title is stored, not the multi-line text that is shown.
                    this.model.rowValues.add(this.model.chat.title);
                } else if (i == messageInfoModel.idRow) {
                    // detail is still empty here, so this only turns the id into a string.
                    String idText = this.model.messageObject.getId() + detail;
                    detailRowView.setTextAndValue(idText, "Id", true);
                    this.model.rowValues.add(idText);
                } else if (i == messageInfoModel.dateRow) {
                    // message.date is in seconds. Multiplying by the long 1000L gives milliseconds
                    // without int overflow.
                    String dateText = LocaleController.getInstance().getDateTimeFormat().format(this.model.messageObject.message.date * 1000L);
                    detailRowView.setTextAndValue(dateText, LocaleController.getString(R.string.Date, "Date"), true);
                    this.model.rowValues.add(dateText);
                } else if (i == messageInfoModel.fromRow) {
                    // Stays the localized No when no sender peer is found and there is no post
                    // author.
                    String fromText = LocaleController.getString(R.string.No, "No");
                    TLRPC.Message message = this.model.messageObject.message;
                    if ((message != null ? message.from_id : null) != null) {
                        long senderId = this.model.messageObject.getSenderId();
                        MessageInfoModel senderModel = this.model;
                        // The sender is looked up in the account given by accountForSender. A User
                        // or Chat result is cached on the model. Any other result, including null,
                        // leaves fromText as No.
                        TLObject sender = MessagesController.getInstance(MessageInfoModel.accountForSender(messageInfoModel)).getUserOrChat(senderId);
                        if (sender instanceof TLRPC.User) {
                            senderModel.fromUser = (TLRPC.User) sender;
                            fromText = UserUtils.getFullDisplayName(senderModel.fromUser) + (this.model.fromUser.username != null ? "\n@" + this.model.fromUser.username : "") + "\n" + this.model.fromUser.id;
                        } else if (sender instanceof TLRPC.Chat) {
                            senderModel.fromChat = (TLRPC.Chat) sender;
                            fromText = MathUtils.appendAndBuild(new StringBuilder().append(this.model.fromChat.title).append(this.model.fromChat.username != null ? "\n@" + this.model.fromChat.username : "").append("\n"), this.model.fromChat.id, "\n");
                        }
                    } else {
                        String postAuthor = message.post_author;
                        if (postAuthor != null) {
                            // Line breaks are removed so the author name shows as one joined line.
                            postAuthor = postAuthor.replace("\n", "");
                        }
                        if (postAuthor != null) {
                            fromText = postAuthor;
                        }
                    }
                    detailRowView.setMultilineDetail(true);
                    detailRowView.setTextAndValue(fromText, LocaleController.getString(R.string.From, "From"), true);
                    this.model.rowValues.add(fromText);
                } else if (i == messageInfoModel.editedRow) {
                    int editDate = messageInfoModel.messageObject.message.edit_date;
                    // An edit_date of 0 means never edited and shows No. Otherwise seconds are
                    // converted to milliseconds, as in the date row.
                    String editedText = editDate == 0 ? LocaleController.getString(R.string.No, "No") : LocaleController.getInstance().getDateTimeFormat().format(editDate * 1000L);
                    String editedTitle = LocaleController.getString(R.string.EditedMessage, null);
                    // Capitalises the first character of the localized title, which requires that
                    // string to be non-empty.
                    String substring = editedTitle.substring(0, 1);
                    String upperCase = substring.toUpperCase();
                    detailRowView.setTextAndValue(editedText, upperCase + editedTitle.substring(1), true);
                    this.model.rowValues.add(editedText);
                } else if (i == messageInfoModel.scheduledRow) {
                    int scheduleDate = messageInfoModel.scheduleDate;
                    // A scheduleDate of 0 shows No. Any other value goes straight to
                    // formatDateTime.
                    String scheduledText = scheduleDate == 0 ? LocaleController.getString(R.string.No, "No") : LocaleController.formatDateTime(scheduleDate);
                    detailRowView.setTextAndValue(scheduledText, LocaleController.getString(R.string.MessageScheduledOn, null), true);
                    this.model.rowValues.add(scheduledText);
                } else if (i == messageInfoModel.viewsRow) {
                    String viewsText = String.valueOf(messageInfoModel.messageObject.message.views);
                    detailRowView.setTextAndValue(viewsText, LocaleController.getString(R.string.MsgViews, null), true);
                    this.model.rowValues.add(viewsText);
                } else if (i == messageInfoModel.forwardsRow) {
                    String forwardsText = String.valueOf(messageInfoModel.messageObject.message.forwards);
                    detailRowView.setTextAndValue(forwardsText, LocaleController.getString(R.string.Shared, null), true);
                    this.model.rowValues.add(forwardsText);
                } else if (i == messageInfoModel.restrictionRow) {
                    ArrayList<TLRPC.RestrictionReason> reasons = messageInfoModel.messageObject.message.restriction_reason;
                    StringBuilder builder = new StringBuilder();
                    int size = reasons.size();
                    // reasonTitle is overwritten by each reason, so the row title ends up as the
                    // last reason's text. With an empty list it stays Restriction.
                    String reasonTitle = "Restriction";
                    int index = 0;
                    while (index < size) {
                        TLRPC.RestrictionReason restrictionReason = reasons.get(index);
                        index++;
                        reasonTitle = restrictionReason.reason;
                        builder.append(reasonTitle);
                        builder.append("-");
                        builder.append(restrictionReason.platform);
                        // No separator after the element whose first index is the last position.
                        // For example, reasons (r1, ios) and (r2, all) give "r1-ios, r2-all",
                        // titled r2.
                        if (reasons.indexOf(restrictionReason) != reasons.size() - 1) {
                            builder.append(", ");
                        }
                    }
                    detailRowView.setTextAndValue(builder, reasonTitle, true);
                    this.model.rowValues.add(builder.toString());
                } else if (i == messageInfoModel.forwardRow) {
                    String forwardText = LocaleController.getString(R.string.No, "No");
                    // Entered for either test, but the text is only built when fwd_from is
                    // non-null. Otherwise the row stays No.
                    if (MessageObject.isForwardedMessage(this.model.messageObject.message) || this.model.messageObject.message.fwd_from != null) {
                        String forwardedName = this.model.messageObject.getForwardedName();
                        MessageInfoModel forwardModel = this.model;
                        TLRPC.MessageFwdHeader messageFwdHeader = forwardModel.messageObject.message.fwd_from;
                        if (messageFwdHeader != null) {
                            TLRPC.Peer peer = messageFwdHeader.from_id;
                            String username;
                            long id;
                            // The peer kind picks which lookup to use. A peer that is not found,
                            // or an unknown peer kind, leaves the username null and the id 0, and
                            // both lines are then left out below.
                            if (peer instanceof TLRPC.TL_peerChannel) {
                                TLRPC.Chat channel = MessagesController.getInstance(MessageInfoModel.accountForForwardChannel(forwardModel)).getChat(this.model.messageObject.message.fwd_from.from_id.channel_id);
                                if (channel != null) {
                                    username = channel.username;
                                    if (username == null) {
                                        username = null;
                                    }
                                    id = channel.id;
                                } else {
                                    username = null;
                                    id = 0L;
                                }
                            } else if (peer instanceof TLRPC.TL_peerChat) {
                                TLRPC.Chat group = MessagesController.getInstance(MessageInfoModel.accountForForwardChat(forwardModel)).getChat(this.model.messageObject.message.fwd_from.from_id.chat_id);
                                if (group != null) {
                                    username = group.username;
                                    if (username == null) {
                                        username = null;
                                    }
                                    id = group.id;
                                } else {
                                    username = null;
                                    id = 0L;
                                }
                            } else if (peer instanceof TLRPC.TL_peerUser) {
                                TLRPC.User user = MessagesController.getInstance(MessageInfoModel.accountForForwardUser(forwardModel)).getUser(this.model.messageObject.message.fwd_from.from_id.user_id);
                                if (user != null) {
                                    username = user.username;
                                    if (username == null) {
                                        username = null;
                                    }
                                    id = user.id;
                                } else {
                                    username = null;
                                    id = 0L;
                                }
                            } else {
                                username = null;
                                id = 0L;
                            }
                            detailRowView.setMultilineDetail(true);
                            StringBuilder fromBuilder = new StringBuilder(LocaleController.getString(R.string.From, "From"));
                            fromBuilder.append(" ");
                            fromBuilder.append(forwardedName);
                            fromBuilder.append(username != null ? "\n@".concat(username) : "");
                            // The id line is added only when a peer was resolved to a nonzero id.
                            // Otherwise the empty detail is appended.
                            fromBuilder.append(id != 0 ? MathUtils.withPrefix(id, "\n") : detail);
                            String fromText = fromBuilder.toString();
                            TLRPC.Message forwardedMessage = this.model.messageObject.message;
                            // The original forward date is added on its own line only when it
                            // differs from this message's date.
                            if (forwardedMessage.date != forwardedMessage.fwd_from.date) {
                                StringBuilder dateBuilder = new StringBuilder(fromText);
                                dateBuilder.append('\n');
                                dateBuilder.append(LocaleController.getInstance().getDateTimeFormat().format(this.model.messageObject.message.fwd_from.date * 1000L));
                                fromText = dateBuilder.toString();
                            }
                            forwardText = fromText;
                        }
                    }
                    detailRowView.setTextAndValue(forwardText, LocaleController.getString(R.string.IncludeForward, null), true);
                    this.model.rowValues.add(forwardText);
                } else if (i == messageInfoModel.replyRow) {
                    String replyText = LocaleController.getString(R.string.No, null);
                    if (this.model.messageObject.isReply()) {
                        long replySenderId = this.model.messageObject.replyMessageObject.getSenderId();
                        // The display name is resolved through the currently selected account,
                        // while the username lookup goes through accountForReply.
                        String replyName = DialogObject.getPeerName(UserConfig.selectedAccount, replySenderId);
                        String replyUsername = DialogObject.getUsername(MessagesController.getInstance(MessageInfoModel.accountForReply(this.model)).getUserOrChat(replySenderId));
                        detailRowView.setMultilineDetail(true);
                        // An empty username drops the @ line. The sender id always ends the text.
                        replyText = ListUtils.builderOf(replyName).append(!replyUsername.isEmpty() ? "\n@".concat(replyUsername) : detail).append("\n").append(replySenderId).toString();
                    }
                    detailRowView.setTextAndValue(replyText, LocaleController.getString(R.string.IsReply, "IsReply"), true);
                    this.model.rowValues.add(replyText);
                } else if (i == messageInfoModel.botRow) {
                    // The bot row always shows the localized No.
                    String botText = LocaleController.getString(R.string.No, "No");
                    detailRowView.setTextAndValue(botText, LocaleController.getString(R.string.Bot, "Bot"), true);
                    this.model.rowValues.add(botText);
                } else if (i == messageInfoModel.viaRow) {
                    // With a via user the text is the full name, then @username, then the id when
                    // nonzero. Without one, for example, viaUsername bot and viaId 5 give
                    // "@bot\n5".
                    String viaText = this.model.viaUser != null ? UserUtils.getFullDisplayName(this.model.viaUser) + "\n@" + this.model.viaUsername + (this.model.viaId != 0L ? "\n" + this.model.viaId : detail) : "@" + this.model.viaUsername + (this.model.viaId != 0L ? "\n" + this.model.viaId : detail);
                    detailRowView.setMultilineDetail(true);
                    detailRowView.setTextAndValue(viaText, "Via", true);
                    this.model.rowValues.add(viaText);
                } else if (i == messageInfoModel.paymentRow) {
                    // detail stays empty unless the message has a checkout name.
                    if (messageInfoModel.messageObject.getCheckoutName() != null) {
                        detail = this.model.messageObject.getCheckoutName();
                    }
                    detailRowView.setMultilineDetail(true);
                    detailRowView.setTextAndValue(detail, LocaleController.getString(R.string.PaymentCheckoutName, "PaymentCheckoutName"), true);
                    this.model.rowValues.add(detail);
                } else if (i == messageInfoModel.filePathRow) {
                    if (messageInfoModel.messageObject.getDocument() != null) {
                        FileLoader.prepareDocument(this.model.messageObject.getDocument(), null);
                    }
                    FileLoader.getInstance(MessageInfoModel.accountForFilePath(this.model));
                    File file = FileLoader.getPathToMessage(this.model.messageObject.message, false, true);
                    // Falls back to attachPath when the cached path is missing or is not a regular
                    // file. An empty or null attachPath keeps the cached path even if it does not
                    // exist.
                    if (!file.exists() || !file.isFile()) {
                        String attachPath = this.model.messageObject.message.attachPath;
                        if (attachPath != null && attachPath.length() > 0) {
                            file = new File(this.model.messageObject.message.attachPath);
                        }
                    }
                    detailRowView.setMultilineDetail(true);
                    String absolutePath = file.getAbsolutePath();
                    detailRowView.setTextAndValue(absolutePath, LocaleController.getString(R.string.AttachDocument, "AttachDocument"), false);
                    this.model.rowValues.add(absolutePath);
                } else if (i == messageInfoModel.fileSizeRow) {
                    // The size is taken from three sources in order: the document's declared size,
                    // then the length of the file on disk (cached path or attachPath), then
                    // knownFileSize for messages of type 1.
                    long size = 0;
                    if (messageInfoModel.messageObject.getDocument() != null) {
                        size = this.model.messageObject.getDocument().size;
                    }
                    FileLoader.getInstance(MessageInfoModel.accountForFileSize(this.model));
                    File sizeFile = FileLoader.getPathToMessage(this.model.messageObject.message, false, true);
                    // The on-disk length is checked only when the document gave no positive size.
                    if (size <= 0) {
                        if (!sizeFile.exists()) {
                            String attachPath = this.model.messageObject.message.attachPath;
                            if (attachPath != null && attachPath.length() > 0) {
                                sizeFile = new File(this.model.messageObject.message.attachPath);
                            }
                        }
                        if (sizeFile.exists()) {
                            size = (int) sizeFile.length();
                        }
                    }
                    if (size <= 0) {
                        MessageInfoModel sizeModel = this.model;
                        if (sizeModel.messageObject.type == 1) {
                            size = sizeModel.knownFileSize;
                        }
                    }
                    // Dimensions are only appended when they could be read; a failed read leaves them out.
                    try {
                        if (MessageObject.isPhoto(this.model.messageObject.message) || MessageObject.isVideo(this.model.messageObject.message)) {
                            if (MessageObject.isPhoto(this.model.messageObject.message)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode fills in outWidth and outHeight without
                                // allocating pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(sizeFile.getAbsolutePath(), options);
                                detail = "\nW:" + options.outWidth + " H:" + options.outHeight;
                            } else if (MessageObject.isVideo(this.model.messageObject.message)) {
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                    mediaMetadataRetriever.setDataSource(ApplicationLoader.applicationContext, Uri.fromFile(sizeFile));
                                    // A missing metadata value makes parseInt throw. The outer
                                    // catch absorbs it and detail stays empty.
                                    detail = "\nW:" + Integer.parseInt(mediaMetadataRetriever.extractMetadata(18)) + " H:" + Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
                                } finally {
                                    // Released in finally, so the retriever is freed even when
                                    // setDataSource or parsing fails.
                                    mediaMetadataRetriever.release();
                                }
                            }
                        }
                        // Reached only when no exception occurred, so a failed read leaves the
                        // multiline setting unchanged.
                        detailRowView.setMultilineDetail(true);
                    } catch (Exception e) {
                    }
                    String sizeTitle = LocaleController.getString(R.string.Size, "Size");
                    // Shows the formatted size plus any dimension line. For example, an 800x600
                    // photo shows its size followed by "\nW:800 H:600".
                    detailRowView.setTextAndValue(AndroidUtilities.formatFileSize(size, false, false).concat(TextUtils.isEmpty(detail) ? "" : detail), sizeTitle, true);
                    // Stores the raw byte count rather than the formatted text.
                    this.model.rowValues.add("" + size);
                } else if (i == messageInfoModel.mimeTypeRow) {
                    detailRowView.setTextAndValue(messageInfoModel.messageObject.getMimeType(), "MimeType", true);
                    this.model.rowValues.add(this.model.messageObject.getMimeType());
                } else if (i == messageInfoModel.authorRow) {
                    detailRowView.setTextAndValue(messageInfoModel.author, "Author", true);
                    this.model.rowValues.add(this.model.author);
                } else if (i == messageInfoModel.dcRow) {
                    // The text comes from Datacenter.describeDatacenter applied to the model's
                    // dcId.
                    String dcText = Datacenter.describeDatacenter(messageInfoModel.dcId);
                    detailRowView.setTextAndValue(dcText, "DC", true);
                    this.model.rowValues.add(dcText);
                }
            }
        }
    }

    @Override
    public final ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        View view;
        Context context = this.context;
        // Builds the same two types that getItemViewType returns, both on the theme background
        // colour.
        if (i == 0) {
            view = new SpacerView(context);
            view.setBackgroundColor(Theme.getColor(null, Theme.backgroundKey, false));
        } else if (i != 6) {
            // getItemViewType never returns a type other than 0 or 6, so this null branch is not
            // reached from it.
            view = null;
        } else {
            view = new DetailRowView(context);
            view.setBackgroundColor(Theme.getColor(null, Theme.backgroundKey, false));
        }
        // Rows take the full parent width (-1, MATCH_PARENT) and their content height (-2,
        // WRAP_CONTENT).
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerListView.Holder(view);
    }
}
