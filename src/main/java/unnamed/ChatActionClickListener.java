/*
 * Handles clicks from several controls of one ActionSheet, choosing the action by the actionType
 * byte fixed at construction. Most cases forward to a single ActionSheet method or button,
 * sometimes after a guard on the sheet's state. Case 6 is the long one. It flips the live-photo
 * default and gives each selected live photo the old default. When photos are selected, it also
 * saves the new default and redraws the affected grid cells. Last, it shows a hint bubble
 * describing the new setting.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.LayoutHelper;

public final class ChatActionClickListener implements View.OnClickListener {
    public final ActionSheet chatFragment;
    public final byte actionType;

    public ChatActionClickListener(ActionSheet chatFragment, byte actionType) {
        super();
        this.actionType = actionType;
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        byte granularity = this.actionType;
        boolean quickResponsesEnabled = false;
        ActionSheet chat = this.chatFragment;
        switch (granularity) {

            case 0: {
                // onPanelSwitch gets true whenever currentPanel is not the same object as
                // mainPanel, and false on the main panel.
                if (chat.currentPanel != chat.mainPanel) {
                    quickResponsesEnabled = true;
                }
                this.chatFragment.onPanelSwitch(quickResponsesEnabled);
                return;
            }

            case 1: {
                // Only negative botDialogId values are handled, and the map is keyed by the
                // negated, positive id, so -42 looks up 42. A missing entry makes the click do
                // nothing.
                if (chat.botDialogId < 0L) {
                    ListFooter pagerTabs = (ListFooter) chat.botLayouts.get(-chat.botDialogId);
                    if (pagerTabs != null) {
                        PermissionRequester inlineLayout = pagerTabs.getWebViewContainer();
                        inlineLayout.lastClickTime = System.currentTimeMillis();
                        inlineLayout.sendEvent("main_button_pressed", null);
                    }
                }
                return;
            }

            case 2: {
                // Cases 2 and 3 each move one way only: 2 expands a collapsed sheet and 3
                // collapses an expanded one; a click in the other state is ignored.
                if (!chat.isExpanded) {
                    chat.setExpanded(!chat.isExpanded, true);
                }
                return;
            }

            case 3: {
                if (chat.isExpanded) {
                    chat.setExpanded(!chat.isExpanded, true);
                }
                return;
            }

            case 4: {
                chat.onActionClick();
                return;
            }

            case 5: {
                chat.primaryButton.press(null, null);
                return;
            }

            case 6: {
                if (chat.photoLayout == null) {
                    return;
                }
                // liveDefault is the current setting and selectedAsConfigurable the new one, so
                // every click inverts it.
                boolean liveDefault = ChatAttachAlertPhotoLayout.isLivePhotoDefault();
                boolean selectedAsConfigurable = !liveDefault;
                ChatAttachAlertPhotoLayout layout = chat.photoLayout;
                HashMap pickerLockRegistry = ChatAttachAlertPhotoLayout.selectedPhotos;
                int index = 0;
                // With no selected photos this whole block, including saving the preference, is
                // skipped, and only the refresh and the hint below run.
                if (!pickerLockRegistry.isEmpty()) {
                    Iterator pickerLockIterator = pickerLockRegistry.entrySet().iterator();
                    while (pickerLockIterator.hasNext()) {
                        Map.Entry pickerLockEntry = (Map.Entry) pickerLockIterator.next();
                        if (!(pickerLockEntry.getValue() instanceof MediaController.PhotoEntry)) {
                            continue;
                        }

                        MediaController.PhotoEntry photoAttachment = (MediaController.PhotoEntry) pickerLockEntry.getValue();
                        if (!photoAttachment.hasLive()) {
                            continue;
                        }

                        // Each selected live photo takes the old default as its disabled flag: if
                        // live was on by default, these photos are now marked disabled. Entries
                        // that are not a PhotoEntry or have no live part are left alone.
                        photoAttachment.liveDisabled = liveDefault;
                        index = 0;
                        // Only grid cells showing this exact entry are redrawn, matched by
                        // identity; index restarts at 0 for every photo.
                        while (index < layout.gridView.getChildCount()) {
                            View child = layout.gridView.getChildAt(index);
                            if (child instanceof CheckBoxCell) {
                                CheckBoxCell cell = (CheckBoxCell) child;
                                if (cell.getPhotoEntry() == photoAttachment) {
                                    cell.getImageView().invalidate();
                                }
                            }
                            index++;
                        }
                    }
                    // The new default goes both to SharedConfig for the running process and to the
                    // mainconfig preferences, which apply() saves asynchronously.
                    SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).edit();
                    SharedConfig.photoLiveDefault = selectedAsConfigurable;
                    editor.putBoolean("photoLiveDefault", selectedAsConfigurable).apply();
                    layout.refreshPhotos();
                }

                chat.refresh(true);
                View hintAnchor = chat.hintAnchor;
                BaseBubbleDrawable previousHint = chat.hintView;
                // Any hint already showing is hidden before the field is overwritten, so only one
                // hint stays on screen.
                if (previousHint != null) {
                    previousHint.hide(true);
                }

                BaseBubbleDrawable hint = new BaseBubbleDrawable(chat.getContext(), 1);
                chat.hintView = hint;
                int textRes;
                // The hint text is one of two string resources, chosen by the new default.
                if (selectedAsConfigurable) {
                    textRes = 2131747562;
                } else {
                    textRes = 2131747563;
                }

                hint.setText(AndroidUtilities.replaceTags(LocaleController.getString(textRes, null)));
                chat.hintView.setPadding(AndroidUtilities.dp(8.0F), 0, AndroidUtilities.dp(8.0F), 0);
                BaseBubbleDrawable positionedHint = chat.hintView;
                float containerWidth = (float) chat.containerView.getWidth();
                float anchorX = hintAnchor.getX();
                // The arrow offset is the distance from the container's right edge to the anchor's
                // centre, less 14dp, then negated. A 1080px container with a 100px-wide anchor at
                // x 900 gives 1080 - 950 = 130. Minus 42px (14dp at density 3) that is 88, so the
                // offset is -88.
                float jointOffset = -(containerWidth - (hintAnchor.getWidth() / 2.0F + anchorX) - (float) AndroidUtilities.dp(14.0F));
                positionedHint.setArrowPosition(1.0F, jointOffset);
                chat.hintView.setTranslationY(chat.primaryButton.getTranslationY());
                BaseBubbleDrawable addedHint = chat.hintView;
                addedHint.onHide = new TypedRunnable(chat, hint, (byte) 17);
                chat.containerView.addView(addedHint, LayoutHelper.create(-1, 60.0F, 48, 0.0F, 46.0F, 0.0F, 0.0F));
                chat.hintView.show();
                return;
            }

            case 7: {
                ChatPanel panel;
                panel = chat.currentPanel;
                if (panel != null) {
                    panel.handleAction(40);
                }

                return;
            }

            // Any actionType outside 0 to 7 presses the secondary button.
            default: {
                chat.secondaryButton.press(null, null);
                return;
            }

        }

    }
}
