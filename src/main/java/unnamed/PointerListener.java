package unnamed;

/**
 * Receives pointer moves and resizes, each tagged with a pointer index.
 */
public interface PointerListener {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default void onPointerMove(int index, float x, float y, PageState state) { onOffsetChanged(index, x, y, state); }
    default void onOffsetChanged(int index, float x, float y, PageState state) { throw new AbstractMethodError(getClass().getName() + ".onPointerMove"); }

    // The second method under its names likewise; the last goes round to the first.
    default void onPointerResize(float value, int index) { notifyValue(value, index); }
    default void notifyValue(float value, int index) { onValueChanged(value, index); }
    default void onValueChanged(float value, int index) { onValueFinished(value, index); }
    default void onValueFinished(float value, int index) { onRelease(value, index); }
    default void onRelease(float value, int index) { onPointerUp(value, index); }
    default void onPointerUp(float value, int index) { onPageScrolled(value, index); }
    default void onPageScrolled(float value, int index) { onTransitionEnd(value, index); }
    default void onTransitionEnd(float value, int index) { onIndexChanged(value, index); }
    default void onIndexChanged(float value, int index) { setAnimationValue(value, index); }
    default void setAnimationValue(float value, int index) { onPressChanged(value, index); }
    default void onPressChanged(float value, int index) { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".onPointerResize"); onPointerResize(value, index); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("onPointerResize", "notifyValue", "onValueChanged", "onValueFinished", "onRelease", "onPointerUp", "onPageScrolled", "onTransitionEnd", "onIndexChanged", "setAnimationValue", "onPressChanged").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {float.class, int.class})) return true;
        }
        return false;
    }
}
