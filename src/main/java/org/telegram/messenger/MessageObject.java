/*
 * Wraps one server message for one account, classifies its media once into a TYPE_ constant when
 * constructed, and offers static checks that other code calls on raw messages and documents. The
 * constructor stores the message under two fields and then calls computeType, which reads those
 * fields. computeType chains getMedia, getDocument and the is…Document checks. Most instance is…()
 * methods only compare the stored type, while isAnimatedSticker, isGif and isNewGif look at the
 * document again on each call. Dialog and peer ids follow one sign rule: users are positive, and
 * chats and channels are negated.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * A message of one account as the screens show it: the server's message and what is read from it
 * (its dialog, its media and the kind of document it carries).
 */
public class MessageObject {

    /**
     * The values that computeType returns and that the instance isPhoto, isVideo, isVoice, isMusic
     * and isSticker compare against.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_STICKER = 4;
    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_FILE = 6;

    /**
     * Set in the constructor to the same reference as message; reassigning one later does not
     * change the other.
     */
    public TLRPC.Message messageOwner;
    /** The same server message as {@link #messageOwner}, read under this name by some screens. */
    public TLRPC.Message message;
    public int currentAccount;
    public CharSequence messageText;
    public CharSequence caption;
    /**
     * Computed once in the constructor, so a media change made to messageOwner afterwards is not
     * reflected by the instance is…() checks that read it.
     */
    public int type;
    public boolean deleted;
    public float audioProgress;
    public int audioProgressSec;
    public float bufferedProgress;
    public float playbackSpeed = 1f;

    /**
     * generateLayout and checkMediaExists are not read. With a null message, messageText stays
     * null and the type is TYPE_TEXT, but getId and the other accessors that dereference
     * messageOwner then throw NullPointerException.
     */
    public MessageObject(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = accountNum;
        messageOwner = message;
        this.message = message;
        messageText = message != null ? message.message : null;
        // computeType reads messageOwner, so this call has to come after messageOwner is assigned.
        type = computeType();
        // Only non-text messages get a caption; a text message keeps its text in messageText
        // alone, and an empty text leaves caption null.
        if (type != TYPE_TEXT && message != null && !TextUtils.isEmpty(message.message)) {
            caption = message.message;
        }
    }

    /**
     * The order of checks decides ties. A photo media wins before any document is looked at, and a
     * missing document means text. Example: a document with mime "image/gif" is not a sticker,
     * voice or video (isVideoDocument rejects GIFs), and it is not music unless its file name has
     * an audio extension, so it ends as TYPE_FILE.
     */
    private int computeType() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (media instanceof TLRPC.TL_messageMediaPhoto) {
            return TYPE_PHOTO;
        }
        TLRPC.Document document = getDocument();
        if (document == null) {
            return TYPE_TEXT;
        }
        // Stickers are tested first, so a sticker document that also carries audio or video traits
        // still counts as a sticker.
        if (isStickerDocument(document) || isAnimatedStickerDocument(document)) {
            return TYPE_STICKER;
        } else if (isVoiceDocument(document)) {
            return TYPE_VOICE;
        } else if (isVideoDocument(document)) {
            return TYPE_VIDEO;
        } else if (isMusicDocument(document)) {
            return TYPE_MUSIC;
        }
        return TYPE_FILE;
    }

    /** A placeholder standing in for a message that is not loaded; a plain message object is none. */
    public boolean isStubMessage() {
        return false;
    }

    /** A message as the server sent it, shown as it is; a plain message object is one. */
    public boolean isRegularMessage() {
        return true;
    }

    public int getId() {
        return messageOwner.id;
    }

    public int getMessageId() {
        return messageOwner.id;
    }

    /** A message of a thread that replies to another message. */
    public boolean isThreadReply() {
        // Both are needed: a thread message without reply_to, or a reply outside a thread, gives
        // false.
        return messageOwner.isThreadMessage && messageOwner.reply_to != null;
    }

    public static long getDialogIdFromMessage(TLRPC.Message message) {
        return getDialogId(message);
    }

    public long getDialogId() {
        return getDialogId(messageOwner);
    }

    public boolean isOutgoing() {
        return messageOwner.out;
    }

    public boolean isOutOwner() {
        return messageOwner.out;
    }

    public boolean isPost() {
        return messageOwner.post;
    }

    /**
     * from_id wins when present. Without it, an outgoing message is attributed to the account's
     * own user and an incoming one to its dialog. Example: an incoming private message with no
     * from_id and peer_id user 42 returns 42.
     */
    public long getSenderId() {
        if (messageOwner.from_id != null) {
            return getPeerId(messageOwner.from_id);
        }
        return messageOwner.out ? UserConfig.getInstance(currentAccount).getClientUserId() : getDialogId();
    }

    public boolean isFromUser() {
        // Senders that are chats or channels, and channel posts even with a user from_id, give
        // false.
        return messageOwner.from_id != null && messageOwner.from_id.user_id != 0 && !messageOwner.post;
    }

    public TLRPC.Document getDocument() {
        return getDocument(messageOwner);
    }

    public TLRPC.MessageMedia getMedia() {
        return getMedia(messageOwner);
    }

    public boolean isPhoto() {
        return type == TYPE_PHOTO;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isVoice() {
        return type == TYPE_VOICE;
    }

    public boolean isMusic() {
        return type == TYPE_MUSIC;
    }

    public boolean isSticker() {
        return type == TYPE_STICKER;
    }

    public boolean isAnimatedSticker() {
        return isAnimatedStickerDocument(getDocument());
    }

    public boolean isGif() {
        return isGifDocument(getDocument());
    }

    public int getDuration() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            // The first video or audio attribute decides; a document with neither attribute, or no
            // document, gives 0.
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeVideo || attribute instanceof TLRPC.TL_documentAttributeAudio) {
                    return attribute.duration;
                }
            }
        }
        return 0;
    }

    public String getFileName() {
        return getDocumentFileName(getDocument());
    }

    // --- the server message ---

    public static long getPeerId(TLRPC.Peer peer) {
        // A null peer gives 0. Example: chat_id 5 gives -5, and channel_id 9 gives -9; a peer with
        // all three ids 0 falls through to -0, which is 0.
        if (peer == null) {
            return 0;
        }
        if (peer.user_id != 0) {
            return peer.user_id;
        } else if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return -peer.channel_id;
    }

    public static long getDialogId(TLRPC.Peer peer) {
        return getPeerId(peer);
    }

    public static long getDialogId(TLRPC.Message message) {
        if (message == null) {
            return 0;
        }
        // Computed only while dialog_id is 0 and is then written back into the message, so later
        // calls return the cached value even if peer_id changes. Example: an incoming message with
        // peer_id user 7 and from_id user 42 gets dialog 42; the same message marked out gets 7.
        if (message.dialog_id == 0 && message.peer_id != null) {
            if (message.peer_id.user_id != 0 && !message.out && message.from_id != null && message.from_id.user_id != 0) {
                message.dialog_id = message.from_id.user_id;
            } else {
                message.dialog_id = getPeerId(message.peer_id);
            }
        }
        return message.dialog_id;
    }

    public static TLRPC.MessageMedia getMedia(TLRPC.Message message) {
        return message == null ? null : message.media;
    }

    public static TLRPC.MessageMedia getMedia(MessageObject messageObject) {
        return messageObject == null ? null : getMedia(messageObject.messageOwner);
    }

    public static TLRPC.Document getDocument(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        return media != null ? media.document : null;
    }

    // --- documents ---

    public static String getDocumentFileName(TLRPC.Document document) {
        if (document == null) {
            return "";
        }
        // An attribute with a null file_name is skipped and the search goes on; the result is
        // never null, so callers may call methods on it.
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeFilename && attribute.file_name != null) {
                return attribute.file_name;
            }
        }
        return "";
    }

    /**
     * isInstance also matches subclasses of the given attribute class.
     */
    private static boolean hasAttribute(TLRPC.Document document, Class<? extends TLRPC.DocumentAttribute> type) {
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (type.isInstance(attribute)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The emoticon that a sticker document stands for (its sticker attribute's alt text), or
     * fallback when the document is null or names none. currentAccount, the account that holds the
     * document, is not read: the callers hand documents they already hold.
     */
    public static String findEmoticon(TLRPC.Document document, String fallback, Integer currentAccount) {
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                // A sticker attribute with an empty alt is skipped, so a later one can still
                // supply the emoticon.
                if (attribute instanceof TLRPC.TL_documentAttributeSticker && !TextUtils.isEmpty(((TLRPC.TL_documentAttributeSticker) attribute).alt)) {
                    return ((TLRPC.TL_documentAttributeSticker) attribute).alt;
                }
            }
        }
        return fallback;
    }

    public static boolean isStickerDocument(TLRPC.Document document) {
        return hasAttribute(document, TLRPC.TL_documentAttributeSticker.class);
    }

    public static boolean isAnimatedStickerDocument(TLRPC.Document document) {
        // Decided by mime type alone; no sticker attribute is required here, unlike the
        // two-argument overload with allowWithoutSet false.
        return document != null && "application/x-tgsticker".equals(document.mime_type);
    }

    public static boolean isVoiceDocument(TLRPC.Document document) {
        // Both conditions are needed: an "audio/ogg" file without an audio attribute is not voice,
        // and it can then be taken as music through its "audio/" mime type.
        return document != null && hasAttribute(document, TLRPC.TL_documentAttributeAudio.class)
                && "audio/ogg".equals(document.mime_type);
    }

    public static boolean isMusicDocument(TLRPC.Document document) {
        // Voice notes are excluded first, so an audio attribute alone marks only non-voice
        // documents as music.
        if (document == null || isVoiceDocument(document)) {
            return false;
        }
        if (hasAttribute(document, TLRPC.TL_documentAttributeAudio.class)) {
            return true;
        }
        // The name is lowercased before the suffix tests, so "Song.MP3" matches even with a null
        // mime type; && binds tighter than ||, so any listed extension is enough on its own.
        String name = getDocumentFileName(document).toLowerCase();
        return document.mime_type != null && document.mime_type.startsWith("audio/")
                || name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".flac") || name.endsWith(".opus");
    }

    public static boolean isVideoDocument(TLRPC.Document document) {
        // GIFs are excluded first, so an "image/gif" document with a video attribute is not a
        // video.
        if (document == null || isGifDocument(document)) {
            return false;
        }
        return hasAttribute(document, TLRPC.TL_documentAttributeVideo.class)
                || document.mime_type != null && document.mime_type.startsWith("video/");
    }

    /** A video document whose video attribute says it can be played while it downloads. */
    public static boolean canStreamVideo(TLRPC.Document document) {
        if (!isVideoDocument(document)) {
            return false;
        }
        // Only the first video attribute is consulted; a "video/" document without one gives
        // false.
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                return ((TLRPC.TL_documentAttributeVideo) attribute).supports_streaming;
            }
        }
        return false;
    }

    public static boolean isGifDocument(TLRPC.Document document) {
        // Decided by mime type only; the MP4 form of a GIF is recognised by isNewGif instead.
        return document != null && "image/gif".equals(document.mime_type);
    }

    public static boolean isPhoto(TLRPC.Message message) {
        return getMedia(message) instanceof TLRPC.TL_messageMediaPhoto;
    }

    public static boolean isPhotoMessage(TLRPC.Message message) {
        return isPhoto(message);
    }

    public static boolean isVideo(TLRPC.Message message) {
        return isVideoDocument(getDocument(message));
    }

    public static boolean isVideoMessage(TLRPC.Message message) {
        return isVideo(message);
    }

    public static boolean isVoice(TLRPC.Message message) {
        return isVoiceDocument(getDocument(message));
    }

    public static boolean isAudioMessage(TLRPC.Message message) {
        return isVoice(message);
    }

    public static boolean isMusicMessage(TLRPC.Message message) {
        return isMusicDocument(getDocument(message));
    }

    public static boolean isGifMessage(TLRPC.Message message) {
        return isGifDocument(getDocument(message));
    }

    public static boolean isStickerMessage(TLRPC.Message message) {
        TLRPC.Document document = getDocument(message);
        return isStickerDocument(document) || isAnimatedStickerDocument(document);
    }

    public static boolean isLocationMessage(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        // Any media with a non-null geo counts, whatever its media class.
        return media != null && media.geo != null;
    }

    /** A document that is shown as a file: not a sticker, voice note or GIF. */
    public static boolean isMediaDocument(TLRPC.Document document) {
        // Video and music documents pass, because only stickers, voice notes and GIFs are
        // excluded.
        return document != null && !isStickerDocument(document) && !isAnimatedStickerDocument(document)
                && !isVoiceDocument(document) && !isGifDocument(document);
    }

    public static boolean isAnimatedStickerDocument(TLRPC.Document document, boolean allowWithoutSet) {
        // With allowWithoutSet false, the document also needs a sticker attribute.
        return isAnimatedStickerDocument(document) && (allowWithoutSet || isStickerDocument(document));
    }

    public static boolean isGifDocument(TLRPC.Document document, boolean hasGroup) {
        // hasGroup is not read.
        return isGifDocument(document);
    }

    public static boolean isVoiceMessage(TLRPC.Message message) {
        return isVoice(message);
    }

    public static boolean isQuickReply(TLRPC.Message message) {
        // Either marker is enough: a non-zero shortcut id or a non-null shortcut.
        return message != null && (message.quick_reply_shortcut_id != 0 || message.quick_reply_shortcut != null);
    }

    /** Self-destructing photos and videos are kept encrypted on disk. */
    public static boolean shouldEncryptPhotoOrVideo(TLRPC.Message message) {
        // A ttl of 0 or below gives false whatever the media.
        return message != null && message.ttl > 0 && (isPhoto(message) || isVideo(message));
    }

    public boolean isAnyKindOfSticker() {
        TLRPC.Document document = getDocument();
        // The stored type covers documents classed at construction, and the two document checks
        // also catch sticker traits by looking at the document again.
        return isSticker() || isAnimatedSticker() || isStickerDocument(document);
    }

    /** A GIF sent the newer way: a silent, nameless MP4 clip rather than an image/gif file. */
    public boolean isNewGif() {
        TLRPC.Document document = getDocument();
        // Example: a "video/mp4" document with a video attribute, no audio attribute and no file
        // name gives true; adding a file name or an audio track gives false.
        return document != null && "video/mp4".equals(document.mime_type)
                && hasAttribute(document, TLRPC.TL_documentAttributeVideo.class)
                && !hasAttribute(document, TLRPC.TL_documentAttributeAudio.class)
                && TextUtils.isEmpty(getDocumentFileName(document));
    }

    /**
     * Whether this message may show the given chat. Every message may; HiddenChatFilter answers
     * no. Nothing in the tree asks it.
     */
    public boolean canShowChat(TLRPC.Chat chat, boolean z) {
        return true;
    }

    /**
     * Whether this message may edit the given chat. Every message may; NoChatFilterMessage answers
     * no. Nothing in the tree asks it.
     */
    public boolean canEditChat(TLRPC.Chat chat, boolean z) {
        return true;
    }
}
