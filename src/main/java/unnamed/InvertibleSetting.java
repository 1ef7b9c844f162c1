/*
 * Position holder that swaps positions 0 and 1 when the fragment is reversed.
 */
package unnamed;

public final class InvertibleSetting extends AnimationHolder {
    public final ChatFragment3 fragment;

    public InvertibleSetting(ChatFragment3 fragment, HostFragment delegate, PageOwner animator) {
        super(delegate, animator);
        this.fragment = fragment;
    }

    @Override
    public final void setPosition(int position) {
        // Positions 0 and 1 swap when the fragment is reversed
        if (fragment.reversed) {
            // For example, when reversed, a position of 0 is stored as 1; positions 2 and above
            // are stored unchanged.
            if (position == 0) position = 1;
            else if (position == 1) position = 0;
        }
        this.position = position;
    }
}
