/*
 * Plain holder that pairs an integer version with a Date; it has no behavior.
 */
package unnamed;

import java.util.Date;

public final class TimestampedRecord {

    public int version;
    public Date date;

}
