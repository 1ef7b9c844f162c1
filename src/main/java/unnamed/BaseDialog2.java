package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import java.util.Locale;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * The translation sheet, with the language helpers that the translation screens share: the
 * app's language, language names in it, and text with entities as plain or spanned text.
 */
public class BaseDialog2 extends BottomSheet {

    public BaseDialog2(Context context, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, false);
    }

    /** The language code that texts are translated to: the app's language. */
    public static String getCurrentLanguage() {
        return LocaleController.getInstance().currentLocale.getLanguage();
    }

    public static String getDefaultLanguage() {
        return getCurrentLanguage();
    }

    public static Locale getLocale(String code, Object unusedA, Object unusedB) {
        return code == null ? null : Locale.forLanguageTag(code.replace('_', '-'));
    }

    /** The locale of a language code, or null for a code that names no language. */
    public static Locale findLanguage(String code, Object unusedA, Object unusedB) {
        Locale locale = getLocale(code, null, null);
        return locale == null || TextUtils.isEmpty(locale.getLanguage()) ? null : locale;
    }

    /** The language's name in the app's language. */
    public static String getDisplayName(Locale locale) {
        return locale == null ? null : locale.getDisplayLanguage(LocaleController.getInstance().currentLocale);
    }

    public static String getLanguageName(Locale locale) {
        return getDisplayName(locale);
    }

    public static String formatLanguageName(Locale locale) {
        return capitalize(getDisplayName(locale));
    }

    public static String getLanguageName(String code, Object unusedA, Object unusedB) {
        return getDisplayName(findLanguage(code, null, null));
    }

    public static String languageName(String code, Object unusedA, Object unusedB) {
        return getLanguageName(code, null, null);
    }

    public static String languageTitle(String code, Object unusedA, Object unusedB) {
        return capitalize(getLanguageName(code, null, null));
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(LocaleController.getInstance().currentLocale) + text.substring(1);
    }

    public static String toPlainText(TLRPC.TL_textWithEntities text) {
        return text == null || text.text == null ? "" : text.text;
    }

    public static Spannable toSpannable(TLRPC.TL_textWithEntities text) {
        return new SpannableString(toPlainText(text));
    }

    /**
     * The translated text, with the custom emoji of the original kept: each custom emoji of the
     * original whose characters appear in the translation is marked there too.
     */
    public static TLRPC.TL_textWithEntities mergeEntities(TLRPC.TL_textWithEntities original, TLRPC.TL_textWithEntities translated) {
        if (original == null || translated == null || original.text == null || translated.text == null) {
            return translated;
        }
        TLRPC.TL_textWithEntities result = new TLRPC.TL_textWithEntities();
        result.text = translated.text;
        result.entities.addAll(translated.entities);
        int from = 0;
        for (TLRPC.MessageEntity entity : original.entities) {
            if (!(entity instanceof TLRPC.TL_messageEntityCustomEmoji) || entity.offset < 0 || entity.offset + entity.length > original.text.length()) {
                continue;
            }
            String emoji = original.text.substring(entity.offset, entity.offset + entity.length);
            int index = result.text.indexOf(emoji, from);
            if (index < 0) {
                continue;
            }
            TLRPC.TL_messageEntityCustomEmoji copy = new TLRPC.TL_messageEntityCustomEmoji();
            copy.offset = index;
            copy.length = entity.length;
            copy.document_id = ((TLRPC.TL_messageEntityCustomEmoji) entity).document_id;
            result.entities.add(copy);
            from = index + entity.length;
        }
        return result;
    }
}
