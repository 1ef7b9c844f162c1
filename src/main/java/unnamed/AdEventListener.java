package unnamed;

public interface AdEventListener {
    /**
     * One callback for failure, which gets the config, and one for success, which gets the loaded
     * pair.
     */
    default void onAdFailed(AdConfig adConfig) {}
    default void onAdLoaded(SourceHandlerPair adPair) {}

    /** Opened and clicked events, which a listener that does not take them ignores. */
    default void onAdOpened2() {}
    default void onAdClicked2() {}
}
