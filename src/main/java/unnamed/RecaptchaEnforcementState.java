/*
 * Immutable value pairing a provider name with an enforcement state. Equality and hashing cover
 * both strings and allow nulls.
 */
package unnamed;

public final class RecaptchaEnforcementState {
    public final String provider;
    public final String enforcementState;

    public RecaptchaEnforcementState(String provider, String enforcementState) {
        this.provider = provider;
        this.enforcementState = enforcementState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RecaptchaEnforcementState) {
            RecaptchaEnforcementState recaptchaEnforcementState = (RecaptchaEnforcementState) obj;
            String otherProvider = recaptchaEnforcementState.provider;
            String provider = this.provider;
            // A null field equals only another null; otherwise String.equals compares the text.
            if (provider == null ? otherProvider == null : provider.equals(otherProvider)) {
                String otherEnforcementState = recaptchaEnforcementState.enforcementState;
                String enforcementState = this.enforcementState;
                if (enforcementState == null ? otherEnforcementState == null : enforcementState.equals(otherEnforcementState)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String provider = this.provider;
        // Equal objects hash equally: the result is ((h(provider) ^ 1000003) * 1000003) ^
        // h(enforcementState), with null counted as 0. Two nulls give (0 ^ 1000003) * 1000003.
        int hashCode = ((provider == null ? 0 : provider.hashCode()) ^ 1000003) * 1000003;
        String enforcementState = this.enforcementState;
        return (enforcementState != null ? enforcementState.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        return AlertPresenter.concatFive("RecaptchaEnforcementState{provider=", this.provider, ", enforcementState=", this.enforcementState, "}");
    }
}
