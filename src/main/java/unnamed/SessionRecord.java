/*
 * Plain mutable data holder for session fields, with no behaviour or validation of its own.
 */
package unnamed;

public final class SessionRecord
{
    public int status;
    public String name;
    public String label;
    public boolean enabled;
    public String description;
    public long offset;
    public Long timestamp;
    public String token;
    public String reference;
    public int level;
    public int count;
}
