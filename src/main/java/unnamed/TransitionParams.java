package unnamed;

/**
 * A message cell's state during list item animations: whether it is animating, moving in or out,
 * and the height offsets it animates between.
 */
public class TransitionParams {
    public boolean animating;
    public boolean inTransition;
    public boolean isAnimatingIn;
    public boolean isAnimatingOut;
    public float startOffset;
    public float endOffset;
}
