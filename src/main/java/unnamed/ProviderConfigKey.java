/*
 * Acts as a value key that pairs a load balancer provider with a config object. Both fields take
 * part in equality, hashing and the debug string.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import io.grpc.LoadBalancerProvider;

import java.util.Arrays;

public final class ProviderConfigKey {
    public final Object config;
    public final LoadBalancerProvider provider;

    public ProviderConfigKey(LoadBalancerProvider outlierDetectionProvider, Object object) {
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
        // An exact class comparison is used, so an object of any other class is never equal.
        if (ProviderConfigKey.class == objectClass) {
            ProviderConfigKey providerConfigKey = (ProviderConfigKey) object;
            // Objects.equal treats two nulls as equal, so keys with null fields can still match.
            if (Objects.equal(this.provider, providerConfigKey.provider)) {
                if (Objects.equal(this.config, providerConfigKey.config)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This hashes the same two fields that equals compares, which keeps equal keys in the same
        // hash bucket.
        return Arrays.hashCode(new Object[]{this.provider, this.config});
    }

    @Override
    public final String toString() {
        // Produces text such as "ProviderConfigKey{provider=..., config=...}".
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("provider", this.provider);
        toStringHelper.add("config", this.config);
        return toStringHelper.toString();
    }
}
