/*
 * Callbacks for animation start, end, cancel and repeat, each given a ChannelToken.
 */
package unnamed;

public interface AnimationListener {
    void onAnimationStart(ChannelToken channel);
    void onAnimationEnd(ChannelToken channel);
    void onAnimationCancel(ChannelToken channel);
    void onAnimationRepeat(ChannelToken channel);
}
