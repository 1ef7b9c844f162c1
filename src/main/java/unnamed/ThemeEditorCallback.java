/*
 * Receives color-picker events for a theme editor fragment and applies them to the fragment's
 * accent. onColorChanged either hands off to applyPickedColor on screen type 2, restores backed-up
 * colors when y is -1, or records the picked color and index and runs applyColorRunnable now or
 * schedules it. onThemeAction saves the accent, shares a theme link, or opens another theme
 * screen. onConfirmRequested shows a confirmation dialog, and getDefaultColor supplies the current
 * accent's first color in color mode 3.
 */
package unnamed;

import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ThemeEditorCallback implements ColorPickerDelegate {

    public final ThemeEditorFragment fragment;

    public ThemeEditorCallback(ThemeEditorFragment editor) {
        fragment = editor;
    }

    @Override
    public final void onColorChanged(final int x, final int y, final boolean notify) {
        final ThemeEditorFragment fragment = this.fragment;
        // Screen type 2 uses its own apply path and skips all of the accent handling below.
        if (fragment.screenType == 2) {
            fragment.applyPickedColor(x, y, true);
            return;
        }

        Runnable animationRunnable = fragment.applyColorRunnable;
        final RankedTopic info = fragment.accent;
        // index -1 restores the backed-up colors
        if (y == -1) {
            // Modes 1 and 2 restore the four background colors and rotation; modes 1 and 3 restore
            // the accent colors; mode 1 therefore restores both.
            if (fragment.colorMode == 1 || fragment.colorMode == 2) {
                if (fragment.backupBackgroundColor1 != 0) {
                    info.backgroundColor1 = fragment.backupBackgroundColor1;
                } else {
                    info.backgroundColor1 = 0;
                }
                if (fragment.backupBackgroundColor2 != 0) {
                    info.backgroundColor2 = fragment.backupBackgroundColor2;
                } else {
                    info.backgroundColor2 = 0;
                }
                if (fragment.backupBackgroundColor3 != 0) {
                    info.backgroundColor3 = fragment.backupBackgroundColor3;
                } else {
                    info.backgroundColor3 = 0;
                }
                if (fragment.backupBackgroundColor4 != 0) {
                    info.backgroundColor4 = fragment.backupBackgroundColor4;
                } else {
                    info.backgroundColor4 = 0;
                }
                info.backgroundRotation = fragment.backupBackgroundRotation;

                // Mode 2 loads the restored colors into picker slots 3 down to 0, using the theme
                // wallpaper color wherever an entry is 0; a zero backgroundColor3 puts the
                // wallpaperColorKey3 color into slot 2.
                if (fragment.colorMode == 2) {
                    int themeWallColor1 = Theme.getColor(Theme.wallpaperColorKey1);
                    int themeWallColor2 = Theme.getColor(Theme.wallpaperColorKey2);
                    int themeWallColor3 = Theme.getColor(Theme.wallpaperColorKey3);
                    int themeWallColor4 = Theme.getColor(Theme.wallpaperColorKey4);
                    int jj = (int)(info.backgroundColor2);
                    int kk = (int)(info.backgroundColor3);
                    int ll = (int)(info.backgroundColor4);
                    int mm = (int)(info.backgroundColor1);

                    fragment.colorPicker.setColor((ll != 0 ? ll : themeWallColor4), 3);
                    fragment.colorPicker.setColor((kk != 0 ? kk : themeWallColor3), 2);
                    fragment.colorPicker.setColor((jj != 0 ? jj : themeWallColor2), 1);
                    fragment.colorPicker.setColor((mm != 0 ? mm : themeWallColor1), 0);
                }
            }
            if (fragment.colorMode == 1 || fragment.colorMode == 3) {
                if (fragment.backupAccentColor1 != 0) {
                    info.accentColor1 = fragment.backupAccentColor1;
                } else {
                    info.accentColor1 = 0;
                }
                if (fragment.backupAccentColor2 != 0) {
                    info.accentColor2 = fragment.backupAccentColor2;
                } else {
                    info.accentColor2 = 0;
                }
                if (fragment.backupAccentColor3 != 0) {
                    info.accentColor3 = fragment.backupAccentColor3;
                } else {
                    info.accentColor3 = 0;
                }
                if (fragment.backupAccentColor4 != 0) {
                    info.accentColor4 = fragment.backupAccentColor4;
                } else {
                    info.accentColor4 = 0;
                }
                // Mode 3 loads the accents into the picker; only slot 0 falls back, to
                // defaultAccentColor, when its color is 0.
                if (fragment.colorMode == 3) {
                    fragment.colorPicker.setColor(info.accentColor4, 3);
                    fragment.colorPicker.setColor(info.accentColor3, 2);
                    fragment.colorPicker.setColor(info.accentColor2, 1);
                    fragment.colorPicker.setColor(info.accentColor1 == 0 ? info.defaultAccentColor : info.accentColor1, 0);
                }
            }
            // Theme colors are refreshed before the preview re-reads them.
            Theme.refreshThemeColors(false, false);
            fragment.previewContainer.updateColors();
            return;
        }
        // Moving to a different index first runs the runnable once, before the new color and index
        // overwrite the fields; -1 means nothing has been picked yet.
        if (fragment.pickedColorIndex != -1 && fragment.pickedColorIndex != y) {
            animationRunnable.run();
        }
        fragment.pickedColor = x;
        fragment.pickedColorIndex = y;
        // With notify the runnable runs immediately; otherwise one run is posted 16 ms later, and
        // while applyColorScheduled is set, further calls only overwrite pickedColor and
        // pickedColorIndex.
        if (notify) {
            animationRunnable.run();
        } else {
            if (!fragment.applyColorScheduled) {
                fragment.applyColorScheduled = true;
                fragment.fragmentView.postDelayed(animationRunnable, 16);
            }
        }
    }

    @Override
    public final void onThemeAction(boolean apply) {
        final ThemeEditorFragment fragment = this.fragment;
        final RankedTopic info = fragment.accent;

        // Without a server theme, the fragment closes, the accent is saved through the account
        // from getAccountForSave, and themeAccentSaved is posted. With one, a share link is built
        // from the account's linkHost and the theme slug and shown in a ShareAlert.
        if (apply) {
            if (info.serverTheme == null) {
                fragment.finishFragment();
                MessagesController.getInstance(ThemeEditorFragment.getAccountForSave(fragment)).saveAccent(info.parentTheme, info);
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.themeAccentSaved, info.parentTheme, info);
            } else {
                String link = "https://" + MessagesController.getInstance(ThemeEditorFragment.getAccountForLink(fragment)).linkHost + "/addtheme/" + info.serverTheme.slug;
                fragment.showDialog(new ShareAlert(fragment.getParentActivity(), null, link, false, link, false, null));
            }
        } else {
            // With apply false, presentThemeScreen is opened with argument 1.
            FileUtils.presentThemeScreen(fragment, 1, null, null);
        }
    }

    @Override
    public final void onConfirmRequested() {
        final ThemeEditorFragment fragment = this.fragment;
        // No dialog can be built without an attached activity.
        if (fragment.getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        AlertDialog dialog = builder.dialog;
        dialog.title = LocaleController.getString(2131750925, null);
        dialog.message = LocaleController.getString(2131750926, null);
        // The positive button dispatches through DispatchingCallback3 with selector 27; the
        // negative button has no listener.
        builder.setPositiveButton(LocaleController.getString(2131751060, null), new DispatchingCallback3(this, (byte) 27));
        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
        fragment.showDialog(dialog);
        // -1 is DialogInterface.BUTTON_POSITIVE; it is fetched after showDialog, and tinting is
        // skipped if it is null.
        TextView button = (TextView) dialog.getButton(-1);
        if (button != null) {
            ThemeUtils3.tintButtonText(button, Theme.buttonColorKey, fragment.themeDelegate);
        }
    }

    @Override
    public final int getDefaultColor(final int themeId) {
        final ThemeEditorFragment fragment = this.fragment;
        // Only color mode 3 has a default; every other mode returns 0.
        if (fragment.colorMode != 3) {
            return 0;
        }

        final TopicHolder topicHolder = fragment.editedTheme;
        // Only an edited theme with accents and themeId 0 looks up the current accent; a missing
        // accent also gives 0.
        if (topicHolder.hasAccents && themeId == 0) {
            final RankedTopic dayOnly = (RankedTopic)topicHolder.accents.get(Theme.currentAccentKey);
            if (dayOnly == null) {
                return 0;
            }
            return dayOnly.accentColor1;
        }

        return 0;
    }
}
