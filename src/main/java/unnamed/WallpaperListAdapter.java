/*
 * Binds the wallpaper picker list of WallpapersListActivity, reading all row positions, the
 * wallpaper list and the current selection from that activity. Each position maps to one of three
 * view types: buttons (type 0, the only clickable rows), info text (type 3) and grid rows of
 * wallpapers (type 2, every other position). A grid row shows columnsCount wallpapers side by
 * side. Each is marked selected when it matches the activity's selected slug, colours, rotation
 * and intensity, and checked in action mode when its id is in selectedWallpapers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.WallpapersListActivity;

public final class WallpaperListAdapter extends RecyclerListView.SelectionAdapter {
    public final WallpapersListActivity activity;
    public final Context context;

    public WallpaperListAdapter(WallpapersListActivity wallpapersListActivity, Context context) {
        this.activity = wallpapersListActivity;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        WallpapersListActivity wallpapersListActivity = this.activity;
        ArrayList<Object> arrayList = wallpapersListActivity.wallpapers;
        int itemViewType = viewHolder.getItemViewType();
        View view = viewHolder.itemView;
        if (itemViewType != 0) {
            if (itemViewType != 2) {
                if (itemViewType == 3) {
                    PlaceholderView placeholderView = (PlaceholderView) view;
                    if (i == wallpapersListActivity.infoRow) {
                        placeholderView.setText(LocaleController.getString(R.string.ChannelBackgroundInfo, null));
                        return;
                    } else {
                        if (i == wallpapersListActivity.uploadInfoRow) {
                            placeholderView.setText("Upload your own background for the channel.");
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            WallpaperCell wallpaperCell = (WallpaperCell) view;
            // Index of this row's first wallpaper. With startRow 2 and 3 columns, position 4 gives
            // (4 - 2) * 3 = 6, so its cells show entries 6, 7 and 8.
            int i2 = (i - wallpapersListActivity.wallpapersStartRow) * wallpapersListActivity.columnsCount;
            // The first flag holds only for the first grid row, and the last flag when the row
            // number i2 / columnsCount equals wallpaperRowsCount - 1.
            wallpaperCell.setParams(wallpapersListActivity.columnsCount, i2 == 0, i2 / wallpapersListActivity.columnsCount == wallpapersListActivity.wallpaperRowsCount - 1);
            for (int i3 = 0; i3 < wallpapersListActivity.columnsCount; i3++) {
                int i4 = i2 + i3;
                Object obj;
                // A cell past the end of the list gets null. In that example with 7 entries, entry
                // 6 is shown and the other two cells get null.
                if (i4 < arrayList.size()) {
                    obj = arrayList.get(i4);
                } else {
                    obj = null;
                }
                // The cell's entry when it matches the current selection, else null.
                Object selectedObj;
                long id;
                if (obj instanceof TLRPC.TL_wallPaper) {
                    TLRPC.WallPaper wallPaper = (TLRPC.TL_wallPaper) obj;
                    ThemeWallpaperInfo wallpaperInfo = Theme.activeTheme.wallpaperInfo;
                    // selectedSlug is dereferenced here, so it must be non-null whenever a server
                    // wallpaper is bound. With settings present, any mismatch among the four
                    // normalized background colours deselects the wallpaper. The last clause
                    // deselects it too: a set first gradient colour with no second one, a
                    // different rotation, a pattern, and an intensity more than 0.001 off once
                    // settings.intensity / 100 is adjusted.
                    if (wallpapersListActivity.selectedSlug.equals(wallPaper.slug)) {
                        if (wallpapersListActivity.selectedSlug.equals(wallPaper.slug)) {
                            TLRPC.WallPaperSettings settings = wallPaper.settings;
                            if (settings != null && (wallpapersListActivity.selectedColor != Theme.normalizeColor(settings.background_color) || wallpapersListActivity.selectedGradientColor1 != Theme.normalizeColor(wallPaper.settings.second_background_color) || wallpapersListActivity.selectedGradientColor2 != Theme.normalizeColor(wallPaper.settings.third_background_color) || wallpapersListActivity.selectedGradientColor3 != Theme.normalizeColor(wallPaper.settings.fourth_background_color) || (wallpapersListActivity.selectedGradientColor1 != 0 && wallpapersListActivity.selectedGradientColor2 == 0 && wallpapersListActivity.selectedRotation != AndroidUtilities.normalizeRotation(wallPaper.settings.rotation, false) && wallPaper.pattern && Math.abs(Theme.adjustIntensity(wallPaper.settings.intensity / 100.0f) - wallpapersListActivity.selectedIntensity) > 0.001f))) {
                                selectedObj = null;
                            } else {
                                selectedObj = wallPaper;
                            }
                        } else {
                            selectedObj = wallPaper;
                        }
                    } else {
                        selectedObj = null;
                    }
                    id = wallPaper.id;
                } else {
                    // Entries other than server wallpapers default to id 0. Only a WallpaperItem
                    // with a parent wallpaper takes that parent's id, so all other entries share
                    // key 0 in the checked lookup.
                    id = 0;
                    if (obj instanceof WallpaperItem) {
                        WallpaperItem wallpaperItem = (WallpaperItem) obj;
                        String selectedSlug;
                        if (!"".equals(wallpaperItem.slug) || (selectedSlug = wallpapersListActivity.selectedSlug) == null || !selectedSlug.equals(wallpaperItem.slug)) {
                            // A colour item matches when its colour and its three gradient colours
                            // equal the selection, with rotation also compared if the first
                            // gradient colour is set. Its slug must fit too: when selectedSlug
                            // equals "" the item's slug must be null, otherwise the slugs must be
                            // equal and the intensities must match in whole percent, e.g. 0.501
                            // and 0.509 both truncate to 50 and match.
                            if (wallpaperItem.color == wallpapersListActivity.selectedColor) {
                                int gradientColor1 = wallpaperItem.gradientColor1;
                                int selectedGradientColor1 = wallpapersListActivity.selectedGradientColor1;
                                if (gradientColor1 == selectedGradientColor1 && wallpaperItem.gradientColor2 == wallpapersListActivity.selectedGradientColor2 && wallpaperItem.gradientColor3 == wallpapersListActivity.selectedGradientColor3 && (selectedGradientColor1 == 0 || wallpaperItem.gradientRotation == wallpapersListActivity.selectedRotation) && (!"".equals(wallpapersListActivity.selectedSlug) || wallpaperItem.slug == null) && ("".equals(wallpapersListActivity.selectedSlug) || (TextUtils.equals(wallpapersListActivity.selectedSlug, wallpaperItem.slug) && ((int) (wallpaperItem.intensity * 100.0f)) == ((int) (wallpapersListActivity.selectedIntensity * 100.0f))))) {
                                    selectedObj = obj;
                                } else {
                                    selectedObj = null;
                                }
                            } else {
                                selectedObj = null;
                            }
                        } else {
                            selectedObj = obj;
                        }
                        TLRPC.WallPaper wallPaper2 = wallpaperItem.parentWallpaper;
                        if (wallPaper2 != null) {
                            id = wallPaper2.id;
                        }
                    } else if (obj instanceof FileEntry2) {
                        // File entries match on slug alone and keep id 0.
                        if (wallpapersListActivity.selectedSlug.equals(((FileEntry2) obj).slug)) {
                            selectedObj = obj;
                        } else {
                            selectedObj = null;
                        }
                    } else {
                        selectedObj = null;
                    }
                }
                // forChannel is passed as 1 or 0, and i3 tells the cell which column to fill.
                wallpaperCell.setWallpaper(obj, wallpapersListActivity.forChannel ? 1 : 0, i3, selectedObj);
                // Outside action mode every cell is unchecked; suppressAnimation turns off the
                // check animation in both cases.
                if (WallpapersListActivity.getActionBar(wallpapersListActivity).isActionModeShowed()) {
                    wallpaperCell.setChecked(i3, wallpapersListActivity.selectedWallpapers.indexOfKey(id) >= 0, !wallpapersListActivity.suppressAnimation);
                } else {
                    wallpaperCell.setChecked(i3, false, !wallpapersListActivity.suppressAnimation);
                }
            }
            return;
        }
        ButtonCell buttonCell = (ButtonCell) view;
        // Button rows are tested in this order; only the gallery button also gets an offset of 10.
        if (i == WallpapersListActivity.getColorRow(wallpapersListActivity)) {
            buttonCell.setTextAndIcon(R.drawable.msg_addbackground, LocaleController.getString(R.string.SetColor, null), true);
            return;
        }
        if (i == wallpapersListActivity.photoRow) {
            buttonCell.setTextAndIcon(R.drawable.list_photos, LocaleController.getString(R.string.GalleryWallpaper, null), false);
            return;
        }
        if (i == wallpapersListActivity.showMoreRow) {
            buttonCell.setText(LocaleController.getString(R.string.ShowMore, null), false);
        } else if (i == wallpapersListActivity.galleryRow) {
            buttonCell.setTextAndIcon(R.drawable.msg_photo_library, "Choose from gallery", false);
            buttonCell.setOffset(10);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        Context context = this.context;
        // Types other than 0 and 3 all get a WallpaperRowView, matching getItemViewType, which
        // returns 2 for every remaining position.
        if (i != 0) {
            if (i != 3) {
                view = new WallpaperRowView(this, context, (byte) 1);
                view.setTag(-33024);
            } else {
                view = new PlaceholderView(context);
            }
        } else {
            view = new ButtonCell(context);
        }
        return new RecyclerListView.Holder(view);
    }

    @Override
    public final int getItemCount() {
        // The row count comes straight from the activity, which also owns every row index compared
        // here.
        return this.activity.rowCount;
    }

    @Override
    public final int getItemViewType(int i) {
        WallpapersListActivity wallpapersListActivity = this.activity;
        if (i == WallpapersListActivity.getColorRow(wallpapersListActivity) || i == wallpapersListActivity.galleryRow || i == wallpapersListActivity.photoRow || i == wallpapersListActivity.showMoreRow) {
            return 0;
        }
        if (i == wallpapersListActivity.infoRow || i == wallpapersListActivity.uploadInfoRow) {
            return 3;
        }
        return 2;
    }

    @Override
    public final boolean isEnabled(ViewHolder viewHolder) {
        // Only button rows react to taps; grid and info rows are not enabled.
        return viewHolder.getItemViewType() == 0;
    }
}
