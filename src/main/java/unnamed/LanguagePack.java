/*
 * Parses and serializes a language pack record stored as one pipe-separated line, and derives from
 * its source where the pack's XML file lives. parse fills the fields in a fixed order and
 * serialize writes them back in that same order. A source of "remote" or "unofficial" marks those
 * kinds, and any other non-empty source is treated as a local file path.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;

public final class LanguagePack {
    public String displayName;
    public boolean isDefault;
    public String langCode;
    public String baseCode;
    public String fallbackCode;
    public String packName;
    public String source;
    public int version;
    public int order;
    public int priority;
    public boolean patched;

    public static LanguagePack parse(String data) {
        // Null or empty input, and lines with fewer than four fields, yield null.
        if (data == null || data.length() == 0) {
            return null;
        } else {
            // String.split drops trailing empty fields, so a line ending in empty fields counts
            // only up to its last non-empty one.
            final String[] args = data.split("\\|");
            if (args.length >= 4) {
                LanguagePack pack = new LanguagePack();
                pack.packName = args[0];
                pack.displayName = args[1];
                pack.langCode = args[2].toLowerCase();
                pack.source = args[3];
                if (args.length >= 5) {
                    pack.version = Utilities.parseInt(args[4]);
                }
                // Example: "p|English|EN|remote" gives langCode "en", baseCode "", fallbackCode
                // "en", version 0, order 0 and priority Integer.MAX_VALUE.
                pack.baseCode = args.length >= 6 ? args[5] : "";
                pack.fallbackCode = args.length >= 7 ? args[6] : pack.langCode;
                if (args.length >= 8) {
                    pack.isDefault = Utilities.parseInt(args[7]).intValue() == 1;
                }
                if (args.length >= 9) {
                    pack.order = Utilities.parseInt(args[8]);
                }
                if (args.length >= 10) {
                    pack.priority = Utilities.parseInt(args[9]);
                } else {
                    pack.priority = Integer.MAX_VALUE;
                }
                if (!TextUtils.isEmpty(pack.baseCode)) {
                    // For example, a base of "pt-BR" is stored as "pt_BR".
                    pack.baseCode = pack.baseCode.replace("-", "_");
                }
                return pack;
            }
        }
        return null;
    }

    public final String getKey() {
        // Remote and source-less packs key on langCode alone, unofficial ones on "unofficial_"
        // plus langCode, and any other source on "local_" plus langCode.
        if (source == null || isRemote() || isUnofficial()) {
            return (isUnofficial() ? "unofficial_" : "") +
                    langCode;
        } else {
            return "local_" + langCode;
        }
    }

    public final String getDashedCode() {
        return langCode.replace("_", "-");
    }

    public final File getUnofficialFile() {
        if (isUnofficial()) {
            return new File(ApplicationLoader.getFilesDirectory(), "unofficial_base_" + langCode + ".xml");
        }
        return null;
    }

    public final File getCacheFile() {
        // Remote and unofficial packs are cached in the app files directory; a local pack's source
        // is itself the file path; with no source the result is null.
        if (isRemote()) {
            return new File(ApplicationLoader.getFilesDirectory(), "remote_" + langCode + ".xml");
        } else if (isUnofficial()) {
            return new File(ApplicationLoader.getFilesDirectory(), "unofficial_" + langCode + ".xml");
        }
        if (!TextUtils.isEmpty(source)) {
            return new File(source);
        }
        return null;
    }

    public final String serialize() {
        String base = baseCode == null ? "" : baseCode;
        TextUtils.isEmpty(fallbackCode);
        // A null baseCode is written as an empty string, so parsing the output restores it as "".
        return packName + "|" + displayName + "|" + langCode + "|" + source + "|" + version + "|" + base + "|" + fallbackCode + "|" + (isDefault ? 1 : 0) + "|" + order + "|" + priority;
    }

    public final boolean hasBaseCode() {
        // Only unofficial packs can report a base, and only when it is non-empty and differs from
        // langCode.
        return isUnofficial() && !TextUtils.isEmpty(baseCode) && !baseCode.equals(langCode);
    }

    public final boolean isLocal() {
        return !TextUtils.isEmpty(source) && !isRemote() && !isUnofficial();
    }

    public final boolean isRemote() {
        return "remote".equals(source);
    }

    public final boolean isUnofficial() {
        return "unofficial".equals(source);
    }
}
