/*
 * Reads bytes from a content or other resolver-backed Uri through an AssetFileDescriptor, for use
 * as a BaseDataSource. open resolves the descriptor, skips to the requested position, works out
 * how many bytes remain and reports the transfer start; read then consumes the stream while
 * counting bytesRemaining down; close releases the stream and descriptor and reports the transfer
 * end. A bytesRemaining of -1 means the length is unknown and reads run until the stream itself
 * ends. open must come before read, and close is meant to be called even after a failed open.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentDataSource extends BaseDataSource {
    /**
     * Taken once from the Context in the constructor and reused for every open.
     */
    public final ContentResolver contentResolver;

    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Either a count of bytes still allowed, or -1 when neither the descriptor nor the request
     * gives a length.
     */
    public long bytesRemaining;
    /**
     * Set only after open succeeds, so close reports transferEnded only for sources that actually
     * reported transferStarted.
     */
    public boolean opened;
    public Uri uri;

    public ContentDataSource(Context context) {
        super(/* isNetwork= */ false);
        contentResolver = context.getContentResolver();
    }

    @Override
    public long open(DataSpec dataSpec) throws SourceException {
        try {
            // The Uri is stored before any opening is attempted, so getUri returns it even while
            // open is still failing.
            Uri uri = dataSpec.uri.normalizeScheme();
            this.uri = uri;
            transferInitializing(dataSpec);
            AssetFileDescriptor assetFileDescriptor;
            // For content Uris the typed call is used so the provider extra can be passed; any
            // other scheme is opened read-only.
            if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                Bundle providerOptions = new Bundle();
                providerOptions.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(uri, "*/*", providerOptions);
            } else {
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }
            this.assetFileDescriptor = assetFileDescriptor;
            // A null descriptor is turned into an IOException wrapped in code 2000 rather than
            // failing later on a null stream.
            if (assetFileDescriptor == null) {
                throw new SourceException(
                        2000,
                        new IOException("Could not open file descriptor for: " + uri));
            }
            long assetFileDescriptorLength = assetFileDescriptor.getLength();

            FileInputStream fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
            this.fileInputStream = fileInputStream;

            // A start position past a known asset length fails early with code 2008.
            if (assetFileDescriptorLength != AssetFileDescriptor.UNKNOWN_LENGTH
                    && dataSpec.position > assetFileDescriptorLength) {
                throw new SourceException(2008, null);
            }

            long assetStartOffset = assetFileDescriptor.getStartOffset();
            // The skip is from the start of the underlying file, so the asset's start offset is
            // added and then removed; with start offset 100 and position 50, skip(150) returning
            // 150 gives 50, which matches the position.
            long skipped = fileInputStream.skip(assetStartOffset + dataSpec.position) - assetStartOffset;
            if (skipped != dataSpec.position) {
                // We expect the skip to be satisfied in full. If it isn't then we're probably trying to
                // skip beyond the end of the data.
                throw new SourceException(2008, null);
            }
            if (assetFileDescriptorLength == AssetFileDescriptor.UNKNOWN_LENGTH) {
                // The asset must extend to the end of the file. If FileInputStream.getChannel().size()
                // returns 0 then the remaining length cannot be determined.
                FileChannel channel = fileInputStream.getChannel();
                // A channel size of 0 is treated as an unknown length, not as an empty file.
                long channelSize = channel.size();
                if (channelSize == 0) {
                    bytesRemaining = -1L;
                } else {
                    bytesRemaining = channelSize - channel.position();
                    if (bytesRemaining < 0) {
                        throw new SourceException(2008, null);
                    }
                }
            } else {
                // With a known length of 200 and 50 bytes skipped this leaves 150.
                bytesRemaining = assetFileDescriptorLength - skipped;
                if (bytesRemaining < 0) {
                    throw new SourceException(2008, null);
                }
            }
        } catch (SourceException e) {
            throw e;
        } catch (IOException e) {
            // A missing file maps to code 2005 and any other I/O failure to 2000.
            throw new SourceException(
                    e instanceof FileNotFoundException
                            ? 2005
                            : 2000,
                    e);
        }

        long dataSpecLength = dataSpec.length;
        // A requested length caps the remaining count, or replaces it when that count is unknown;
        // with 150 remaining and a request of 60 this becomes 60.
        if (dataSpecLength != -1L) {
            bytesRemaining =
                    bytesRemaining == -1L
                            ? dataSpecLength
                            : Math.min(bytesRemaining, dataSpecLength);
        }

        opened = true;
        transferStarted(dataSpec);
        // Returns the requested length when one was given, otherwise the computed remainder, which
        // can be -1.
        return dataSpecLength != -1L ? dataSpecLength : bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws SourceException {
        // A zero-length request returns 0 before the end-of-data check, so it never reports end of
        // input.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        int bytesRead;
        try {
            // The cast to int is safe here because the value is never larger than readLength.
            int bytesToRead =
                    bytesRemaining == -1L
                            ? readLength
                            : (int) Math.min(bytesRemaining, readLength);
            bytesRead = fileInputStream.read(buffer, offset, bytesToRead);
        } catch (IOException e) {
            throw new SourceException(2000, e);
        }
        // End of stream is passed on as -1 without touching bytesRemaining or the transfer count.
        if (bytesRead == -1) {
            return -1;
        }

        if (bytesRemaining != -1L) {
            bytesRemaining -= bytesRead;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws SourceException {
        // The Uri is cleared first so it is gone even if closing the stream throws.
        uri = null;
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new SourceException(2000, e);
        } finally {
            fileInputStream = null;
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new SourceException(2000, e);
            } finally {
                assetFileDescriptor = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
