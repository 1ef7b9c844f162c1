/*
 * Handles a long press on a profile by showing a bottom sheet titled with the profile id. It adds
 * a data-center number and location label when BuildFlags.SHOW_DC_INFO is on and a positive dc id
 * is found. The sheet always offers a copy entry and, when D3 is positive, a second entry. The
 * actions list maps each item position to code 0 or 1 for ProfileCopyDialogListener, and the long
 * click is always consumed.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ProfileActivity;

public final class ProfileLongClickListener implements View.OnLongClickListener {

    public final ProfileActivity activity;

    public ProfileLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final ProfileActivity activity = this.activity;
        final BottomSheet dialog = Interpolation2.createDialog(activity.getParentActivity(), true, 1, activity.Q0);
        // C1, or D1 when C1 is 0, is the id shown and copied.
        long id = activity.C1;
        if (id == 0L) {
            id = activity.D1;
        }
        String title = MathUtils.withPrefix(id, "id: ");
        // Any exception while finding the dc id is printed and the plain "id: <id>" title is kept.
        try {
            final TLRPC.Chat chat = activity.r3;
            int dc_id;
            if (chat != null) {
                final TLRPC.ChatPhoto photo = chat.photo;
                // For a chat the dc id comes only from its photo and also needs the flag; a
                // missing photo or dc 0 gives -1.
                if (photo == null || (dc_id = photo.dc_id) == 0 || !BuildFlags.SHOW_DC_INFO) {
                    dc_id = -1;
                }
            }
            else if (activity.C1 != 0L) {
                final TLRPC.User user = activity.getMessagesController().p2(activity.C1);
                final TLRPC.UserProfilePhoto photo = user.photo;
                // Without a usable photo dc, this path falls back to r5 only when
                // UserUtils.isSelf(user) is true and r5 is positive.
                if (photo == null || (dc_id = photo.dc_id) == 0) {
                    if (UserUtils.isSelf(user) && activity.getMessagesController().r5 > 0) {
                        dc_id = activity.getMessagesController().r5;
                    }
                    else {
                        dc_id = -1;
                    }
                }
            }
            else {
                dc_id = -1;
            }
            // The flag is checked again here, so the user path also needs it before a dc is shown.
            if (dc_id > 0 && BuildFlags.SHOW_DC_INFO) {
                String location = "Amsterdam, NL";
                // Dc 1, 2 and 4 keep the default label, 3 and any value above 5 get the Miami
                // label, and 5 the Singapore one; e.g. id 12345 on dc 2 yields "id: 12345 Data
                // Center: 2 (Amsterdam, NL)".
                if (dc_id != 1 && dc_id != 2) {
                    if (dc_id != 3) {
                        if (dc_id != 4) {
                            if (dc_id == 5) {
                                location = "Singapore, SG";
                            }
                            else {
                                location = "Miami FL, USA";
                            }
                        }
                    }
                    else {
                        location = "Miami FL, USA";
                    }
                }
                title = new StringBuilder().append("id: ").append(id).append(" Data Center: ").append(dc_id).append(" (").append(location).append(")").toString();
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        dialog.title = title;
        dialog.bigTitle = false;
        final ArrayList<String> items = new ArrayList<String>();
        final ArrayList icons = new ArrayList<Integer>();
        final ArrayList actions = new ArrayList<Integer>();
        // Item positions line up with actions: the copy entry is always position 0 with code 0.
        items.add(new StringBuilder().append(LocaleController.getString(2131751283, "Copy")).append(" ").append(id).toString());
        icons.add(2131232354);
        actions.add(0);
        // The second entry and its code 1 are added together so positions stay aligned.
        if (activity.D3 > 0L) {
            AnimationMath.addOption("OpenProfile", 2131746256, items, 2131232570, icons);
            actions.add(1);
        }
        final CharSequence[] itemArray = items.toArray(new CharSequence[0]);
        final int[] iconArray = AndroidUtilities.toIntArray(icons);
        final ProfileCopyDialogListener listener = new ProfileCopyDialogListener(this, actions, id);
        dialog.items = itemArray;
        dialog.itemIcons = iconArray;
        dialog.onClickListener = listener;
        // When C1 is nonzero the sheet is not passed to showDialog; PermissionDialogs.show is
        // called with a new anchor's view and the sheet's userContext at zero offsets instead.
        if (activity.C1 != 0L) {
            final DialogAnchor anchor = new DialogAnchor(activity.getParentActivity());
            final UserContext userContext = dialog.userContext;
            PermissionDialogs.show(anchor.view, userContext, 0.0f, 0.0f);
            return true;
        }
        activity.showDialog(dialog);
        return true;
    }
}
