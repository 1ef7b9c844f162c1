/*
 * Holds a single presentationTimeUs value and uses it alone for equality, hashing and display. As
 * a PayloadSource it supplies no request and no payload, and it ignores the callback it is given.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

import com.google.common.primitives.Longs;

// unnamed.ThumbnailMetadata
public final class ThumbnailMetadata implements PayloadSource {


	public final long presentationTimeUs;


	public ThumbnailMetadata(long presentationTimeUs) {
		this.presentationTimeUs = presentationTimeUs;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ThumbnailMetadata that = (ThumbnailMetadata) o;
		return presentationTimeUs == that.presentationTimeUs;
	}

	@Override
	public Flags2 getRequest() {
		return null;
	}

	@Override
	public byte[] getPayload() {
		return null;
	}

	@Override
	public void setCallback(final MediaMetadata.Builder resultCallback) {}

	@Override
	public int hashCode() {
		// Adds a fixed 527 to the long's hash, so equal timestamps always give equal hashes.
		return Longs.hashCode(presentationTimeUs) + 17 * 31;
	}

	@Override
	public String toString() {
		return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
	}
}
