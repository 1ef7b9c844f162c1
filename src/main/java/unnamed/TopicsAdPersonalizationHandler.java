/*
 * Copies the topics ad-personalization flag from an event's parameters into stored preferences
 * when the related config switch is on.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class TopicsAdPersonalizationHandler implements ParamsHandler {
    @Override
    public final void accept(HashMap event) {
        // Skips the event when the config switch is off or the event has no entries.
        if (!((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.topicsAdPersonalization))
                .booleanValue() || event.isEmpty()) {
            return;
        }
        String adPersonalizationValue = (String) event
                .get("is_topics_ad_personalization_allowed");
        // A missing or empty value leaves the preference unchanged. Any other value becomes true
        // only if it reads "true", ignoring case.
        if (!TextUtils.isEmpty(adPersonalizationValue)) {
            boolean isAdPersonalizationAllowed = Boolean.parseBoolean(adPersonalizationValue);
            Clock.instance.store.getPreferences().setTopicsAdPersonalizationAllowed(isAdPersonalizationAllowed);
        }
    }
}
