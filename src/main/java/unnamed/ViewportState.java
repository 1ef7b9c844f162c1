/*
 * Records an ad's width and height when the size-reporting flag is on; onAdLoaded and getWidth
 * synchronize on this instance.
 */
package unnamed;

public final class ViewportState implements AdEventListener {
    public int width;
    public int height;

    public final synchronized int getWidth() {
        return width;
    }

    @Override
    public final void onAdFailed(AdConfig adConfig) {
    }

    @Override
    public final synchronized void onAdLoaded(SourceHandlerPair sh) {
        FlagValue flag = ConfigKeys.sizeReportingFlag;
        // The flag value is unboxed, so the store must hold a Boolean for it.
        if (((Boolean) AppConfig2.INSTANCE.store.get(flag)).booleanValue()) {
            try {
                // A NullPointerException on the way to handler.content leaves the previous width
                // and height unchanged.
                SizeInfo ai = (SizeInfo) sh.handler.content;
                width = ai.width;
                height = ai.height;
            } catch (NullPointerException unused) {
                // no size available yet
            }
        }
    }
}
