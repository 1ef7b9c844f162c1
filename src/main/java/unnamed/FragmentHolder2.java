/*
 * Holds one fragment reference, which is set once at construction.
 */
package unnamed;

public final class FragmentHolder2 {
	public final BaseFragment3 fragment;

	public FragmentHolder2(BaseFragment3 fragment) {
		this.fragment = fragment;
	}
}
