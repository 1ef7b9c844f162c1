/*
 * Holds a mutable item list, a count and an expanded flag.
 */
package unnamed;

import java.util.ArrayList;

public final class ListState {
    public final ArrayList items = new ArrayList();
    public int count;
    public boolean expanded;
}
