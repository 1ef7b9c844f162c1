package unnamed;

import android.os.IInterface;

/**
 * The ad SDK's binder interface of a native ad's media view.
 */
public interface MediaViewData extends IInterface {
}
