/*
 * Value-like settings type whose instances all equal one another, so equals needs only a class
 * match and the string form is fixed.
 */
package unnamed;

public final class FirestoreSettings {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && FirestoreSettings.class == obj.getClass();
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps all these equal instances hashing alike.
        return -240479208;
    }

    @Override
    public final String toString() {
        return "FirebaseFirestoreSettings{host=firestore.googleapis.com, sslEnabled=true, persistenceEnabled=true, cacheSizeBytes=104857600, grpcFlowControlWindow=262144, cacheSettings=null}";
    }
}
