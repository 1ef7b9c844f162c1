/*
 * Value object holding one token string; equals, hashCode and toString read only that field.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

public final class AuthToken {

    public String token;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        AuthToken AuthToken = (AuthToken) o;
        return ObjectsUtil.equal(token, AuthToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the token's hash, or exactly 31 when the token
        // is null.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper ToStringHelper = MoreObjects.toStringHelper(this);
        ToStringHelper.add("token", token);
        return ToStringHelper.toString();
    }
}
