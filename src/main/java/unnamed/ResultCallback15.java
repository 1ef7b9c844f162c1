/*
 * Callback that receives loaded results as a List or as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ResultCallback15 {
    void onListAvailable(List sub);
    void onItemsLoaded(ArrayList array);
}
