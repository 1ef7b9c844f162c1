package unnamed;

/**
 * The sheet a FadeScrollListener watches.
 */
public abstract class ScrollHeaderSheet extends ScrollHeaderHost {
}
