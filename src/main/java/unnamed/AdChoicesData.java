package unnamed;

import android.os.IInterface;

/**
 * The ad SDK's binder interface of a native ad's AdChoices info (INativeAdChoicesInfo).
 */
public interface AdChoicesData extends IInterface {
}
