/*
 * Click listener that opens either the system screen for this app's default link handling or a
 * fixed web page, chosen by the action code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public final class SettingsLinkClickListener implements View.OnClickListener {

    public final byte action;
    public final Activity activity;

    public SettingsLinkClickListener(Activity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    // On devices that report one particular manufacturer, compared
                    // case-insensitively, the generic domain-URL settings action is sent without
                    // data. Elsewhere the per-app open-by-default screen is targeted with a
                    // package: URI.
                    if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.MANAGE_DOMAIN_URLS");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_OPEN_BY_DEFAULT_SETTINGS");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // This covers devices that have no activity for the chosen action; the failure
                    // is only logged.
                    Logger2.logException(e);
                }
                break;
            default:
                BrowserLauncher.openUrl(activity, "https://fragment.com/", false);
                break;
        }
    }
}
