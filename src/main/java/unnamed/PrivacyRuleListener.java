/*
 * Callback that writes an edited rule list back into a PrivacyControlActivity, picking the exclude
 * or the include side by comparing its rulesType with the activity's excludeRulesType. It keeps
 * the two lists apart by removing from the other list each entry of the new one, then rebuilds the
 * rows and refreshes the adapter.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.ui.PrivacyControlActivity;

public final class PrivacyRuleListener implements RulesCallback {
    public final PrivacyControlActivity activity;
    public final int rulesType;
    public final boolean allowed;

    public PrivacyRuleListener(PrivacyControlActivity activity, int rulesType, boolean allowed) {
        this.activity = activity;
        this.rulesType = rulesType;
        this.allowed = allowed;
    }

    @Override
    public final void onRulesChanged(ArrayList list, boolean includeFlag, boolean listFlag) {
        PrivacyControlActivity privacyControlActivity = this.activity;
        boolean[] listFlags = privacyControlActivity.listFlags;
        int excludeType = privacyControlActivity.excludeRulesType;
        int type = this.rulesType;
        boolean allowed = this.allowed;
        if (type == excludeType) {
            privacyControlActivity.excludeList = list;
            // The stored flag is true only when both this listener's allowed and the callback's
            // listFlag are true.
            listFlags[privacyControlActivity.currentType] = allowed && listFlag;
            // ArrayList.remove(Object) drops only the first equal entry, so an entry present twice
            // in includeList keeps one copy.
            for (int i = 0; i < privacyControlActivity.excludeList.size(); i++) {
                privacyControlActivity.includeList.remove(privacyControlActivity.excludeList.get(i));
            }
        } else {
            boolean[] includeFlags = privacyControlActivity.includeFlags;
            byte currentType = privacyControlActivity.currentType;
            // The include flag goes to index 0 when currentType is 2, and to index 1 otherwise.
            includeFlags[currentType != 2 ? 1 : 0] = includeFlag;
            listFlags[currentType] = allowed && listFlag;
            privacyControlActivity.includeList = list;
            int i = 0;
            while (i < privacyControlActivity.includeList.size()) {
                privacyControlActivity.excludeList.remove(privacyControlActivity.includeList.get(i));
                i++;
            }
        }
        privacyControlActivity.updateRows();
        privacyControlActivity.adapter.refresh();
    }
}
