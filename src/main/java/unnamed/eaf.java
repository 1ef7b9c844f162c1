package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import org.telegram.messenger.R;

/**
 * One method takes a Bundle, one an int cause, and one a ConnectionResult.
 */
public interface eaf {
    void w(Bundle hint);
    void R(int cause);
    void N(ConnectionResult result);
}
