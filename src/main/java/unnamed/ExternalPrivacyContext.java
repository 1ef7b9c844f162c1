/*
 * Value wrapper around a PrivacyRequest. Equality, hashing and the text form all come from the
 * wrapped request alone.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final PrivacyRequest prerequest;

    public ExternalPrivacyContext(PrivacyRequest prerequest) {
        this.prerequest = prerequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PrivacyContext) {
            ExternalPrivacyContext other = (ExternalPrivacyContext) obj;
            return this.prerequest.equals(other.prerequest);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a nonzero constant keeps the hash tied only to the request while making it
        // differ from the request's own hash.
        return this.prerequest.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.prerequest);
        // The capacity is only a sizing hint; the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(valueOf.length() + 49);
        sb.append("ExternalPrivacyContext{prequest=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
