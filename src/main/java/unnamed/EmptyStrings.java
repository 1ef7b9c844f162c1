/*
 * Provides one shared PayloadHolder built with the string field type for both type arguments.
 */
package unnamed;

public abstract class EmptyStrings {
    public static final PayloadHolder EMPTY;

    static {
        FieldType stringType = FieldTypes.STRING;
        EMPTY = new PayloadHolder(stringType, stringType, "");
    }
}
