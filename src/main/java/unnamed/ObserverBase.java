/*
 * Fragment base that keeps an insertion-ordered, duplicate-free set of observers for its
 * subclasses.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ObserverBase extends Fragment {
    public final LinkedHashSet observers = new LinkedHashSet();
}
