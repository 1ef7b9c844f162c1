package unnamed;

/**
 * Value object. Two instances are equal when both fields are equal, and two nulls count as equal.
 */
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
            String str = recaptchaEnforcementState.provider;
            String str2 = this.provider;
            if (str2 == null ? str == null : str2.equals(str)) {
                String str3 = recaptchaEnforcementState.enforcementState;
                String str4 = this.enforcementState;
                if (str4 == null ? str3 == null : str4.equals(str3)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.provider;
        // Null fields hash as 0. The 1000003 mixing must stay in step with equals so that equal
        // instances hash alike.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        String str2 = this.enforcementState;
        return (str2 != null ? str2.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        return AlertPresenter.concatFive("RecaptchaEnforcementState{provider=", this.provider, ", enforcementState=", this.enforcementState, "}");
    }
}
