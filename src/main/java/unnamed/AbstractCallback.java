package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * Empty base that adds no members to LifecycleOwner.
 */
public abstract class AbstractCallback implements LifecycleOwner {
}
