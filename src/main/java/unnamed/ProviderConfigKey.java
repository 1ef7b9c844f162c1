package unnamed;

import java.util.Arrays;

/**
 * Key pairing a provider with a config, compared field by field.
 */
public final class ProviderConfigKey {
    public final Object config;
    public final OutlierDetectionProvider provider;

    public ProviderConfigKey(OutlierDetectionProvider outlierDetectionProvider, Object object) {
        this.provider = outlierDetectionProvider;
        this.config = object;
    }

    @Override
    public final boolean equals(Object object) {
        Class<?> objectClass;
        if (this == object) {
            return true;
        }
        if (object != null) {
            objectClass = object.getClass();
        } else {
            return false;
        }
        // Exact class match. Because the class is final, this accepts the same objects as
        // instanceof.
        if (ProviderConfigKey.class == objectClass) {
            ProviderConfigKey providerConfigKey = (ProviderConfigKey) object;
            if (EqualityHelper.equal(this.provider, providerConfigKey.provider)) {
                if (EqualityHelper.equal(this.config, providerConfigKey.config)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares. Arrays.hashCode treats a null element
        // as 0.
        return Arrays.hashCode(new Object[]{this.provider, this.config});
    }

    @Override
    public final String toString() {
        ToStringHelper toStringHelper = ObjectHelper.toStringHelper((Object) this);
        toStringHelper.add(this.provider, "provider");
        toStringHelper.add(this.config, "config");
        return toStringHelper.toString();
    }
}
