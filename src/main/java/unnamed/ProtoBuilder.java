package unnamed;

public final class ProtoBuilder extends GeneratedBuilder {

    /**
     * Both mutators call ensureMutable before touching instance. Any new setter should keep that
     * order.
     */
    public final void setEnabled(boolean value) {
        ensureMutable();
        SettingsMessage9.setEnabled((SettingsMessage9) instance, value);
    }

    public final void reset() {
        ensureMutable();
        SettingsMessage9.resetCount((SettingsMessage9) instance);
    }

    public ProtoBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }

}
