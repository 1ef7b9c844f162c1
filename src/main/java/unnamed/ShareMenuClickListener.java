/*
 * Handles a choice in a link menu dialog by mapping the clicked position to an option code held in
 * choices. Codes 0 and 4 copy a link to the clipboard, 1 opens altLink, and 2 shares the link
 * through a chooser. Code 3 reloads preferences and stops the layer for this account, 6 opens a
 * settings dialog, and 7 reloads settings and rebuilds the screen. Any other code does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarLayout;

public final class ShareMenuClickListener implements DialogInterface.OnClickListener
{
    public final PlusLinkMenu owner;
    public final ArrayList choices;
    public final String link;
    public final String altLink;
    public final int accountId;

    public ShareMenuClickListener(PlusLinkMenu owner, ArrayList options, String link, String altLink, int account)
    {
        this.owner = owner;
        this.choices = options;
        this.link = link;
        this.altLink = altLink;
        this.accountId = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is the dialog's position, so choices must hold an Integer at every position the
        // dialog shows.
        int i = (Integer)choices.get(which);
        // Code 0 builds the link from link and every other code from altLink, so a copy with code
        // 4 copies the altLink form.
        String link = Strings.concat("https://t.me/example_channel/", i == 0 ? this.link : this.altLink);

        if (i != 0 && i != 4)
        {
            if (i == 1)
            {
                SettingsFragment fragment = owner.fragment;
                String url = this.altLink;

                // Code 1 opens the bare altLink, not the prefixed link.
                fragment.openLink(accountId, url);
            }
            else if (i == 2)
            {
                try
                {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.TEXT", link);

                    Intent shareIntent = Intent.createChooser(sendIntent, LocaleController.getString(2131743476, "ShareLink"));
                    // The share chooser uses request code 500; a failure to start it is logged
                    // rather than thrown.
                    owner.fragment.getParentActivity().startActivityForResult(shareIntent, 500);
                }
                catch (Exception e1)
                {
                    FileLog.logException(e1);
                }
            }
            else if (i == 3)
            {
                PreferencesHolder.reload();
                SettingsFragment.getV2rayLayer(owner.fragment).stopForAccount(accountId);
                // The account switch step is posted to the UI thread after the layer is stopped.
                AndroidUtilities.runOnUIThread(new AccountSwitchTask(this, (byte)23));
            }
            else if (i == 6)
            {
                PreferencesHolder.showSettingsDialog(owner.fragment, 0L, new SettingsCallback((byte)25));
            }
            else if (i == 7)
            {
                ApplicationLoader.ensureInitialized();
                owner.fragment.reloadSettings();
                ApplicationLoader.ensureInitialized();

                // The layer is restarted only when one exists, and the fragments are rebuilt in
                // either case.
                if (null != SettingsFragment.getV2rayLayer(owner.fragment))
                {
                    V2rayLayer v2ray = SettingsFragment.getV2rayLayer(owner.fragment);
                    v2ray.restart();
                }

                ((ActionBarLayout)SettingsFragment.getLayoutOf(owner.fragment)).rebuildFragments(true, true);
            }
        }
        else
        {
            try
            {
                ClipboardManager clipboard = (ClipboardManager)ApplicationLoader.applicationContext.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("label", link);
                clipboard.setPrimaryClip(clip);
                AndroidUtilities.runOnUIThread(new LinkCopiedTask(this, link, false, (byte)25));
            }
            catch (Exception e)
            {
                FileLog.logException(e);
            }
        }
    }
}
