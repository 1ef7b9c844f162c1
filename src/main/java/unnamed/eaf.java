package unnamed;
import org.telegram.messenger.R;

import android.os.Bundle;

/**
 * One method takes a Bundle, one an int cause, and one an x73 result.
 */
public interface eaf {
    void w(Bundle hint);
    void R(int cause);
    void N(x73 result);
}
