/*
 * Binder interface with one call taking two strings and a Bundle, another one string.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface kug extends IInterface {

    void u0(String first, String second, Bundle extras);

    void zzb(String value);
}
