/*
 * Settings screen for the current account's business chat links. It builds a header, a create
 * button while under the account's link limit, one row per link, and a description row that links
 * the user's public addresses. It also offers a long-press menu and an edit dialog for a link
 * title. onFragmentCreate registers four notifications and starts loading links and privacy rules,
 * and onFragmentDestroy removes the same four. Link and privacy updates rebuild the list, and the
 * open-chat and share notifications act on the link passed in args[0]. The static editDialog is
 * shared by all instances and is checked in onBackPressed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public final class BusinessLinksFragment extends DevSettingsFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Set only when the edit dialog is opened over a visible keyboard, and static, so it stays set
     * after the dialog closes and is seen by every instance.
     */
    public static AlertDialog editDialog;

    // Reduces a privacy rule list to 0, 1 or 2 from its base rule and its exceptions
    public static int classifyPrivacy(ArrayList list) {
        // Set by either disallow-participants or disallow-users rules; it matters only when no
        // base rule is found.
        boolean seenUserExclusion = false;
        // -1 means no base rule has been seen yet.
        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            TLRPC.PrivacyRule rule = (TLRPC.PrivacyRule) list.get(i);
            if (!(rule instanceof TLRPC.TL_privacyValueAllowChatParticipants)) {
                if (rule instanceof TLRPC.TL_privacyValueDisallowChatParticipants) {
                    seenUserExclusion = true;
                } else if (!(rule instanceof TLRPC.TL_privacyValueAllowUsers)) {
                    if (rule instanceof TLRPC.TL_privacyValueDisallowUsers) {
                        seenUserExclusion = true;
                    } else if (!(rule instanceof TLRPC.TL_privacyValueAllowPremium) && result == -1) {
                        if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                            result = 0;
                        } else if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                            result = 1;
                        } else {
                            result = 2;
                        }
                    }
                }
            }
        }
        // Examples: [DisallowUsers, AllowAll] gives 0; [DisallowUsers] alone gives 0; [AllowUsers]
        // alone gives 1; an empty list gives 1; a first base rule that is neither allow-all nor
        // disallow-all gives 2.
        if (result == 0 || (result == -1 && seenUserExclusion)) {
            return 0;
        }
        return result == 2 ? 2 : 1;
    }

    /**
     * Opens a dialog for editing a link's title. The field is prefilled with link.title and themed
     * through resourceProvider. The dialog builder and the way the dialog is shown depend on
     * whether a keyboard is open on the last fragment. The editor action listener and the positive
     * button both receive the field, the account and the link. The view that had focus before the
     * dialog opened goes to the show, dismiss and callback handlers.
     */
    public static void showEditLinkDialog(final Activity activity, final int account,
                                          final TL_account.TL_businessChatLink link, RenderHost resourceProvider) {
        final org.telegram.ui.ActionBar.BaseFragment activeFragment = LaunchActivity.getLastFragment();
        Activity currentActivity = AndroidUtilities.findActivity(activity);
        final View focusedView = currentActivity != null ? currentActivity.getCurrentFocus() : null;
        boolean keyboardVisible = false;
        // The keyboard counts as visible only when the fragment view is a KeyboardAwareLayout
        // reporting a keyboard height above 20dp.
        if (activeFragment != null && activeFragment.getFragmentView() instanceof KeyboardAwareLayout &&
                ((KeyboardAwareLayout) activeFragment.getFragmentView()).getKeyboardHeight() > AndroidUtilities.dp(20.0f)) {
            keyboardVisible = true;
        }

        // A one-element array, so the editor action listener built below can reach the dialog,
        // which is stored into it only afterwards.
        final AlertDialog[] capturedDialog = new AlertDialog[1];

        String dialogTitle = LocaleController.getString(2131752408, null);
        // A ThemedDialogBuilder is used only when the keyboard is visible.
        AlertDialog.Builder builder = keyboardVisible
                ? new ThemedDialogBuilder(0, resourceProvider, activity)
                : new AlertDialog.Builder(0, resourceProvider, activity);
        builder.dialog.title = dialogTitle;

        FocusView nameField = new FocusView(activity, resourceProvider);
        AccountInstance.forAccount(account).update(UiUtils.currentState(), true);
        nameField.setInputType(49153);
        nameField.setTextSize(1, 18.0f);
        nameField.setText(link.title);
        ViewTheming.setTextColor(nameField, ThemeColors.dialogText, resourceProvider);
        ViewTheming.setColorKey(nameField, 34, ThemeColors.textAccent, resourceProvider);
        ViewTheming.setColorKey(nameField, 30, ThemeColors.textSecondary, null);
        nameField.setHintText(LocaleController.getString(2131752410, null));
        nameField.setSingleLine(true);
        nameField.setFocusable(true);
        ViewTheming.setFieldColors(nameField, ThemeColors.fieldLine, ThemeColors.fieldLineActive,
                ThemeColors.fieldLineError, resourceProvider);
        nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameField.setBackgroundDrawable(null);
        nameField.setPadding(0, 0, AndroidUtilities.dp(42.0f), 0);

        ViewGroup layout = ViewUtils2.createLinearLayout(activity, 1);

        TextView title = new TextView(activity);
        ViewTheming.setTextColor(title, ThemeColors.dialogText, resourceProvider);
        title.setTextSize(1, 16.0f);
        title.setText(LocaleController.getString(2131752409, null));

        layout.addView(title, LayoutHelper.createLinear(24.0f, 5.0f, 24.0f, 12.0f, -1, -2));
        layout.addView(nameField, LayoutHelper.createLinear(24.0f, 0.0f, 24.0f, 10.0f, -1, -2));

        builder.setView(layout);
        builder.dialog.width = AndroidUtilities.dp(292.0f);

        nameField.setOnEditorActionListener(new ActionListener(nameField, account, link, capturedDialog, focusedView, (byte) 1));

        builder.setPositiveButton(LocaleController.getString(2131750723, null),
                new SessionSink(nameField, account, link, (byte) 1));
        builder.setNegativeButton(LocaleController.getString(2131752291, null), new Logger5((byte) 24));

        // With the keyboard open the dialog is shown after a short delay
        if (keyboardVisible) {
            // Only this branch stores the dialog in editDialog, so onBackPressed sees it only when
            // it was opened over the keyboard.
            AlertDialog dialog = builder.dialog;
            editDialog = dialog;
            capturedDialog[0] = dialog;
            dialog.setOnDismissListener(new DismissListener(focusedView, (byte) 0));
            editDialog.setOnShowListener(new ShowListener(nameField, (byte) 2));
            editDialog.showDelayed(250L);
        } else {
            // Without the keyboard the dialog is shown at once, with callback, dismiss and show
            // listeners built around the field and the previously focused view.
            builder.dialog.callback = new ResultCallback4(focusedView, nameField, (byte) 10);
            capturedDialog[0] = builder.dialog;
            capturedDialog[0].setOnDismissListener(new FieldDismissListener(nameField, (byte) 8));
            capturedDialog[0].setOnShowListener(new FieldShowListener(focusedView, nameField, (byte) 0));
            capturedDialog[0].show();
        }

        // Cleared on whichever dialog was created, after it has been shown or scheduled.
        capturedDialog[0].autoDismiss = false;

        Editable text = nameField.getText();
        // Places the cursor after the prefilled title.
        nameField.setSelection(text.length());
    }

    @Override
    public final void buildSettingsItems(ArrayList items, BaseSearchFragment sectionTracker) {
        String sectionTitle = LocaleController.getString(2131752419, null);
        String sectionInfo = LocaleController.getString(2131752412, null);
        ItemHolder3 linksSection = new ItemHolder3(2);
        linksSection.text = sectionTitle;
        linksSection.subtext = sectionInfo;
        linksSection.resourceId = 2131820548;
        items.add(linksSection);

        sectionTracker.beginSection();

        ResultOwner linkStore = ResultOwner.getInstance(currentAccount);
        int maxLinks = MessagesController.getInstance(linkStore.account).appConfig.businessLinksLimit.get();
        // With a limit of 100 and 100 links the create button is left out.
        if (linkStore.links.size() < maxLinks) {
            ItemHolder3 createItem = ItemHolder3.asButton(1, 2131232045, LocaleController.getString(2131752418, null));
            createItem.accent = true;
            items.add(createItem);
        }

        ArrayList allLinks = ResultOwner.getInstance(currentAccount).links;
        for (int i = 0, n = allLinks.size(); i < n; i++) {
            TL_account.TL_businessChatLink bizLink = (TL_account.TL_businessChatLink) allLinks.get(i);
            // Each link is wrapped in a view type 29 item, the same type onSettingLongClick
            // accepts.
            BusinessChatLinkHolder holder = new BusinessChatLinkHolder();
            holder.link = bizLink;
            ItemHolder3 linkItem = new ItemHolder3(29);
            linkItem.object = holder;
            items.add(linkItem);
        }

        sectionTracker.endSection();

        TLRPC.User currentUser = UserConfig.getInstance(currentAccount).getCurrentUser();
        // prefix is the link prefix plus a slash; the addresses add the username, or a plus sign
        // and the phone number, after it.
        String prefix = MathUtils2.appendTwo(new StringBuilder(),
                MessagesController.getInstance(currentAccount).linkPrefix, "/");
        ArrayList addressExamples = new ArrayList(2);

        String publicUsername = UserUtils.getUsername(currentUser);
        if (publicUsername != null) {
            addressExamples.add(prefix.concat(publicUsername));
        }

        ArrayList phonePrivacy = ContactsController.getInstance(currentAccount).getPrivacyRules(6);
        ArrayList lastSeenPrivacy = ContactsController.getInstance(currentAccount).getPrivacyRules(7);

        // The phone address needs a phone number and both rule lists loaded, and it is left out
        // only when list 6 classifies as 1 and list 7 as 2.
        if (!TextUtils.isEmpty(currentUser.phone) && phonePrivacy != null && lastSeenPrivacy != null) {
            int phoneVisibility = classifyPrivacy(phonePrivacy);
            int lastSeenVisibility = classifyPrivacy(lastSeenPrivacy);
            if (phoneVisibility != 1 || lastSeenVisibility != 2) {
                StringBuilder phoneBuilder = MathUtils2.startBuilder(prefix, "+");
                phoneBuilder.append(currentUser.phone);
                addressExamples.add(phoneBuilder.toString());
            }
        }

        // With neither address there is no description row.
        if (addressExamples.isEmpty()) {
            return;
        }

        String descriptionText;
        // Two addresses use the two-argument string and one address the one-argument string.
        if (addressExamples.size() == 2) {
            descriptionText = LocaleController.formatString(2131752413, null, null,
                    addressExamples.get(0), addressExamples.get(1));
        } else {
            descriptionText = LocaleController.formatString(2131752414, null, null,
                    addressExamples.get(0));
        }

        // Turn every address inside the description into a link
        SpannableString spannable = new SpannableString(descriptionText);
        for (int i = 0, n = addressExamples.size(); i < n; i++) {
            String address = (String) addressExamples.get(i);
            // Only the first occurrence is linked, and an address the formatted text does not
            // contain gets no span.
            int startIndex = descriptionText.indexOf(address);
            if (startIndex > -1) {
                UrlSpan urlSpan = new UrlSpan(MathUtils2.concatTwo("https://", address), (LayoutPosition) null);
                urlSpan.owner = this;
                spannable.setSpan(urlSpan, startIndex, startIndex + address.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        items.add(ItemHolder3.asText(spannable));
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131752419, null);
    }

    @Override
    public final View createView(Context context) {
        // Called before super.createView; the later calls adjust the views that call builds.
        setHasOwnBackground(true);
        super.createView(context);
        this.simpleActionBar.setTitle(LocaleController.getString(2131752419, null));
        this.contentLayout.setBackground(null);
        this.listAdapter.applyDefaults();
        this.listAdapter.setSectionsDrawBackground(true);
        this.listAdapter.adapter.animated = false;
        return this.fragmentView;
    }

    @Override
    public final boolean onSettingLongClick(final ItemHolder3 item, final View clickedView) {
        // Only link rows with a BusinessChatLinkHolder open the menu; returning true marks the
        // long press handled.
        if (item.viewType == 29) {
            Object holder = item.object;
            if (holder instanceof BusinessChatLinkHolder) {
                final TL_account.TL_businessChatLink bizLink = ((BusinessChatLinkHolder) holder).link;
                // Four actions: share through ShareItemListener, then LinkActionListener modes 2,
                // 0 and 1 for this link, anchored to the list child that holds the clicked view.
                ItemOptions dialogBuilder = ItemOptions.create(this, clickedView);
                dialogBuilder.addItem(2131232354, LocaleController.getString(2131751283, null),
                        new ShareItemListener(bizLink, (byte) 12), false);
                dialogBuilder.addItem(2131232708, LocaleController.getString(2131747662, null),
                        new LinkActionListener(this, bizLink, (byte) 2), false);
                dialogBuilder.addItem(2131232367, LocaleController.getString(2131744494, null),
                        new LinkActionListener(this, bizLink, (byte) 0), false);
                dialogBuilder.addItem(2131232359, LocaleController.getString(2131751060, null),
                        new LinkActionListener(this, bizLink, (byte) 1), true);
                dialogBuilder.setAnchor(listAdapter.findChildFor(clickedView, false));
                dialogBuilder.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.businessLinksUpdated || id == NotificationCenter.privacyRulesUpdated) {
            ChatRecyclerView rv = this.listAdapter;
            // Skips the refresh while the list or its adapter has not been built.
            if (rv != null && rv.adapter != null) {
                this.listAdapter.adapter.update(true);
            }
        } else if (id == NotificationCenter.businessLinkOpenChat) {
            // args[0] must be a TL_businessChatLink; the chat fragment gets its link string under
            // business_link.
            TL_account.TL_businessChatLink bizLink = (TL_account.TL_businessChatLink) args[0];
            Bundle chatArgs = ResourceUtils2.bundleWithInt(6, "chatMode");
            chatArgs.putString("business_link", bizLink.link);
            presentFragment(new ChatFragment3(chatArgs));
        } else if (id == NotificationCenter.businessLinkShare) {
            TL_account.TL_businessChatLink bizLink = (TL_account.TL_businessChatLink) args[0];
            ResultOwner.getInstance(currentAccount).shareLink(this, bizLink.link);
        }
    }

    public final void showEditDialog(TL_account.TL_businessChatLink bizLink) {
        // Uses the fragment's parent activity, account and resource provider.
        showEditLinkDialog(getParentActivity(), currentAccount, bizLink, resourceProvider);
    }

    public final void shareLink(TL_account.TL_businessChatLink bizLink) {
        ResultOwner.getInstance(currentAccount).shareLink(this, bizLink.link);
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass() {
        return listAdapter;
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final boolean onBackPressed(boolean z) {
        // While the static edit dialog is showing, back never reaches super: with z true the
        // dialog is dismissed, and false is returned either way.
        if (editDialog != null && editDialog.isShowing()) {
            if (z) {
                editDialog.dismiss();
                return false;
            }
            return false;
        }
        return super.onBackPressed(z);
    }

    @Override
    public final boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.businessLinksUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.businessLinkOpenChat);
        getNotificationCenter().addObserver(this, NotificationCenter.businessLinkShare);
        getNotificationCenter().addObserver(this, NotificationCenter.privacyRulesUpdated);
        ResultOwner linkStore = ResultOwner.getInstance(currentAccount);
        // The first argument is true only when the links have not been loaded yet.
        if (linkStore.loaded) {
            linkStore.load(false, true);
        } else {
            linkStore.load(true, true);
        }
        // Privacy rules feed classifyPrivacy in buildSettingsItems; a later privacyRulesUpdated
        // refreshes the list.
        ContactsController.getInstance(currentAccount).loadPrivacyRules(false);
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        // Removes the four observers registered in onFragmentCreate, then hides any bulletins
        // still shown.
        getNotificationCenter().removeObserver(this, NotificationCenter.businessLinksUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.businessLinkOpenChat);
        getNotificationCenter().removeObserver(this, NotificationCenter.businessLinkShare);
        getNotificationCenter().removeObserver(this, NotificationCenter.privacyRulesUpdated);
        Bulletin.hideAll();
        super.onFragmentDestroy();
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }
}
