package unnamed;

public interface AdEventListener {
    /**
     * One callback for failure, which gets the config, and one for success, which gets the loaded
     * pair.
     */
    void onAdFailed(AdConfig adConfig);
    void onAdLoaded(SourceHandlerPair adPair);
}
