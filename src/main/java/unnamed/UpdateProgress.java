package unnamed;

public final class UpdateProgress {
    public final long apkBytesDownloaded;
    public final long apkFileTotalBytes;
    public final int updateStatus;

    public UpdateProgress(long j, int i, long j2) {
        this.apkBytesDownloaded = j;
        this.apkFileTotalBytes = j2;
        this.updateStatus = i;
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
        if (this.apkBytesDownloaded == update.apkBytesDownloaded && this.apkFileTotalBytes == update.apkFileTotalBytes && ActionNames.areEqual(this.updateStatus, update.updateStatus)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.apkBytesDownloaded;
        long j2 = this.apkFileTotalBytes;
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ ActionNames.hashOf(this.updateStatus);
    }

    @Override
    public final String toString() {
        long j = this.apkBytesDownloaded;
        long j2 = this.apkFileTotalBytes;
        StringBuilder sb = new StringBuilder("UpdateProgressImpl{apkBytesDownloaded=");
        sb.append(j);
        sb.append(", apkFileTotalBytes=");
        sb.append(j2);
        sb.append(", updateStatus=");
        int i = this.updateStatus;
        String str = "null";
        switch (i) {
            case 1:
                str = "PENDING";
                break;
            case 2:
                str = "DOWNLOADING";
                break;
            case 3:
                str = "DOWNLOADED";
                break;
            case 4:
                str = "DOWNLOAD_FAILED";
                break;
            case 5:
                str = "INSTALL_CANCELED";
                break;
            case 6:
                str = "INSTALL_FAILED";
                break;
            case 7:
                str = "REDIRECTED_TO_PLAY";
                break;
            case 8:
                str = "NEW_RELEASE_NOT_AVAILABLE";
                break;
            case 9:
                str = "NEW_RELEASE_CHECK_FAILED";
                break;
            case 10:
                str = "UPDATE_CANCELED";
                break;
        }
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
