/*
 * An immutable value describing an update download: bytes downloaded, total APK bytes and a status
 * code. equals and hashCode use all three fields, with the status going through ActionNames
 * helpers. toString gives names to status codes 1 to 10.
 */
package unnamed;

public final class UpdateProgress {
    public final long apkBytesDownloaded;
    public final long apkFileTotalBytes;
    public final int updateStatus;

    /**
     * Arguments come in the order downloaded bytes, status, total bytes, which differs from the
     * field order.
     */
    public UpdateProgress(long apkBytesDownloaded, int updateStatus, long apkFileTotalBytes) {
        this.apkBytesDownloaded = apkBytesDownloaded;
        this.apkFileTotalBytes = apkFileTotalBytes;
        this.updateStatus = updateStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateProgress)) {
            return false;
        }
        UpdateProgress update = (UpdateProgress) obj;
        // Byte counts must match exactly. The status is compared with ActionNames.areEqual and
        // hashed with ActionNames.hashOf.
        if (this.apkBytesDownloaded == update.apkBytesDownloaded && this.apkFileTotalBytes == update.apkFileTotalBytes && ActionNames.areEqual(this.updateStatus, update.updateStatus)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long apkBytesDownloaded = this.apkBytesDownloaded;
        long apkFileTotalBytes = this.apkFileTotalBytes;
        // Each long is folded to an int by XORing its high and low halves, then mixed with the
        // multiplier 1000003 in wrapping int arithmetic. Example: 5 bytes downloaded gives 5 ^
        // 1000003 = 1000006. That is multiplied by 1000003, XORed with the folded total,
        // multiplied again and XORed with the status hash.
        return ((((((int) (apkBytesDownloaded ^ (apkBytesDownloaded >>> 32))) ^ 1000003) * 1000003) ^ ((int) (apkFileTotalBytes ^ (apkFileTotalBytes >>> 32)))) * 1000003) ^ ActionNames.hashOf(this.updateStatus);
    }

    @Override
    public final String toString() {
        long apkBytesDownloaded = this.apkBytesDownloaded;
        long apkFileTotalBytes = this.apkFileTotalBytes;
        StringBuilder sb = new StringBuilder("UpdateProgressImpl{apkBytesDownloaded=");
        sb.append(apkBytesDownloaded);
        sb.append(", apkFileTotalBytes=");
        sb.append(apkFileTotalBytes);
        sb.append(", updateStatus=");
        int updateStatus = this.updateStatus;
        // Any code outside 1 to 10 prints as null. The prefix reads UpdateProgressImpl rather than
        // this class's name.
        String statusName = "null";
        switch (updateStatus) {
            case 1:
                statusName = "PENDING";
                break;
            case 2:
                statusName = "DOWNLOADING";
                break;
            case 3:
                statusName = "DOWNLOADED";
                break;
            case 4:
                statusName = "DOWNLOAD_FAILED";
                break;
            case 5:
                statusName = "INSTALL_CANCELED";
                break;
            case 6:
                statusName = "INSTALL_FAILED";
                break;
            case 7:
                statusName = "REDIRECTED_TO_PLAY";
                break;
            case 8:
                statusName = "NEW_RELEASE_NOT_AVAILABLE";
                break;
            case 9:
                statusName = "NEW_RELEASE_CHECK_FAILED";
                break;
            case 10:
                statusName = "UPDATE_CANCELED";
                break;
        }
        sb.append(statusName);
        sb.append("}");
        return sb.toString();
    }
}
