/*
 * Declares a single source of an Android Bundle, fetched on each call.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {


    Bundle getBundle();
}
