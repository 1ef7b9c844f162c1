/*
 * Holds either a config object or a gRPC Status error. The Status constructor rejects a null
 * status and an OK status, and leaves config null. The config constructor leaves error null, even
 * when the config itself is null. equals demands the exact same class and compares both fields.
 * hashCode combines error and config in that order. toString shows the config when there is one,
 * and otherwise the error.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import io.grpc.Status;

import java.util.Arrays;

public final class ConfigResult {
    public final Object config;
    public final Status error;

    public ConfigResult(Object config) {
        this.config = config;
        this.error = null;
    }

    public ConfigResult(Status error) {
        this.config = null;
        Preconditions3.checkNotNull(error, "status");
        this.error = error;
        com.google.common.base.Preconditions.checkArgument(!error.isOk(), "cannot use OK status: %s", error);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object != null && ConfigResult.class == object.getClass()) {
            ConfigResult other = (ConfigResult) object;
            if (Objects.equal(error, other.error) && Objects.equal(config, other.config)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{error, config});
    }

    @Override
    public final String toString() {
        // A null config falls through to the error branch, so ConfigResult(null) prints
        // error=null.
        if (config != null) {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
            helper.add("config", config);
            return helper.toString();
        } else {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
            helper.add("error", error);
            return helper.toString();
        }
    }
}
