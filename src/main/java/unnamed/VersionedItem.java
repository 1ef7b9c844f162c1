/*
 * Wraps a NetworkConfig as a matchable list item. Title, subtitle, enabled state, filtering,
 * equality and hashing all read from or delegate to the config. Captions list up to four component
 * states, and getStatus ranks the config on a scale of 0 to 2. isClickable is fixed at true.
 */
package unnamed;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.dataobjects.Matchable;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;

import java.util.ArrayList;
import java.util.Locale;

public class VersionedItem extends MatchableItem implements Matchable {
    public final NetworkConfig config;

    public VersionedItem(NetworkConfig config) {
        this.config = config;
    }

    @Override
    public String getTitle() {
        return this.config.e().h();
    }

    @Override
    public String getSubtitle(Context context) {
        // The subtitle fills a string resource format with the config's display string, lowercased
        // with the default locale.
        String format = context.getString(2131689667);
        String displayString = this.config.e().d().getDisplayString();
        String lowerCase = displayString.toLowerCase(Locale.getDefault());
        return String.format(format, lowerCase);
    }

    @Override
    public final boolean isEnabled() {
        return this.config.t();
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    public final int getStatus() {
        // Returns 2 when the config's state equals TestState.OK, otherwise 1 when the same check
        // isEnabled uses passes, otherwise 0.
        TestState a = this.config.a();
        TestState state = TestState.OK;
        if (a == state) {
            return 2;
        }
        if (this.config.t()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final ArrayList getCaptions() {
        // Captions keep a fixed order: SDK, MANIFEST, ADAPTER, AD_LOAD. SDK, MANIFEST and AD_LOAD
        // are skipped when their state is null, while ADAPTER is always added, so the list has one
        // to four entries.
        ArrayList arrayList = new ArrayList();
        NetworkConfig networkConfig = this.config;
        TestState o = networkConfig.o();
        if (o != null) {
            arrayList.add(new Caption(o, Caption.Component.SDK));
        }
        NetworkConfig networkConfig2 = this.config;
        TestState m = networkConfig2.m();
        if (m != null) {
            arrayList.add(new Caption(m, Caption.Component.MANIFEST));
        }
        NetworkConfig networkConfig3 = this.config;
        arrayList.add(new Caption(networkConfig3.g(), Caption.Component.ADAPTER));
        NetworkConfig networkConfig4 = this.config;
        TestState a = networkConfig4.a();
        if (a != null) {
            arrayList.add(new Caption(a, Caption.Component.AD_LOAD));
        }
        return arrayList;
    }

    @Override
    public final boolean b(CharSequence filterText) {
        NetworkConfig networkConfig = this.config;
        return networkConfig.b(filterText);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        // Items are equal when their configs are equal, which matches hashCode, so two items
        // wrapping equal configs count as duplicates in hash-based collections.
        if (!(object instanceof VersionedItem)) {
            return false;
        }
        return ((VersionedItem) object).config.equals(this.config);
    }
}
