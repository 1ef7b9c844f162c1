/*
 * Highlights a pressed link on a profile: schedule posts a ShowTask for this action to the UI
 * thread, at once or after 350 ms, and show replaces the host's pressed-link highlight with a new
 * one drawn around this span.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import android.text.style.ClickableSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

public final class ProfileLinkAction extends GiftLoader {

    public final ProfileLinkHost host;
    public final Layout layout;
    public final ClickableSpan span;
    public RoundedBackgroundDrawable background;
    public final float touchRadius;

    public ProfileLinkAction(ProfileLinkHost host, Layout layout, ClickableSpan span, float touchRadius) {
        this.host = host;
        this.layout = layout;
        this.span = span;
        this.touchRadius = touchRadius;
    }

    @Override
    public final void schedule(boolean instant) {
        AndroidUtilities.runOnUIThread(new ShowTask(this, (byte) 0), instant ? 0L : 350L);
    }


    @Override
    public final void show() {
        ProfileLinkHost host = this.host;
        DownloadManager2 drawable = host.linksController;
        RoundedBackgroundDrawable mini = host.pressedLink;
        // The previous highlight is removed first, so each call replaces rather than stacks
        // highlights.
        if (mini != null) drawable.removeLink(mini, true);
        // The new drawable is kept both here and on the host, so a later show can remove it.
        this.background = host.pressedLink = DownloadManager2.createLink(this.layout, this.span, this.touchRadius);
        int accentColor = Theme.getColor(Theme.linkHighlightKey, host.resourcesProvider);
        RectF rect = ProfileActivity.tempRect;
        RoundedBackgroundDrawable drawable2 = this.background;
        // Four shades of the link highlight colour, each the accent with its alpha scaled by the
        // given factor.
        drawable2.setColors(Theme.multAlpha(0.8f, accentColor), Theme.multAlpha(1.3f, accentColor), Theme.multAlpha(1.0f, accentColor), Theme.multAlpha(4.0f, accentColor));
        drawable2.strokePaint.setStrokeWidth(AndroidUtilities.dpf(1.25f));
        drawable.addLink(drawable2, null);
    }

}
