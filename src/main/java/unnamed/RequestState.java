/*
 * Mutable set of request details: count, date, media and status flags, title, description and a
 * position.
 */
package unnamed;

public final class RequestState {

	public int count;
	public long dateMillis;
	public boolean hasPhoto;
	public boolean hasVideo;
	public boolean isPremium;
	public boolean isVerified;
	public String title;

	public String description;
	public int position;
}
