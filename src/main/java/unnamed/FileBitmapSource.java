/*
 * Decodes a bitmap from one of four files of a MediaEntry, chosen by the type byte: 0 primary, 1
 * secondary, 2 tertiary, otherwise fallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class FileBitmapSource implements BitmapSource {

    public final byte type;
    public final MediaEntry info;

    public FileBitmapSource(MediaEntry info, byte type) {
        this.type = type;
        this.info = info;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        switch (type) {
            case 0:
                return BitmapFactory.decodeFile(info.primaryFile.getPath(), options);
            case 1:
                return BitmapFactory.decodeFile(info.secondaryFile.getPath(), options);
            case 2:
                return BitmapFactory.decodeFile(info.tertiaryFile.getPath(), options);
        }

        // Reached for every type other than 0, 1 or 2, for example 3 or -1.
        return BitmapFactory.decodeFile(info.fallbackFile.getPath(), options);
    }

}
