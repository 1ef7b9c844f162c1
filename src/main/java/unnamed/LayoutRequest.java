/*
 * Mutable layout job holder: segment and result lists, quality 80 and limit -1 by default, a style
 * and a label.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutRequest {
    public final ArrayList segments = new ArrayList();
    public final ArrayList results = new ArrayList();
    public int quality = 80;
    public int limit = -1;
    public TextStyle2 layout;
    public String label;
}
