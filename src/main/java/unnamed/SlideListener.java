package unnamed;

/** Told the value a slider was moved to. */
public interface SlideListener {

    void onSlide(int value);
}
