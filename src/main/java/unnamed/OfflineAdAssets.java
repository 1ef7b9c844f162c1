/*
 * Immutable value holding an advertiser name, a required image URL and an optional icon, with
 * equals, hashCode and toString over all three fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class OfflineAdAssets {

    public final String advertiserName;
    public final String imageUrl;
    public final Drawable icon;

    /**
     * imageUrl is required: null is reported through failNull, and if that returns, throw null
     * raises a NullPointerException. advertiserName and icon may be null.
     */
    public OfflineAdAssets(String advertiserName, String imageUrl, Drawable icon) {
        this.advertiserName = advertiserName;
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
            this.icon = icon;
            return;
        }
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
            String advertiserName = this.advertiserName;
            String otherAdvertiserName = offlineAdAssets.advertiserName;
            // advertiserName and icon are compared null-safely; imageUrl needs no null check
            // because the constructor rejects null.
            if ((advertiserName == null ? otherAdvertiserName == null : advertiserName.equals(otherAdvertiserName)) && this.imageUrl.equals(offlineAdAssets.imageUrl)) {
                Drawable icon = this.icon;
                Drawable otherIcon = offlineAdAssets.icon;
                if (icon == null ? otherIcon == null : icon.equals(otherIcon)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String advertiserName = this.advertiserName;
        // Each field's hash is folded in by XOR with the running value and multiplication by
        // 1000003. Null fields contribute 0, consistent with equals treating two nulls as equal.
        int hashCode = ((((advertiserName == null ? 0 : advertiserName.hashCode()) ^ 1000003) * 1000003) ^ this.imageUrl.hashCode()) * 1000003;
        Drawable icon = this.icon;
        return hashCode ^ (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null icon as "null"; StringBuilder.append does the same for a
        // null advertiserName.
        String valueOf = String.valueOf(this.icon);
        String advertiserName = this.advertiserName;
        String imageUrl = this.imageUrl;
        StringBuilder sb = new StringBuilder("OfflineAdAssets{advertiserName=");
        sb.append(advertiserName);
        sb.append(", imageUrl=");
        return ViewUtils2.concatFour(sb, imageUrl, ", icon=", valueOf, "}");
    }
}
