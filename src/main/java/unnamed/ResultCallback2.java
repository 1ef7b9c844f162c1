/*
 * Callback that receives a result as a string together with a list.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback2 {
	void onResult(String str, ArrayList arrayList);
}
