package unnamed;

import android.widget.TextView;

/**
 * Holds the texts whose colours animate between the theme's start and end colours, and the
 * progress each of the first and second texts has reached (ColorAnimatorListener2 sets it when
 * an animation ends).
 */
public class AnimatedHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView subtitleText;
    public TextView valueText;
    public float firstProgress;
    public float secondProgress;
}
