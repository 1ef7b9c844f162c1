/*
 * Opens a given app when the caller says it is installed, or its store listing otherwise, then
 * reports the click. The installed flag is fixed at construction. Each click builds an intent,
 * starts it, and sends a statistics event only if the start succeeds.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import org.telegram.plus.ads.AdsController;
import org.telegram.plus.ads.AdsInstance;

public final class ThemesAppOpener implements View.OnClickListener {
    /**
     * Set by the caller and never rechecked; decides whether the app's launch intent is tried
     * before the store page.
     */
    public final boolean isInstalled;

    public ThemesAppOpener(boolean installed) {
        this.isInstalled = installed;
    }

    @Override
    public final void onClick(View view) {
        boolean installed = this.isInstalled;
        String str = installed ? "com.example.skinpack" : "https://play.google.com/store/apps/details?id=com.example.skinpack";
        Intent launchIntentForPackage;
        if (installed) {
            launchIntentForPackage = view.getContext().getPackageManager().getLaunchIntentForPackage("com.example.skinpack");
            // Falls back to the store page when the package manager returns no launch intent for
            // the package.
            if (launchIntentForPackage == null) {
                launchIntentForPackage = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.skinpack"));
            }
        } else {
            launchIntentForPackage = new Intent("android.intent.action.VIEW", Uri.parse(str));
        }
        launchIntentForPackage.setPackage("com.android.vending");
        // Required because the view's context may not be an activity.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(launchIntentForPackage);
        } catch (ActivityNotFoundException e) {
            // A failed start sends no statistics event.
            return;
        }
        HashMap hashMap = new HashMap();
        // Stored as the text "true" or "false".
        hashMap.put("isInstalled", String.valueOf(installed));
        AdsController.getInstance();
        AdsInstance.sendStatics("OnHouseNativeAdClicked", hashMap);
    }
}
