/*
 * Fetches a token as a Play services Task, exposes the user id and accepts a token listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    Task requestToken(boolean forceRefresh);

    String getUserId();

    void setTokenListener(TokenListener listener);
}
