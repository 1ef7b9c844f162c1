/*
 * Click listener for ThemeEditorFragment that does nothing while pendingAnimator is non-null. Mode
 * 0 first restores saved state: colors when position is 0, otherwise the pattern and its
 * intensity. It then shows a panel. Other modes only show a panel. On screen type 2 the panel at
 * position is shown; on other screens panel 0 is shown.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BackupImageView;

public final class WallpaperClickHandler implements View.OnClickListener {

    public final byte mode;
    public final int position;
    public final ThemeEditorFragment host;

    public WallpaperClickHandler(ThemeEditorFragment themeEditorFragment, int position, byte mode) {
        this.mode = mode;
        this.host = themeEditorFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        int position = this.position;
        ThemeEditorFragment host = this.host;
        switch (mode) {
            case 0:
                if (host.pendingAnimator == null) {
                    // currentColorState is restored first, then the colors are set from gradient
                    // index 3 down to the background at index 0.
                    if (position == 0) {
                        host.currentColorState = host.savedColorState;
                        host.setColor(host.savedGradientColor3, 3, true);
                        host.setColor(host.savedGradientColor2, 2, true);
                        host.setColor(host.savedGradientColor1, 1, true);
                        host.setColor(host.savedBackgroundColor, 0, true);
                    } else {
                        TLRPC.TL_wallPaper wallPaper = host.savedPattern;
                        host.selectedPattern = wallPaper;
                        BackupImageView avatarImageView = host.backgroundImage;
                        // A null saved pattern clears the preview image; otherwise the pattern
                        // document is loaded as jpg with the current patternFilter and the
                        // document's size.
                        if (wallPaper == null) {
                            avatarImageView.setImageDrawable(null);
                        } else {
                            ImageLocation forDocument = ImageLocation.forDocument(wallPaper.document);
                            String format = host.patternFilter;
                            TLRPC.WallPaper wallPaper2 = host.selectedPattern;
                            avatarImageView.setImage(1, wallPaper2.document.size, forDocument, null, wallPaper2, format, null, "jpg");
                        }
                        // The first checkbox follows whether a pattern is now selected.
                        host.checkBoxes[1].setChecked(host.selectedPattern != null, false);
                        // The restored intensity goes to the seek bar and the image alpha so the
                        // slider and preview agree; updatePatternPreview and updateControls then
                        // refresh the rest.
                        host.currentIntensity = host.savedIntensity;
                        host.intensitySeekBar.setProgress(host.currentIntensity);
                        host.backgroundImage.getImageReceiver().setAlpha(host.currentIntensity);
                        host.updatePatternPreview();
                        host.updateControls();
                    }
                    if (host.screenType == 2) {
                        host.showPanel(position, false, true);
                    } else {
                        // On other screens with no pattern selected, an enabled option is switched
                        // off by unchecking checkBoxes[0] and calling applyOptionState, and the
                        // pattern selection is then reset.
                        if (host.selectedPattern == null) {
                            if (host.optionEnabled) {
                                host.optionEnabled = false;
                                host.checkBoxes[0].setChecked(false, true);
                                host.applyOptionState();
                            }
                            host.resetPatternSelection();
                        }
                        host.showPanel(0, true, true);
                    }
                    return;
                }
                return;
            default:
                // Apart from the animator check, this path touches no saved state and only chooses
                // which panel to show.
                if (host.pendingAnimator == null) {
                    if (host.screenType == 2) {
                        host.showPanel(position, false, true);
                    } else {
                        host.showPanel(0, true, true);
                    }
                    return;
                }
                return;
        }
    }
}
