/*
 * Serves three roles over one stored Context: it sorts image MIME types into support levels packed
 * by ResourceUtils2.combineFlags, it builds a NoBackupOpenHelper from an AppUpdater configuration,
 * and it supplies a ContextComponent through get2. The roles share only the context, and no method
 * changes state, so calls may come in any order.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.media3.common.MimeTypes;

public final class DatabaseComponentFactory implements OpenHelperFactory, ValueSupplier4
{
    public final Context context;
    
    /**
     * The boolean is neither stored nor read, and this constructor accepts a null context, which
     * buildDatabaseConfiguration later rejects with a log line.
     */
    public DatabaseComponentFactory(final Context context, final boolean b) {
        this.context = context;
    }
    
    public DatabaseComponentFactory(final Context context) {
        // Calling getClass() on a null reference throws NullPointerException, so this constructor
        // fails at once on a null context.
        context.getClass();
        this.context = context;
    }
    
    /**
     * Returns level 4 for PNG, BMP, WebP and JPEG. HEIC and HEIF get 4 only from API 26, and AVIF
     * only from API 34. Any other image type, or a gated type on an older API, gets 1, and a null
     * or non-image MIME type gets 0. Example: "image/heic" on API 24 sets n to 1, fails the SDK
     * check, breaks and returns level 1.
     */
    public static int getImageSupportLevel(final Flags2 flags2) {
        final String mimeType = flags2.mimeType;
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            final String type = flags2.mimeType;
            final String tag = PlatformConstants.tag;
            type.getClass();
            // The value -1 matches no case below, so unlisted image types reach the level 1
            // return.
            int n = -1;
            switch (type) {
                case "image/avif": {
                    n = 0;
                    break;
                }
                case "image/heic": {
                    n = 1;
                    break;
                }
                case "image/heif": {
                    n = 2;
                    break;
                }
                case "image/jpeg": {
                    n = 3;
                    break;
                }
                case "image/webp": {
                    n = 4;
                    break;
                }
                case "image/bmp": {
                    n = 5;
                    break;
                }
                case "image/png": {
                    n = 6;
                    break;
                }
                default: {
                    break;
                }
            }
            switch (n) {
                case 6:
                case 5:
                case 4:
                case 3: {
                    return ResourceUtils2.combineFlags(4, 0, 0, 0);
                }
                case 1:
                case 2: {
                    if (Build.VERSION.SDK_INT >= 26) {
                        return ResourceUtils2.combineFlags(4, 0, 0, 0);
                    }
                    break;
                }
                case 0: {
                    if (Build.VERSION.SDK_INT >= 34) {
                        return ResourceUtils2.combineFlags(4, 0, 0, 0);
                    }
                    break;
                }
            }
            return ResourceUtils2.combineFlags(1, 0, 0, 0);
        }
        return ResourceUtils2.combineFlags(0, 0, 0, 0);
    }
    
    @Override
    public final OpenHelper buildDatabaseConfiguration(final AppUpdater config) {
        final String s = (String)config.name;
        final FrameworkSqliteHelper e = (FrameworkSqliteHelper)config.callback;
        final Context context = this.context;
        if (e != null) {
            if (context == null) {
                Logger5.error("Must set a non-null context to create the configuration.");
                return null;
            }
            if (!TextUtils.isEmpty((CharSequence)s)) {
                final AppUpdater noBackupConfig = new AppUpdater(context, s, e, true, (byte)21);
                return new NoBackupOpenHelper((Context)noBackupConfig.context, (String)noBackupConfig.name, (FrameworkSqliteHelper)noBackupConfig.callback, noBackupConfig.flag);
            }
            Logger5.error("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        else {
            Logger5.error("Must set a callback to create the configuration.");
            return null;
        }
    }
    
    @Override
    public final Object get2() {
        new DefaultComponent();
        return new ContextComponent(this.context);
    }
}
