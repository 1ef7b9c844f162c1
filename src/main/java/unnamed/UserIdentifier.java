/*
 * Value type for a user identified by a single string. Two instances are equal when their
 * identifier strings are equal, the hash XORs the string's hash with 1000003, and toString is
 * built from "User{identifier=", the identifier and "}".
 */
package unnamed;

public final class UserIdentifier extends PrincipalBase {
    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserIdentifier) {
            return this.identifier.equals(((UserIdentifier) obj).identifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return MathUtils2.appendTwo(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
