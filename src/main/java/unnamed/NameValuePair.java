/*
 * Mutable pair of a name and a value string, both null until set.
 */
package unnamed;

public final class NameValuePair {
    public String name;
    public String value;
}
