/*
 * Keeps a per-chat AI compose style for each account and dialog. getStyle first uses a style from
 * the account's chatStyles for non-local dialogs and builds a display title from its tone and
 * target language. Otherwise it falls back to a Base64 record in the "anim_ai_always" preferences,
 * which is read at most once per key into styleCache, with checkedKeys marking keys already read.
 * saveStyle works the other way round: always-enabled styles, and any style for local dialogs, go
 * to the preferences cache. Other styles for non-local dialogs are set on the account and sent as
 * a setChatStyle request when they differ from the current one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_aicompose;

public abstract class AiComposeStyleCache {
   /**
    * Maps the packed account/dialog key to a CachedStyle, or to null when the key was read and
    * nothing usable was stored.
    */
   public static final LongSparseArray styleCache = new LongSparseArray();
   /**
    * Marks keys whose preferences entry has already been read, so a null in styleCache is not read
    * again.
    */
   public static final LongSparseArray checkedKeys = new LongSparseArray();

   /**
    * Scans the account's compose tones in order and returns the first match. An ID input matches
    * on id, a slug input on slug, and a default input on the default tone name. A null input or no
    * match gives null.
    */
   public static TL_aicompose.AiComposeTone findMatchingTone(int currentAccount, TL_aicompose.InputAiComposeTone tone) {
      if (tone != null) {
         ArrayList<TL_aicompose.AiComposeTone> tones = MessagesController.getInstance(currentAccount).getComposeTones().tones;
         int i = 0;

         for(int N = tones.size(); i < N; ++i) {
            TL_aicompose.AiComposeTone t = (TL_aicompose.AiComposeTone)tones.get(i);
            if (tone instanceof TL_aicompose.inputAiComposeToneID && t instanceof TL_aicompose.TL_aiComposeTone && ((TL_aicompose.inputAiComposeToneID)tone).id == ((TL_aicompose.TL_aiComposeTone)t).id) {
               return t;
            }

            if (tone instanceof TL_aicompose.inputAiComposeToneSlug && t instanceof TL_aicompose.TL_aiComposeTone && TextUtils.equals(((TL_aicompose.inputAiComposeToneSlug)tone).slug, ((TL_aicompose.TL_aiComposeTone)t).slug)) {
               return t;
            }

            if (tone instanceof TL_aicompose.inputAiComposeToneDefault && t instanceof TL_aicompose.TL_aiComposeToneDefault && TextUtils.equals(((TL_aicompose.inputAiComposeToneDefault)tone).tone, ((TL_aicompose.TL_aiComposeToneDefault)t).tone)) {
               return t;
            }
         }
      }

      return null;
   }

   public static CachedStyle getStyle(int currentAccount, long did) {
      if (did == 0L) {
         return null;
      } else {
         // A style held by the account takes priority over the local preferences cache;
         // loadChatStyles runs before chatStyles is read.
         if (!DialogObject.isLocalDialog(did)) {
            AccountInstance accountInstance = AccountInstance.getInstance(currentAccount);
            accountInstance.loadChatStyles();
            TL_aicompose.inputAiComposeStyle remote = (TL_aicompose.inputAiComposeStyle)accountInstance.chatStyles.get(did);
            if (remote != null) {
               CachedStyle out = new CachedStyle();
               // An empty to_lang is turned into null, so "no translation" has one form.
               out.toLang = remote.to_lang == null ? null : (TextUtils.isEmpty(remote.to_lang) ? null : remote.to_lang);
               out.tone = normalizeTone(remote.tone);
               out.emojify = remote.emojify;
               // Type 1 marks a style with no target language, 0 one that translates.
               out.type = out.toLang == null ? 1 : 0;
               TL_aicompose.AiComposeTone tone = findMatchingTone(currentAccount, out.tone);
               String shortToneName = tone == null ? null : (TextUtils.isEmpty(tone.title) ? null : tone.title);
               if (out.toLang != null) {
                  // With tone title "Formal" and language name "French" the title becomes "Formal
                  // French"; with no tone title it is just the language name.
                  String languageName = BaseDialog2.getLanguageName(BaseDialog2.findLanguage(out.toLang, null, null));
                  out.title = shortToneName == null ? languageName : shortToneName + " " + languageName;
               } else {
                  // Without a language, the title is the tone title, or a localized string when
                  // there is none.
                  out.title = shortToneName != null ? shortToneName : LocaleController.getString(2131754960, null);
               }

               if (out.emojify) {
                  out.title = out.title + "";
               }

               return out;
            }
         }

         // Packs dialog and account into one key; dialog 5 on account 2 gives 8*5+2 = 42, and keys
         // stay distinct for accounts 0 to 7.
         long key = 8L * did + (long)currentAccount;
         boolean isAINotes = DialogObject.isLocalDialog(did);
         // Preferences are read only on the first lookup for a key; later calls use styleCache.
         if (checkedKeys.get(key) == null) {
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("anim_ai_always", 0);
            String str = preferences.getString(buildPrefKey(currentAccount, did), (String)null);
            CachedStyle cache = null;
            if (str != null) {
               try {
                  // Flag 2 is Base64.NO_WRAP, matching the encoding in saveStyle.
                  SerializedData data = new SerializedData(Base64.decode(str, 2));

                  CachedStyle cache2 = new CachedStyle();
                  // Skips the leading format number that saveStyle writes as 1; the reads below
                  // must follow the same field order as the writer.
                  data.readInt32(false);
                  cache2.type = data.readInt32(false);
                  cache2.alwaysEnabled = data.readBool(false);
                  cache2.emojify = data.readBool(false);
                  cache2.toLang = data.readBool(false) ? data.readString(false) : null;
                  cache2.title = data.readString(false);
                  if (data.readBool(false)) {
                     // The tone's constructor id is read first and passed to TLdeserialize to
                     // choose the subclass.
                     cache2.tone = TL_aicompose.InputAiComposeTone.TLdeserialize(data, data.readInt32(false), false);
                  }

                  data.cleanup();
                  cache = cache2;
               } catch (Throwable e) {
                  // a corrupt entry is treated as absent
               }
            }

            // A null entry is stored too, so an absent or unreadable record is not read again.
            styleCache.put(key, cache);
            checkedKeys.put(key, true);
         }

         CachedStyle cached = (CachedStyle)styleCache.get(key);
         // A cached style is returned only when it is always-enabled or the dialog is local.
         return cached != null && (cached.alwaysEnabled || isAINotes) ? cached : null;
      }
   }

   /**
    * For account 0 and dialog 123 this gives "0_123".
    */
   public static String buildPrefKey(int currentAccount, long did) {
      return currentAccount + "_" + did;
   }

   public static TL_aicompose.InputAiComposeTone normalizeTone(TL_aicompose.InputAiComposeTone tone) {
      // A default tone with an empty name and any single-use tone both become null, so neither is
      // stored nor sent.
      return tone instanceof TL_aicompose.inputAiComposeToneDefault && TextUtils.isEmpty(((TL_aicompose.inputAiComposeToneDefault)tone).tone) ? null : (tone instanceof TL_aicompose.inputAiComposeToneSingleUse ? null : tone);
   }

   public static void saveStyle(int currentAccount, long did, CachedStyle style) {
      if (did != 0L) {
         boolean isAINotes = DialogObject.isLocalDialog(did);
         // Only always-enabled styles, or any style for a local dialog, go into the local cache;
         // everything else clears it.
         boolean hasAlwaysEnabled = style != null && (style.alwaysEnabled || isAINotes);
         CachedStyle cache = hasAlwaysEnabled ? style : null;
         long key = 8L * did + (long)currentAccount;
         // A clear is skipped when the key was already read and is known to be empty, which avoids
         // a needless preferences removal.
         if (cache != null || checkedKeys.get(key) == null || styleCache.get(key) != null) {
            styleCache.put(key, cache);
            checkedKeys.put(key, true);
            if (cache == null) {
               ApplicationLoader.applicationContext.getSharedPreferences("anim_ai_always", 0).edit().remove(buildPrefKey(currentAccount, did)).apply();
            } else {
               SerializedData data = new SerializedData();

               // Format number 1 comes first; the field order below must match the reader in
               // getStyle.
               data.writeInt32(1);
               data.writeInt32(cache.type);
               data.writeBool(cache.alwaysEnabled);
               data.writeBool(cache.emojify);
               data.writeBool(cache.toLang != null);
               if (cache.toLang != null) {
                  data.writeString(cache.toLang);
               }

               // A null title is written as an empty string, since writeString needs a value.
               data.writeString(cache.title == null ? "" : cache.title);
               TL_aicompose.InputAiComposeTone serializableTone = normalizeTone(cache.tone);
               data.writeBool(serializableTone != null);
               if (serializableTone != null) {
                  serializableTone.serializeToStream(data);
               }

               ApplicationLoader.applicationContext.getSharedPreferences("anim_ai_always", 0).edit().putString(buildPrefKey(currentAccount, did), Base64.encodeToString(data.toByteArray(), 2)).apply();
               data.cleanup();
            }
         }

         if (!DialogObject.isLocalDialog(did)) {
            AccountInstance accountInstance = AccountInstance.getInstance(currentAccount);
            TL_aicompose.inputAiComposeStyle remoteStyle = null;
            // A remote style is built only for a non-null style that was not cached locally;
            // otherwise it stays null, which clears any remote style.
            if (style != null && !hasAlwaysEnabled) {
               remoteStyle = new TL_aicompose.inputAiComposeStyle();
               remoteStyle.tone = normalizeTone(style.tone);
               remoteStyle.to_lang = TextUtils.isEmpty(style.toLang) ? null : style.toLang;
               remoteStyle.emojify = style.emojify;
            }

            if (!DialogObject.isLocalDialog(did)) {
               TLRPC.InputPeer peer = accountInstance.getMessagesController().getInputPeer(did);
               accountInstance.loadChatStyles();
               TL_aicompose.inputAiComposeStyle current = (TL_aicompose.inputAiComposeStyle)accountInstance.chatStyles.get(did);
               // An empty style is treated as null before it is compared and sent.
               TL_aicompose.inputAiComposeStyle normalizedRemoteStyle = AccountInstance.isEmptyStyle(remoteStyle) ? null : remoteStyle;
               if (!AccountInstance.isSameStyle(current, normalizedRemoteStyle)) {
                  // The account's style is updated before the request is sent; the callback gets
                  // both the new and the previous style.
                  accountInstance.setChatStyle(did, normalizedRemoteStyle);
                  TL_aicompose.setChatStyle req = new TL_aicompose.setChatStyle();
                  req.peer = peer;
                  req.style = normalizedRemoteStyle;
                  accountInstance.getConnectionsManager().sendRequestTyped(req, new EmptyRequestOptions((byte) 0), new QueryCallback(accountInstance, did, normalizedRemoteStyle, current));
               }

            }
         }
      }
   }

}
