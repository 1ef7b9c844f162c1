/*
 * Plain holder of a name, a url string and a PayloadData payload.
 */
package unnamed;

public final class PayloadRecord {
    public String name;

    public String url;

    public PayloadData payload;
}
