/*
 * Holds one nullable Boolean in a final field.
 */
package unnamed;

public final class BooleanWrapper {

    public final Boolean value;

    public BooleanWrapper(Boolean z) {
        this.value = z;
    }

}
