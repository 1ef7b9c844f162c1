/*
 * A reaction held as an emoji string, a custom-emoji document id, a paid marker or an effect.
 * Factories build it from text or from TLRPC objects, and toReaction converts it back. equals and
 * hashCode use only emoticon and documentId, so the paid and effect flags do not tell instances
 * apart. The hash field is set separately by each factory.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public final class VisibleReaction {

	public boolean isPaid, isEffect;
	public String emoticon;
	public long documentId, effectId;
	public boolean premiumRequired;
	public boolean noEffectAnimation;
	public long hash;

	/**
	 * Null text is treated as empty. "animated_123" becomes document id 123 with hash 123.
	 * "animated_x" fails to parse and is kept as emoticon text.
	 */
	public static VisibleReaction fromText(String text) {
		if (text == null) {
			text = "";
		}
		VisibleReaction r = new VisibleReaction();
		if (text.startsWith("animated_")) {
			try {
				long documentId = Long.parseLong(text.substring(9));
				r.documentId = documentId;
				r.hash = documentId;
			} catch (Exception ignored) {
				r.emoticon = text;
				r.hash = text.hashCode();
			}
		} else {
			r.emoticon = text;
			r.hash = text.hashCode();
		}
		return r;
	}

	public static VisibleReaction fromAvailableReaction(TLRPC.TL_availableReaction reaction) {
		VisibleReaction r = new VisibleReaction();
		r.emoticon = reaction.reaction;
		r.hash = r.emoticon.hashCode();
		return r;
	}

	public static VisibleReaction fromReaction(TLRPC.Reaction reaction) {
		VisibleReaction r = new VisibleReaction();
		// A paid reaction sets only isPaid. Reaction types other than these three return an
		// instance with every field left at its default.
		if (reaction instanceof TLRPC.TL_reactionPaid) {
			r.isPaid = true;
		} else if (reaction instanceof TLRPC.TL_reactionEmoji) {
			r.emoticon = ((TLRPC.TL_reactionEmoji) reaction).emoticon;
			r.hash = r.emoticon.hashCode();
		} else if (reaction instanceof TLRPC.TL_reactionCustomEmoji) {
			r.documentId = ((TLRPC.TL_reactionCustomEmoji) reaction).document_id;
			r.hash = r.documentId;
		}
		return r;
	}

	public static VisibleReaction fromEffect(TLRPC.TL_availableEffect effect) {
		VisibleReaction r = new VisibleReaction();
		r.isEffect = true;
		r.effectId = effect.id;
		// An animation id of 0 sets noEffectAnimation, and the effect id serves as the hash.
		r.noEffectAnimation = effect.effect_animation_id == 0;
		r.documentId = effect.effect_sticker_id;
		r.hash = r.effectId;
		r.premiumRequired = effect.premium_required;
		r.emoticon = effect.emoticon;
		return r;
	}

	/**
	 * Returns a new text-based reaction when the document resolves to an emoticon; otherwise it
	 * returns this same instance.
	 */
	public VisibleReaction resolve() {
		VisibleReaction r = this;
		if (documentId != 0) {
			String emoticon = MessageObject.findEmoticon(EmojiCache.findDocument(UserConfig.selectedAccount, documentId), null, null);
			if (emoticon != null) {
				r = VisibleReaction.fromText(emoticon);
			}
		}
		return r;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || VisibleReaction.class != o.getClass()) return false;
		VisibleReaction that = (VisibleReaction) o;
		return documentId == that.documentId && Objects.equals(emoticon, that.emoticon);
	}

	/**
	 * Only emoji and custom-emoji reactions can match; paid and any other reaction type return
	 * false.
	 */
	public boolean matches(TLRPC.Reaction reaction) {
		if (reaction instanceof TLRPC.TL_reactionEmoji) {
			return TextUtils.equals(((TLRPC.TL_reactionEmoji) reaction).emoticon, emoticon);
		} else if (reaction instanceof TLRPC.TL_reactionCustomEmoji) {
			return ((TLRPC.TL_reactionCustomEmoji) reaction).document_id == documentId;
		}
		return false;
	}

	public TLRPC.Reaction toReaction() {
		// The paid check comes first, then emoticon takes precedence over documentId, so an effect
		// that has an emoticon converts to an emoji reaction.
		if (isPaid) {
			return new TLRPC.TL_reactionPaid();
		}
		if (emoticon != null) {
			TLRPC.TL_reactionEmoji reaction = new TLRPC.TL_reactionEmoji();
			reaction.emoticon = emoticon;
			return reaction;
		} else {
			TLRPC.TL_reactionCustomEmoji reaction = new TLRPC.TL_reactionCustomEmoji();
			reaction.document_id = documentId;
			return reaction;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(emoticon, documentId);
	}

	@Override
	public String toString() {
		// Prefers the stored emoticon, then the emoticon found for the document. It falls back to
		// the raw field dump when neither applies.
		if (!TextUtils.isEmpty(emoticon)) {
			return emoticon;
		} else if (documentId != 0) {
			final TLRPC.Document document = EmojiCache.findDocument(UserConfig.selectedAccount, documentId);
			if (document != null) {
				return MessageObject.findEmoticon(document, null, null);
			}
		}
		return "VisibleReaction{" + documentId + ", " + emoticon + "}";
	}
}
