/*
 * Serves two callbacks. Events tell an AdEventListener that the source has loaded. Results write
 * the source handler's version into the settings nested inside a ConfigHolder's config, rebuilding
 * both messages through builders.
 */
package unnamed;

public final class SettingsUpdater implements ErrorListener, OnResultListener {

    public final SourceHandlerPair source;

    public SettingsUpdater(SourceHandlerPair sourceHandlerPair) {
        this.source = sourceHandlerPair;
    }

    @Override
    public final void onEvent(Object obj) {
        ((AdEventListener) obj).onAdLoaded(this.source);
    }

    @Override
    public final void onResult(ConfigBuilder configBuilder) {
        MessageBuilder7 settingsBuilder = (ConfigWrapper) ((ConfigHolder) configBuilder.instance).getConfig().toBuilder();
        MessageBuilder7 forwardingBuilder = (ForwardingCache) ((ConfigHolder) configBuilder.instance).getConfig().getSettings().toBuilder();
        String version = ((SourceInfo) this.source.handler.info).version;
        // copyOnWrite runs before each instance mutation, so messages already built from that
        // builder are not changed.
        forwardingBuilder.copyOnWrite();
        SettingsMessage forwardingCache = (SettingsMessage) forwardingBuilder.instance;
        forwardingCache.setVersion(version);
        settingsBuilder.copyOnWrite();
        ConfigMessage11 settingsWrapper = (ConfigMessage11) settingsBuilder.instance;
        // The settings are built first and set into the config builder, and the built config then
        // replaces the holder's config.
        settingsWrapper.setSettings((SettingsMessage) forwardingBuilder.build());
        configBuilder.copyOnWrite();
        ConfigHolder configHolder = (ConfigHolder) configBuilder.instance;
        configHolder.setConfig((ConfigMessage11) settingsBuilder.build());
    }
}
