/*
 * Click listener that opens an NFT page in the browser for a given slug. It builds the address
 * from the messages controller's linkPrefix and the slug, then hands it to BrowserLauncher with
 * the fragment's parent activity.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ProfileActivity;

public final class ProfileNftLinkClickListener implements View.OnClickListener {

    public final byte mode;
    public final ProfileActivity activity;
    public final String nftSlug;

    public ProfileNftLinkClickListener(ProfileActivity profileActivity, String nftSlug, byte mode) {
        this.mode = mode;
        this.activity = profileActivity;
        this.nftSlug = nftSlug;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        String nftSlug = this.nftSlug;
        BaseFragment activity = this.activity;
        switch (mode) {
            case 0:
                RectF rectF = ProfileActivity.tempRect;
                BrowserLauncher.openUrl(activity.getParentActivity(), "https://" + activity.getMessagesController().linkPrefix + "/nft/" + nftSlug);
                break;
            default:
                RectF rectF2 = ProfileActivity.tempRect;
                BrowserLauncher.openUrl(activity.getParentActivity(), "https://" + activity.getMessagesController().linkPrefix + "/nft/" + nftSlug);
                break;
        }
    }
}
