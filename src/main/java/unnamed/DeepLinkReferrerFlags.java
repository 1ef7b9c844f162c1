/*
 * Holds one boolean measurement flag, created once at class load with a default of false.
 */
package unnamed;

public final class DeepLinkReferrerFlags
{
    public static final BooleanConfigItem lastDeepLinkReferrerCampaignFlag;
    
    static {
        lastDeepLinkReferrerCampaignFlag = MeasurementFlagRegistry.factory.createFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
    }
}
