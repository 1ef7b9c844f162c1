/*
 * Frame that hosts a full-size SectionListView for a chart page, with edge padding and clipping
 * off so content can scroll into the padding. Scroll events go to a ChartScrollListener together
 * with the page listener, and the page host's age confirmation dialog attaches to the list when
 * one exists. Section handling starts disabled; each attach to a window refreshes the sections.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class ChartFrameLayout extends FrameLayout {
    public final ChartPage owner;
    public final int widthPx;
    public final int heightPx;
    public final ThemeProvider config;
    public final PageListener listener;
    public final SectionListView contentView;

    public ChartFrameLayout(ChartPage page, Activity activity, int width, int height, int mode, PageListener pageListener, ThemeProvider themeProvider) {
        super(activity);
        this.owner = page;
        this.widthPx = width;
        this.heightPx = height;
        this.config = themeProvider;
        this.listener = pageListener;
        this.contentView = new SectionListView(activity, height, mode, true, new ViewCallback(this, (byte)25), new ViewAction(this, (byte)7), null, themeProvider);
        // Clipping is off on both the frame and the list, so children can draw into padding and
        // outside their bounds.
        setClipChildren(false);
        setClipToPadding(false);
        SectionListView content = this.contentView;
        content.setClipToPadding(false);
        content.setEdgePadding(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(16.0f), false);
        content.sections.enabled = false;
        content.setCaptureSectionsDecoratorAllowed(true);
        // Mode 0 is OVER_SCROLL_ALWAYS.
        content.setOverScrollMode(0);
        addView(this.contentView, LayoutHelper.createFrame(-1.0f, -1));
        this.contentView.setOnScrollListener(new ChartScrollListener(this, pageListener, (byte)0));
        // The dialog is optional; without one the list is used as is.
        AgeConfirmationDialog ageConfirmationDialog = page.host.ageConfirmationDialog;
        if (ageConfirmationDialog != null) {
            ageConfirmationDialog.attachTo(this.contentView);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes on every attach, since sections were disabled during construction.
        this.contentView.sections.refresh(false);
    }
}
