package unnamed;

import android.os.IInterface;

/**
 * The ad SDK's binder interface that makes native ad view delegates (INativeAdViewDelegateCreator).
 */
public interface NativeAdViewDelegateCreatorApi extends IInterface {
}
