/*
 * Wraps one Target, so wrappers compare, hash and print by that target.
 */
package unnamed;

public final class TargetWrapper extends WrapperBase {
    public final Target target;

    public TargetWrapper(Target target) {
        super();
        this.target = target;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TargetWrapper)) {
            return false;
        }
        TargetWrapper targetWrapper = (TargetWrapper) object;
        // Any TargetWrapper whose target equalsNullable matches is equal, and hashCode delegates
        // to the target, so equal wrappers hash alike.
        return SentinelUtils.equalsNullable(this.target, targetWrapper.target);
    }

    public final int hashCode() {
        return this.target.hashCode();
    }

    public final String toString() {
        return "TargetWrapper" + "(target=" + this.target + ')';
    }
}
