/*
 * A Consumer whose kind byte selects one setting to update. accept casts its argument to Boolean
 * or String, stores it in a static field of PlusSettings or AdsManager, and persists the same
 * value under a fixed preference key. Kinds 0 to 12 each name a setting, and any other kind writes
 * plusDialogSubtitle. andThen behaves the same for every kind.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.function.Consumer;

public final class PreferenceSetter implements Consumer {

    public final byte kind;

    /**
     * kind is not range-checked; any value outside 0 to 12 selects the default branch of accept.
     */
    public PreferenceSetter(byte b) {
        this.kind = b;
    }

    @Override
    public final void accept(Object object) {

        // Each case casts before it assigns, so an argument of the wrong type throws
        // ClassCastException and leaves the static field unchanged.
        switch (this.kind) {
            case 0:
                // The static field is written first and then read back as the value to persist, so
                // the in-memory value and the stored value always match.
                PlusSettings.showPlusHintDialogCell = (Boolean) object;
                PlusSettings.setBooleanPreference(
                        "showPlusHintDialogCell",
                        PlusSettings.showPlusHintDialogCell);
                break;
            case 1:
                // A null argument passes the String cast and is stored into the field as is.
                PlusSettings.plusDialogLink = (String) object;
                PlusSettings.setStringPreference(
                        "plusDialogLink",
                        PlusSettings.plusDialogLink);
                break;
            case 2:
                PlusSettings.plusDialogThemesAppLink = (String) object;
                PlusSettings.setStringPreference(
                        "plusDialogThemesAppLink",
                        PlusSettings.plusDialogThemesAppLink);
                break;
            case 3:
                PlusSettings.plusPromoDialogUsername = (String) object;
                PlusSettings.setStringPreference(
                        "plusPromoDialogUsername",
                        PlusSettings.plusPromoDialogUsername);
                break;
            case 4:
                PlusSettings.plusPromoDialogEnabledLangs = (String) object;
                PlusSettings.setStringPreference(
                        "plusPromoDialogEnabledLangs",
                        PlusSettings.plusPromoDialogEnabledLangs);
                break;
            case 5:
                PlusSettings.disableCheckForThemes = (Boolean) object;
                PlusSettings.setBooleanPreference(
                        "disableCheckForThemes",
                        PlusSettings.disableCheckForThemes);
                break;
            case 6:
                // Kinds 6, 7 and 11 write AdsManager fields and persist them through putBoolPref
                // instead of the PlusSettings helpers.
                AdsManager.defaultShowAdsForTgPremiumUsers = (Boolean) object;
                AdsManager.putBoolPref(
                        "showAdsForTgPremiumUsers",
                        AdsManager.defaultShowAdsForTgPremiumUsers);
                break;
            case 7:
                AdsManager.adPositionOptionsDefault = (Boolean) object;
                AdsManager.putBoolPref(
                        "showAdPositionOptionsDefault",
                        AdsManager.adPositionOptionsDefault);
                break;
            case 8:
                String countries = (String) object;
                // Kind 8 only persists. It updates no static field and writes through the shared
                // preferences editor directly. apply commits to memory at once and writes to disk
                // in the background.
                SharedPreferences.Editor editor = AdsManager.preferences.edit();
                editor.putString("disabledCountriesDefault", countries);
                editor.apply();
                break;
            case 9:
                PlusSettings.checkForThemesCancelable = (Boolean) object;
                PlusSettings.setBooleanPreference(
                        "checkForThemesCancelable",
                        PlusSettings.checkForThemesCancelable);
                break;
            case 10:
                PlusSettings.showPlusDialogEvenIfInstalled = (Boolean) object;
                PlusSettings.setBooleanPreference(
                        "showPlusDialogEvenIfInstalled",
                        PlusSettings.showPlusDialogEvenIfInstalled);
                break;
            case 11:
                AdsManager.hidePlusDialogUntilLoaded = (Boolean) object;
                AdsManager.putBoolPref(
                        "hidePlusDialogUntilLoaded",
                        AdsManager.hidePlusDialogUntilLoaded);
                break;
            case 12:
                PlusSettings.plusDialogTitle = (String) object;
                PlusSettings.setStringPreference(
                        "plusDialogTitle",
                        PlusSettings.plusDialogTitle);
                break;
            default:
                // Reached by kind 13 and by every other out-of-range value, negative values
                // included.
                PlusSettings.plusDialogSubtitle = (String) object;
                PlusSettings.setStringPreference(
                        "plusDialogSubtitle",
                        PlusSettings.plusDialogSubtitle);
        }
    }

    @Override 
    public final Consumer andThen(Consumer consumer) {
        // Every branch returns the interface default. It runs this setter and then the given
        // consumer, and it throws NullPointerException if that consumer is null.
        switch (this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            case 3:
                return Consumer.super.andThen(consumer);
            case 4:
                return Consumer.super.andThen(consumer);
            case 5:
                return Consumer.super.andThen(consumer);
            case 6:
                return Consumer.super.andThen(consumer);
            case 7:
                return Consumer.super.andThen(consumer);
            case 8:
                return Consumer.super.andThen(consumer);
            case 9:
                return Consumer.super.andThen(consumer);
            case 10:
                return Consumer.super.andThen(consumer);
            case 11:
                return Consumer.super.andThen(consumer);
            case 12:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
