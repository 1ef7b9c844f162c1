/*
 * Handles clicks on a sheet's controls, with the action byte picking what happens: a main-button
 * press is sent to the web page of the current dialog, the sheet is expanded, collapsed or closed,
 * or the live state of the selected photos is toggled. Every branch reads and changes state on the
 * owning MainSheetView, so each button gets its own instance built with that owner and a code. The
 * toggle branch also saves the new default and replaces any tooltip shown beside the live button.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.LayoutHelper;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is the main button, 1 expands, 2 collapses, 3 closes, and any
     * other value runs the live-photo toggle.
     */
    public final byte action;
    public final MainSheetView owner;

    public ButtonClickListener(MainSheetView owner, byte action) {
        this.action = action;
        this.owner  = owner;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        MainSheetView owner = this.owner;
        switch (action) {
            case 0: {
                long peerId = owner.dialogId;
                // Only negative dialog ids have a page, and the map is keyed by the positive
                // value, so id -42 looks up key 42; positive ids and missing pages make the click
                // do nothing.
                if (peerId < 0) {
                    WebViewPage cell = (WebViewPage) owner.webViewPages.get(-peerId);
                    if (cell != null) {
                        // Notify web view of main button click
                        WebViewFragment webView = cell.getWebViewContainer();
                        webView.lastMainButtonPressTime = System.currentTimeMillis();
                        webView.postEvent("main_button_pressed", null);
                    }
                }
                break;
            }
            case 1: {
                boolean wasExpanded = owner.expanded;
                // Expanding only from the collapsed state keeps a repeated click from calling
                // setExpanded again; case 2 does the same for collapsing.
                if (!wasExpanded) {
                    boolean toState = !wasExpanded;
                    owner.setExpanded(toState, true);
                }
                break;
            }
            case 2: {
                boolean wasExpanded = owner.expanded;
                if (wasExpanded) {
                    boolean toState = !wasExpanded;
                    owner.setExpanded(toState, true);
                }
                break;
            }
            case 3: {
                owner.closeSheet();
                break;
            }
            default: {
                if (owner.photoLayout == null) return;
                // The value from h0 is written into each live entry, and its negation becomes the
                // saved default and chooses the tooltip text.
                boolean liveStill = ChatAttachAlertPhotoLayout.h0();
                boolean newLiveState = !liveStill;
                ChatAttachAlertPhotoLayout photoLayout = owner.photoLayout;
                HashMap selectedPhotos = ChatAttachAlertPhotoLayout.b2;
                // With an empty selection no entry is changed, the default is not saved and O0 is
                // not called; only the button refresh and the tooltip below still run.
                if (!selectedPhotos.isEmpty()) {
                    // Update all selected photos' live state
                    Set entries = selectedPhotos.entrySet();
                    for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Object val = entry.getValue();
                        if (val instanceof AttachPhotoEntry) {
                            AttachPhotoEntry photoEntry = (AttachPhotoEntry) val;
                            // Entries that are not live photos keep their flag; for live ones,
                            // every child of j0 that shows this same entry object, matched by
                            // reference, has its image redrawn.
                            if (photoEntry.isLivePhoto()) {
                                photoEntry.liveEnabled = liveStill;
                                // Refresh any visible gesture views
                                for (int i = 0; i < photoLayout.j0.getChildCount(); i++) {
                                    View child = photoLayout.j0.getChildAt(i);
                                    if (child instanceof GestureView) {
                                        GestureView gv = (GestureView) child;
                                        if (gv.getPhotoEntry() == photoEntry) {
                                            gv.getImageView().invalidate();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Persist the new default
                    SharedPreferences prefs = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
                    // The static default is set first and then written under photoLiveDefault with
                    // apply, so the in-memory value changes at once while the disk write happens
                    // asynchronously.
                    CellState.photoLiveDefault = newLiveState;
                    prefs.edit().putBoolean("photoLiveDefault", CellState.photoLiveDefault).apply();
                    photoLayout.O0();
                }
                owner.updateLiveButton(true);
                // Show a tooltip below the live toggle
                View anchorView = owner.liveButton;
                ActionBar actionBar = owner.actionBar;
                // Dismiss existing tooltip
                if (owner.liveHint != null) {
                    owner.liveHint.hide(true);
                }
                TooltipView tooltip = new TooltipView(owner.getContext(), 1);
                owner.liveHint = tooltip;
                int tipTextId = !liveStill ? 2131747550 : 2131747551;
                CharSequence tipText = AndroidUtilities.replaceTags(LocaleController.getString(tipTextId, null));
                owner.liveHint.setText(tipText);
                owner.liveHint.setPadding(AndroidUtilities.dp(8.0F), 0, AndroidUtilities.dp(8.0F), 0);
                float menuX = actionBar.getMenu().getX() + actionBar.getMenu().getTranslationX();
                // The anchor centre is measured in container terms by adding the menu's position
                // and translation to the button's x plus half its width.
                float anchorCenterX = anchorView.getX() + menuX + (float) anchorView.getWidth() / 2.0F;
                int margin = AndroidUtilities.dp(14.0F);
                // xOffset is the distance from the anchor centre to a point 14dp inside the
                // container's right edge, negated; a 1080px container, a centre at 1000 and a 42px
                // margin give -(1080-1000-42) = -38.
                float xOffset = -(owner.container.getWidth() - anchorCenterX - (float) margin);
                owner.liveHint.setJoint(1.0F, xOffset);
                owner.liveHint.setTranslationY(actionBar.getTranslationY() + owner.contentLayout.offsetY + (float) owner.getTopOffset() - AndroidUtilities.dp(54.0F));
                // The hide callback captures this exact tooltip instance, even if a later click
                // replaces liveHint.
                owner.liveHint.onHidden = new SheetCallback(owner, tooltip, (byte) 17);
                // -1 equals MATCH_PARENT and 48 equals Gravity.TOP; the hint is added to the
                // container before show is called.
                owner.container.addView(owner.liveHint, LayoutHelper.createFrame(-1, 60.0F, 48, 0.0F, 46.0F, 0.0F, 0.0F));
                owner.liveHint.show();
                break;
            }
        }
    }
}
