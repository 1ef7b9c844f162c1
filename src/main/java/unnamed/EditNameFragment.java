/*
 * Screen for editing the current account's first and last name. createView builds an action bar
 * with a done item and two single-line themed fields, prefilled from the account's user. saveName
 * normalizes the typed names and returns early when both match the stored ones. Otherwise it
 * writes them into the local user objects, saves UserConfig, posts two notifications and sends an
 * updateProfile request. Keyboard focus is given in onResume when the view_animations setting is
 * off; otherwise a delayed UiRunnable is posted when the opening transition ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class EditNameFragment extends BaseFragment {

    /**
     * Passed to every ThemeUtils3 color call and returned from getResourceProvider, so all colors
     * resolve through the same host.
     */
    public final RenderHost resourceProvider;

    public ThemedEditText firstNameField;

    public ThemedEditText lastNameField;

    /**
     * Menu item with id 1 that createView adds to the action bar.
     */
    public ActionBarMenu doneButton;

    public EditNameFragment(RenderHost renderHost) {
        super(null);
        this.resourceProvider = renderHost;
    }

    /**
     * Reads firstNameField and lastNameField without a null check, so createView must have run
     * first. Nothing happens when there is no current user or either field has null text.
     */
    public final void saveName() {
        TLRPC.User user = UserConfig.getInstance(this.currentAccount).getCurrentUser();
        if (user != null && this.lastNameField.getText() != null && this.firstNameField.getText() != null) {
            // Trims the ends and collapses runs of spaces, so "  Ann   Marie " becomes "Ann
            // Marie". The same is done for the last name.
            String newFirstName = this.firstNameField.getText().toString().trim().replaceAll(" +", " ");
            String newLastName = this.lastNameField.getText().toString().trim().replaceAll(" +", " ");
            // A null stored first or last name skips the early return, so a request is then always
            // sent.
            String currentFirstName = user.first_name;
            // Nothing is sent when both names are unchanged
            if (currentFirstName != null && currentFirstName.equals(newFirstName)) {
                String currentLastName = user.last_name;
                if (currentLastName != null && currentLastName.equals(newLastName)) {
                    return;
                }
            }
            TL_account.updateProfile request = new TL_account.updateProfile();
            // Value 3 sets bits 0 and 1, which in the updateProfile schema mark first_name and
            // last_name as present. Both are always filled in below.
            request.flags = 3;
            request.first_name = newFirstName;
            // The local user gets the new names before the request is sent, not after a reply.
            user.first_name = newFirstName;
            request.last_name = newLastName;
            user.last_name = newLastName;
            // A second user object from MessagesController also gets the new names. It is skipped
            // when null.
            TLRPC.User cachedUser = MessagesController.getInstance(this.currentAccount).getUser(UserConfig.getInstance(this.currentAccount).getClientUserId());
            if (cachedUser != null) {
                cachedUser.first_name = request.first_name;
                cachedUser.last_name = request.last_name;
            }
            // Persists the updated current user before listeners are notified.
            UserConfig.getInstance(this.currentAccount).saveConfig(true);
            NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.currentUserNameChanged);
            NotificationCenter.getInstance(this.currentAccount).postNotificationName(2, 1);
            // The response is handled by ProfileUpdateCallback in mode 2.
            ConnectionsManager.getInstance(this.currentAccount).sendRequest(request, new ProfileUpdateCallback((byte) 2));
        }
    }

    /**
     * Adds four Theme keys on top of those the superclass registers.
     */
    @Override
    public final void addThemeColorKeys(HashSet hashSet) {
        super.addThemeColorKeys(hashSet);
        hashSet.add(Theme.P8);
        hashSet.add(Theme.W8);
        hashSet.add(Theme.O8);
        hashSet.add(Theme.z6);
    }

    /**
     * Must run before saveName, onResume or getThemeDescriptions, because it creates the fields
     * and the root view they use.
     */
    @Override
    public final View createView(Context context) {
        ThemeUtils3.setActionBarColor(this.actionBar, 3, Theme.actionBarItemsSelectorKey, this.resourceProvider);
        ThemeUtils3.setActionBarColor(this.actionBar, 1, Theme.actionBarItemsColorKey, this.resourceProvider);
        this.actionBar.setBackButtonImage(2131231368);
        this.actionBar.setAllowOverlayTitle(true);
        this.actionBar.setTitle(LocaleController.getString(2131750619, null));
        this.actionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 19));
        // Item id 1 is the done action, with a fixed 56dp width and a localized label.
        this.doneButton = this.actionBar.createMenu().addItemWithWidth(1, 2131231371, AndroidUtilities.dp(56.0f), LocaleController.getString(2131750723, null));
        // Prefers the user from MessagesController and falls back to the UserConfig user, which
        // may also be null.
        TLRPC.User user = MessagesController.getInstance(this.currentAccount).getUser(UserConfig.getInstance(this.currentAccount).getClientUserId());
        if (user == null) {
            user = UserConfig.getInstance(this.currentAccount).getCurrentUser();
        }
        // A vertical LinearLayout that fills the parent holds the two fields stacked in order.
        this.fragmentView = new LinearLayout(context);
        this.fragmentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((LinearLayout) this.fragmentView).setOrientation(LinearLayout.VERTICAL);
        this.fragmentView.setOnTouchListener(new ConsumeTouchListener((byte) 22));
        // The trailing byte tells the two ThemedEditText instances apart: 0 for first name and 1
        // for last name.
        this.firstNameField = new ThemedEditText(this, context, (byte) 0);
        this.firstNameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        ThemeUtils3.setHintTextColor(this.firstNameField, Theme.fieldHintKey, this.resourceProvider);
        ThemeUtils3.setTextColor(this.firstNameField, Theme.windowTextKey, this.resourceProvider);
        // When Theme.fixedColorsEnabled is set, fixed colors replace the themed hint, text and cursor colors. The
        // same is done for the last-name field.
        if (Theme.fixedColorsEnabled) {
            this.firstNameField.setHintTextColor(Theme.fixedFieldHintColor);
        }
        if (Theme.fixedColorsEnabled) {
            this.firstNameField.setTextColor(Theme.fixedFieldTextColor);
        }
        // With the default background removed, the underline colors come only from setLineColors
        // just below.
        this.firstNameField.setBackgroundDrawable(null);
        ThemeUtils3.setLineColors(this.firstNameField, Theme.fieldLineKey, Theme.fieldLineActiveKey, Theme.fieldLineErrorKey, this.resourceProvider);
        this.firstNameField.setMaxLines(1);
        this.firstNameField.setLines(1);
        this.firstNameField.setSingleLine(true);
        ThemedEditText themedEditText2 = this.firstNameField;
        // LocaleController.isRTL selects right alignment.
        themedEditText2.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        this.firstNameField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        // Next on the first field and Done on the last field give the keyboard a two-step flow.
        this.firstNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.firstNameField.setHint(LocaleController.getString(2131749943, null));
        ThemeUtils3.setCursorColor(this.firstNameField, Theme.windowTextKey, this.resourceProvider);
        if (Theme.fixedColorsEnabled) {
            this.firstNameField.setCursorColor(Theme.fixedFieldTextColor);
        }
        // The cursor is 20dp tall and 1.5 wide, and the fixed color overrides the themed one just
        // above.
        this.firstNameField.setCursorSize(AndroidUtilities.dp(20.0f));
        this.firstNameField.setCursorWidth(1.5f);
        ((LinearLayout) this.fragmentView).addView(this.firstNameField, LayoutHelper.create(24.0f, 24.0f, 24.0f, 0.0f, LayoutHelper.MATCH_PARENT, 36));
        // The editor listener gets the same byte as its field, 0 here and 1 for the last name.
        this.firstNameField.setOnEditorActionListener(new EditorActionListener(this, (byte) 0));
        this.lastNameField = new ThemedEditText(this, context, (byte) 1);
        this.lastNameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        ThemeUtils3.setHintTextColor(this.lastNameField, Theme.fieldHintKey, this.resourceProvider);
        ThemeUtils3.setTextColor(this.lastNameField, Theme.windowTextKey, this.resourceProvider);
        if (Theme.fixedColorsEnabled) {
            this.lastNameField.setHintTextColor(Theme.fixedFieldHintColor);
        }
        if (Theme.fixedColorsEnabled) {
            this.lastNameField.setTextColor(Theme.fixedFieldTextColor);
        }
        this.lastNameField.setBackgroundDrawable(null);
        ThemeUtils3.setLineColors(this.lastNameField, Theme.fieldLineKey, Theme.fieldLineActiveKey, Theme.fieldLineErrorKey, this.resourceProvider);
        this.lastNameField.setMaxLines(1);
        this.lastNameField.setLines(1);
        this.lastNameField.setSingleLine(true);
        this.lastNameField.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        this.lastNameField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        this.lastNameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.lastNameField.setHint(LocaleController.getString(2131747796, null));
        ThemeUtils3.setCursorColor(this.lastNameField, Theme.windowTextKey, this.resourceProvider);
        if (Theme.fixedColorsEnabled) {
            this.lastNameField.setCursorColor(Theme.fixedFieldTextColor);
        }
        this.lastNameField.setCursorSize(AndroidUtilities.dp(20.0f));
        this.lastNameField.setCursorWidth(1.5f);
        ((LinearLayout) this.fragmentView).addView(this.lastNameField, LayoutHelper.create(24.0f, 16.0f, 24.0f, 0.0f, LayoutHelper.MATCH_PARENT, 36));
        this.lastNameField.setOnEditorActionListener(new EditorActionListener(this, (byte) 1));
        // When no user is found, both fields stay empty and show only their hints.
        if (user != null) {
            this.firstNameField.setText(user.first_name);
            ThemedEditText themedEditText7 = this.firstNameField;
            // Puts the cursor after the prefilled first name instead of at its start.
            themedEditText7.setSelection(themedEditText7.length());
            this.lastNameField.setText(user.last_name);
        }
        return this.fragmentView;
    }

    @Override
    public final RenderHost getResourceProvider() {
        return this.resourceProvider;
    }

    /**
     * Re-themes each field's underline with fieldLineKey under flag 32 and with fieldLineActiveKey
     * under flag 65568, giving four entries in all.
     */
    @Override
    public final ArrayList getThemeDescriptions() {
        ArrayList arrayList = new ArrayList();
        ThemedEditText themedEditText = this.firstNameField;
        int i = Theme.fieldLineKey;
        arrayList.add(new ThemeDescription(themedEditText, 32, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, i));
        ThemedEditText themedEditText2 = this.firstNameField;
        int i2 = Theme.fieldLineActiveKey;
        arrayList.add(new ThemeDescription(themedEditText2, 65568, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, i2));
        arrayList.add(new ThemeDescription(this.lastNameField, 32, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, i));
        arrayList.add(new ThemeDescription(this.lastNameField, 65568, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, i2));
        return arrayList;
    }

    /**
     * Runs after createView, so the fields and action bar already exist.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // With animations off there is no transition to wait for, so focus and the keyboard are
        // given here right away.
        if (!MessagesController.getGlobalMainSettings().getBoolean("view_animations", true)) {
            this.firstNameField.requestFocus();
            AndroidUtilities.showKeyboard(this.firstNameField);
        }
        if (Theme.fixedColorsEnabled) {
            this.actionBar.setBackgroundColor(Theme.fixedActionBarColor);
            this.actionBar.setTitleColor(Theme.fixedActionBarTitleColor);
            // The back icon is loaded again and tinted with MULTIPLY so it takes the fixed items
            // color.
            Drawable drawable = getParentActivity().getResources().getDrawable(2131231368);
            drawable.setColorFilter(Theme.fixedActionBarItemsColor, PorterDuff.Mode.MULTIPLY);
            this.actionBar.setBackButtonDrawable(drawable);
            this.actionBar.setItemsColor(Theme.fixedActionBarItemsColor, false);
        }
    }

    /**
     * The backward flag is ignored; only an opening transition posts UiRunnable mode 24, delayed
     * by 100 ms.
     */
    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        if (isOpen) {
            AndroidUtilities.runOnUIThread(new UiRunnable(this, (byte) 24), 100L);
        }
    }
}
