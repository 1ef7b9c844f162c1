/*
 * Result listener that writes its enabled flag and level into a new SignInRequestOptions message
 * and sets that message on the given config builder. Each builder calls copyOnWrite before its
 * instance is changed.
 */
package unnamed;

public final class SettingsProtoWriter implements OnResultListener {
    public boolean enabled;
    public int level;

    @Override
    public final void onResult(ConfigBuilder configBuilder) {
        int defaultValue = ProtoConstants.DEFAULT_VALUE;
        MessageBuilder builder = SignInRequestOptions.newBuilder();
        boolean current = ((SignInRequestOptions) builder.instance).getEnabled();
        boolean enabled = this.enabled;
        // Enabled is written only when it differs from the new message's current value.
        if (current != enabled) {
            builder.copyOnWrite();
            ((SignInRequestOptions) builder.instance).setEnabled(enabled);
        }
        int level = this.level;
        builder.copyOnWrite();
        ((SignInRequestOptions) builder.instance).setCount(level);
        SignInRequestOptions options = (SignInRequestOptions) builder.build();
        configBuilder.copyOnWrite();
        ((ConfigMessage) configBuilder.instance).setSignInOptions(options);
    }
}
