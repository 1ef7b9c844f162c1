/*
 * Load-balancing provider base for outlier detection. It supplies the policy name, builds a
 * PolicyLoadBalancer for a helper, and parses configuration maps. Any parse RuntimeException is
 * turned into an UNAVAILABLE status result instead of being thrown.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.Status;

import java.util.Map;

public abstract class OutlierDetectionProvider {

    public String getPolicyName() {
        return "outlier_detection_experimental";
    }
    public BalancingPolicy createLoadBalancer(ChannelHelper helper) {
        return new PolicyLoadBalancer(helper);
    }

    public ConfigResult parseLoadBalancingConfig(Map map) {
        try {
            return PolicyConfigParser.parse(
                    map);
        } catch (RuntimeException e) {
            // The result keeps the exception as its cause and names the policy in its description.
            return new ConfigResult(Status.UNAVAILABLE.withCause(e).withDescription("Failed parsing configuration for outlier_detection_experimental"));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is identity only, so two separate instances never compare equal.
        return this == obj;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("policy", getPolicyName());
        // Priority is always reported as 5 and availability as true, whatever the subclass.
        helper.add("priority", String.valueOf(5));
        helper.add("available", true);
        return helper.toString();
    }

}
