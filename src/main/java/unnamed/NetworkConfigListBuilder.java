/*
 * Builds the rows for a configuration item's detail screen. Each of the item's network configs
 * becomes a NetworkConfigItem, and when there is at least one, a header row with a fixed string
 * resource id comes first, followed by the items sorted with a ComparatorByMode built from the
 * activity. Search matching is delegated to the item, cast to YieldPartner.
 */
package unnamed;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.dataobjects.YieldPartner;

import java.util.ArrayList;
import java.util.Collections;

public final class NetworkConfigListBuilder extends ConfigItemBase {

    @Override
    public final boolean matchesQuery(CharSequence charSequence) {
        return ((YieldPartner) this.item).b(charSequence);
    }

    @Override
    public final ArrayList buildItems(ConfigurationItemDetailActivity configurationItemDetailActivity, boolean z) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Object networkConfig : getNetworkConfigs()) {
            arrayList2.add(new NetworkConfigItem((NetworkConfig) networkConfig));
        }
        // No configs gives an empty list with no header.
        if (!arrayList2.isEmpty()) {
            arrayList.add(new FixedSpanSizeLookup(2131689699));
            Collections.sort(arrayList2, new ComparatorByMode(configurationItemDetailActivity));
            arrayList.addAll(arrayList2);
        }
        return arrayList;
    }

    public NetworkConfigListBuilder(ConfigurationItem configurationItem) {
        super(configurationItem);
    }
}
