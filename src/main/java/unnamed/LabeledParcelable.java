/*
 * Base Parcelable2 holding a label that toString returns; describeContents reports 0 and
 * populateMetadata adds nothing.
 */
package unnamed;

public abstract class LabeledParcelable implements Parcelable2 {
	public final String label;
	public LabeledParcelable(final String label) {
		this.label = label;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void populateMetadata(final MessageBuilder8 out) {
	}
	@Override
	public String toString() {
		return label;
	}
}
