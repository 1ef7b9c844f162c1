/*
 * Interface giving a count, a long per index, and lists per long.
 */
package unnamed;

import java.util.ArrayList;

public interface kuf {

    int zza();

    long k(int index);

    ArrayList c(long timestamp);
}
