/*
 * Mutable pair of a list and a float weight, both left unset.
 */
package unnamed;

import java.util.ArrayList;

public final class SizedList {
    public ArrayList items;
    public float weight;

    public SizedList() {

    }
}
