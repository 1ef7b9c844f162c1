/*
 * Immutable snapshot of a builder's eleven values, each cast to its typed form at construction.
 */
package unnamed;

public final class ProfileFields {

    public ProfileFields(ProfileFieldsBuilder holder) {
        // Each cast throws ClassCastException if the builder holds another type. Null values pass
        // through, so any field, including the boxed flags and counts, may be null.
        title = (String) holder.title;
        subtitle = (String) holder.subtitle;
        text = (String) holder.text;
        url = (String) holder.url;
        entity = (ProfileEntity) holder.entity;
        label = (String) holder.label;
        flagOne = (Boolean) holder.flagOne;
        flagTwo = (Boolean) holder.flagTwo;
        flagThree = (Boolean) holder.flagThree;
        countOne = (Integer) holder.countOne;
        countTwo = (Integer) holder.countTwo;
    }

    public final String title;
    public final String subtitle;
    public final String text;
    public final String url;
    public final ProfileEntity entity;
    public final String label;
    public final Boolean flagOne, flagTwo, flagThree;
    public final Integer countOne, countTwo;
}
