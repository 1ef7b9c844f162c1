package unnamed;

import android.graphics.drawable.Drawable;

/**
 * imageUrl is required. advertiserName and icon may be null.
 */
public final class OfflineAdAssets {

    public final String advertiserName;
    public final String imageUrl;
    public final Drawable icon;

    public OfflineAdAssets(String str, String str2, Drawable drawable) {
        this.advertiserName = str;
        if (str2 != null) {
            this.imageUrl = str2;
            this.icon = drawable;
            return;
        }
        // If failNull returns, throw null still ends construction with a NullPointerException.
        TaggedAdapter.failNull("Null imageUrl");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineAdAssets) {
            OfflineAdAssets offlineAdAssets = (OfflineAdAssets) obj;
            String str = this.advertiserName;
            String str2 = offlineAdAssets.advertiserName;
            // imageUrl cannot be null here, so it is compared directly. The nullable fields use
            // null-safe checks.
            if ((str == null ? str2 == null : str.equals(str2)) && this.imageUrl.equals(offlineAdAssets.imageUrl)) {
                Drawable drawable = this.icon;
                Drawable drawable2 = offlineAdAssets.icon;
                if (drawable == null ? drawable2 == null : drawable.equals(drawable2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.advertiserName;
        // Multiplies by 1000003 and xors in each field in order, with 0 for a null field. This
        // must stay consistent with equals.
        int hashCode = ((((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ this.imageUrl.hashCode()) * 1000003;
        Drawable drawable = this.icon;
        return hashCode ^ (drawable != null ? drawable.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A missing icon prints as "null".
        String valueOf = String.valueOf(this.icon);
        String str = this.advertiserName;
        String str2 = this.imageUrl;
        StringBuilder sb = new StringBuilder("OfflineAdAssets{advertiserName=");
        sb.append(str);
        sb.append(", imageUrl=");
        return ViewUtils2.concatFour(sb, str2, ", icon=", valueOf, "}");
    }
}
