/*
 * Runs one of many unrelated click actions, chosen by the actionId byte fixed at construction and
 * applied to target, which each case casts to the type it expects. Ids 0 to 28 have their own
 * cases, and any other value copies a ProfileActivity's copyTextView text to the clipboard and
 * shows a toast. A target of the wrong type throws ClassCastException on click, except in the
 * default case, which catches it. So each id must be paired with the matching target. Several
 * cases change static settings or go through the global media router, which logs instead of acting
 * on refused requests.
 */
package unnamed;
import org.telegram.messenger.UserConfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ProfileActivity;

public final class CombinedClickListener implements View.OnClickListener {
    /**
     * Values above 28 or below 0 reach the clipboard-copy default.
     */
    public final byte actionId;
    /**
     * Receiver of the action; its runtime type must match the cast in the case for actionId.
     */
    public final Object target;

    public CombinedClickListener(Object obj, byte b) {
        this.actionId = b;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int volumeLevel;
        switch (this.actionId) {
            case 0:
                ((Runnable_Callback) this.target).run();
                return;
            case 1:
                // If the popup is showing, the first click starts its dismissal and sets
                // dismissing. A further click while dismissing returns before any listener runs,
                // so a selection is reported only once.
                ActionBarMenu actionBarMenu = (ActionBarMenu) this.target;
                PopupWindow popupWindow = actionBarMenu.popup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    if (!actionBarMenu.dismissing) {
                        actionBarMenu.dismissing = true;
                        actionBarMenu.popup.dismissPopup(actionBarMenu.dismissListener);
                    } else {
                        return;
                    }
                }
                // tagListener takes precedence over itemListener and only one of them is called.
                // The view's tag must be an Integer or the cast fails.
                TagClickListener tagClickListener = actionBarMenu.tagListener;
                if (tagClickListener != null) {
                    tagClickListener.onTagClick((Integer) view.getTag());
                    return;
                } else {
                    ItemSelectionListener itemSelectionListener = actionBarMenu.itemListener;
                    if (itemSelectionListener != null) {
                        itemSelectionListener.onItemSelected((Integer) view.getTag());
                        return;
                    }
                    return;
                }
            case 2:
                ConfigurationViewHolder configurationViewHolder = (ConfigurationViewHolder) this.target;
                // The flag in pendingState is set, the loading state ends, the button text and its
                // normal click listener are restored, and the progress view becomes INVISIBLE (4),
                // which keeps its layout space.
                MutableState mutableState = configurationViewHolder.pendingState;
                mutableState.value = Boolean.TRUE;
                configurationViewHolder.loading = false;
                Button button = configurationViewHolder.button;
                button.setText(2131689662);
                configurationViewHolder.refresh();
                button.setOnClickListener(configurationViewHolder.clickListener);
                configurationViewHolder.progressView.setVisibility(4);
                return;
            case 3:
                AdCallback adCallback = ((AdController) this.target).callback;
                if (adCallback != null) {
                    // launchCount is static, so it is shared by every AdController. At 0 or below
                    // the click only calls onDismissed and leaves the count alone. From 1 upward
                    // each click calls onAccepted and then increments it.
                    if (AdController.launchCount >= 1) {
                        adCallback.onAccepted();
                        AdController.launchCount++;
                        return;
                    }
                    adCallback.onDismissed();
                    return;
                }
                return;
            case 4:
                DialogController dialogController = (DialogController) this.target;
                Message message = null;
                Message source;
                // The clicked view is matched against the three buttons, and a copy of that
                // button's stored Message is sent. Message.obtain copies it, so the stored one
                // stays usable for later clicks. A button without a message sends nothing.
                if (view == dialogController.positiveButton && (source = dialogController.positiveMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == dialogController.negativeButton && (source = dialogController.negativeMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == dialogController.neutralButton) {
                    Message neutralMessage = dialogController.neutralMessage;
                    if (neutralMessage != null) {
                        message = Message.obtain(neutralMessage);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever view was clicked, message 1 with the dialog as its object is always
                // sent to the handler after any button message.
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                return;
            case 5:
                SelectionController selectionController = (SelectionController) this.target;
                SelectionState selectionState = selectionController.state;
                if (selectionController.items != null && selectionState.selecting) {
                    // Scans keys 0 to itemCount-1 and takes the positions of the first and last
                    // non-null entries in key order. For example, entries at keys 2 and 5 with
                    // positions 7 and 3 give rangeStart 7 and rangeEnd 3.
                    int first = -1;
                    int last = -1;
                    for (int index = 0; index < selectionController.itemCount; index++) {
                        SelectionItem selectionItem = (SelectionItem) selectionController.items.get(index, null);
                        if (selectionItem != null) {
                            if (first == -1) {
                                first = selectionItem.position;
                            }
                            last = selectionItem.position;
                        }
                    }
                    // If no entry was found both values stay -1 and the selection state is left
                    // unchanged.
                    if (first >= 0 && last >= 0) {
                        selectionState.rangeStart = first;
                        selectionState.rangeEnd = last;
                        selectionState.applyRange();
                        selectionState.notifyChanged();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // All bulletins are hidden before goBack(true) is called on the popup layout's
                // swipe-back view.
                Bulletin.hideAll();
                ((ActionBarPopupWindow.ActionBarPopupWindowLayout) this.target).getSwipeBack().goBack(true);
                return;
            case 7:
                // Any exception from dismiss is logged and the click handler returns normally.
                try {
                    ((BottomSheet) this.target).dismiss();
                    return;
                } catch (Exception exception) {
                    FileLog.logException(exception);
                    return;
                }
            case 8:
                ((SlideState) this.target).apply();
                return;
            case 9:
                // Nothing happens without a delegate. When the user has ads enabled, the click
                // disables them, refreshes ads and posts an AdPositionChangedEvent to the UI
                // thread. Otherwise it opens a RemoveAdsFragment for the current user of the chat
                // screen's account.
                TaggedDelegate taggedDelegate = ((DelegateHolder) this.target).delegate;
                if (taggedDelegate != null) {
                    ChatAdsController chatAdsController = (ChatAdsController) taggedDelegate.target;
                    ChatScreen chatScreen = chatAdsController.chatScreen;
                    if (1 != 0 && AdsManager.userEnabledAds) {
                        AdsManager.setUserEnabledAds(false);
                        chatAdsController.refreshAds(true);
                        AndroidUtilities.runOnUIThread(new AdPositionChangedEvent((byte) 26));
                        return;
                    }
                    chatScreen.showDialog(new RemoveAdsFragment(chatScreen, UserConfig.getInstance(ChatScreen.accountOf(chatScreen)).getCurrentUser(), false));
                    return;
                }
                return;
            case 10:
                // Builds a full-height ActionSheet with a title and a DrawerSheetDelegate, lays it
                // out, refreshes its list and shows it. It then adds a themed bottom button whose
                // click goes to a DismissClickListener.
                DrawerView drawerView = (DrawerView) this.target;
                ChatScreen parentScreen = drawerView.chatScreen;
                ActionSheet actionSheet = new ActionSheet(parentScreen.getParentActivity(), parentScreen, false, false, false, parentScreen.getResourceProvider());
                // Later steps read the sheet back through drawerView.sheet, so it is stored before
                // it is configured.
                drawerView.sheet = actionSheet;
                actionSheet.useFullHeight = true;
                actionSheet.setTitle(LocaleController.getString(2131751727, null));
                ActionSheet sheet = drawerView.sheet;
                sheet.delegate = new DrawerSheetDelegate(drawerView);
                sheet.setInitialState(1, false);
                drawerView.sheet.prepareLayout();
                drawerView.sheet.listView.updateList();
                drawerView.sheet.show();
                drawerView.buttonContainer = new SheetButtonLayout(drawerView, drawerView.getContext());
                BadgeTextView badgeTextView = new BadgeTextView(drawerView.getContext(), true, true, true);
                drawerView.buttonText = badgeTextView;
                badgeTextView.setTextSize(AndroidUtilities.dp(14.0f));
                drawerView.buttonText.setText(LocaleController.getString(2131743630, null));
                drawerView.buttonText.setGravity(17);
                int textColorKey = Theme.buttonTextColorKey;
                ThemeHelper.applyTextColor(drawerView.buttonText, textColorKey, drawerView.resourcesProvider);
                drawerView.buttonContainer.addView(drawerView.buttonText, LayoutHelper.createFrame(-1, -2, 17));
                SheetButtonLayout buttonContainer = drawerView.buttonContainer;
                int radius = AndroidUtilities.dp(0.0f);
                int backgroundKey = Theme.buttonBackgroundKey;
                int backgroundColor = Theme.getColor(backgroundKey, drawerView.resourcesProvider);
                // The ripple is the button text color passed through withAlpha with 76, the same
                // alpha given to colorSpecWithAlpha. The corner radius is dp(0), so the selector
                // has square corners.
                int rippleColor = ColorUtils2.withAlpha(Theme.getColor(textColorKey, drawerView.resourcesProvider), 76);
                ThemeUtils3.bindBackground(buttonContainer, Theme.createRoundRectSelector(radius, radius, radius, radius, backgroundColor, rippleColor, rippleColor), ThemeUtils3.colorsFor(backgroundKey), ThemeUtils3.colorSpecWithAlpha(textColorKey, 76), drawerView.resourcesProvider);
                drawerView.buttonContainer.setOnClickListener(new DismissClickListener(drawerView, (byte) 0));
                // Width -1 (MATCH_PARENT) and gravity 80 (Gravity.BOTTOM) place the button across
                // the bottom of the sheet's container.
                drawerView.sheet.containerView.addView(drawerView.buttonContainer, LayoutHelper.createFrame(-1, -2, 80));
                return;
            case 11:
                // The static flag is flipped first and the new value written under its key in the
                // plusconfig preferences. apply saves to disk asynchronously. The fragment is then
                // refreshed, and its adapter notified when one exists.
                PlusSettings.showMemberJoinDateInsteadOfStatus = !PlusSettings.showMemberJoinDateInsteadOfStatus;
                ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", 0).edit().putBoolean("showMemberJoinDateInsteadOfStatus", PlusSettings.showMemberJoinDateInsteadOfStatus).apply();
                ((ChatInfoFragment) this.target).refreshView();
                RecyclerView.Adapter recyclerAdapter = ((ChatInfoFragment) this.target).adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 12:
                ((InputHolder) this.target).inputLayout.getEditText().setText(null);
                return;
            case 13:
                ConfigurationItemDetailActivity configurationItemDetailActivity = (ConfigurationItemDetailActivity) this.target;
                // Every VersionedItem in the set l0 is unmarked before the set is cleared, because
                // clearing alone would leave the selected flags set on the items.
                HashSet selectedItems = configurationItemDetailActivity.l0;
                Iterator iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    ((VersionedItem) iterator.next()).selected = false;
                }
                selectedItems.clear();
                ConfigurationItemDetailActivity.H(configurationItemDetailActivity.j0, configurationItemDetailActivity.k0);
                configurationItemDetailActivity.m0.f();
                return;
            case 14:
                ThemeConverterFragment themeConverterFragment = (ThemeConverterFragment) this.target;
                // Does nothing without an attached activity. Otherwise it opens a
                // FilePickerFragment for .attheme with .xml as an extra extension, whose listener
                // is a TaggedDelegate wrapping this listener with code 15.
                if (themeConverterFragment.getParentActivity() != null) {
                    FilePickerFragment filePickerFragment = new FilePickerFragment();
                    filePickerFragment.extension = ".attheme";
                    filePickerFragment.extensions = new String[]{".xml"};
                    filePickerFragment.listener = new TaggedDelegate(this, (byte) 15);
                    themeConverterFragment.presentFragment(filePickerFragment);
                    return;
                }
                return;
            case 15:
                ClearableTextField clearableTextField = (ClearableTextField) this.target;
                // The text input layout's EditText must be an AutoCompleteTextView, or the cast
                // fails.
                clearableTextField.attachAutoComplete((AutoCompleteTextView) clearableTextField.textInputLayout.getEditText());
                return;
            case 16:
                // handled is a one-element array, so the LinkClickListener it is passed to gets a
                // boolean it can write.
                boolean[] handled = new boolean[1];
                PageHolder pageHolder = (PageHolder) this.target;
                PageDataHolder pageDataHolder = pageHolder.pageData;
                PlusActionBottomSheet plusActionBottomSheet = new PlusActionBottomSheet(pageDataHolder.getContext());
                LinearLayout linearLayout = new LinearLayout(pageDataHolder.getContext());
                linearLayout.setOrientation(1);
                linearLayout.setPadding(AndroidUtilities.dp(21.0f), 0, AndroidUtilities.dp(21.0f), 0);
                ImageView imageView = new ImageView(pageDataHolder.getContext());
                imageView.setImageResource(2131233143);
                linearLayout.addView(imageView, LayoutHelper.createLinear(-2, -2, 49, 0, 15, 0, 0));
                TextView textView = new TextView(pageDataHolder.getContext());
                ListUtils.applyStyle(15.0f, 2131750492, 1, textView, null);
                ThemeHelper.setTextColor(textView, Theme.titleTextColorKey, pageDataHolder.resourcesProvider);
                // Right-to-left locales use gravity 5 (Gravity.RIGHT), and others use 3
                // (Gravity.LEFT); the two text views below follow the same rule.
                boolean isRtl = LocaleController.isRTL;
                textView.setGravity(isRtl ? 5 : 3);
                textView.setTypeface(AndroidUtilities.getTypeface());
                linearLayout.addView(textView, LayoutHelper.createLinear(-2, -2, 51, 0, 24, 0, 0));
                TextView textView2 = new TextView(pageDataHolder.getContext());
                textView2.setText(AndroidUtilities.replaceTags(LocaleController.getString(2131750491, null)));
                textView2.setTextSize(1, 15.0f);
                ThemeHelper.setTextColor(textView2, Theme.bodyTextColorKey, pageDataHolder.resourcesProvider);
                textView2.setGravity(LocaleController.isRTL ? 5 : 3);
                linearLayout.addView(textView2, LayoutHelper.createLinear(-2, -2, 51, 0, 11, 0, 0));
                TextView textView3 = new TextView(pageDataHolder.getContext());
                Object name = pageHolder.name;
                // The link text is built from pageHolder.name, or from pageDataHolder.fallbackText
                // when name is null.
                textView3.setText(LocaleController.getStringArg(2131750490, "EmojiSuggestionsUrl", null, name == null ? pageDataHolder.fallbackText : name));
                textView3.setTextSize(1, 15.0f);
                ThemeHelper.setTextColor(textView3, Theme.linkColorKey, pageDataHolder.resourcesProvider);
                textView3.setGravity(LocaleController.isRTL ? 5 : 3);
                linearLayout.addView(textView3, LayoutHelper.createLinear(-2, -2, 51, 0, 18, 0, 16));
                textView3.setOnClickListener(new LinkClickListener(this, handled, plusActionBottomSheet));
                ((BottomSheet) plusActionBottomSheet.target).customView = linearLayout;
                // The assembled layout was set as the custom view of the BottomSheet held in the
                // sheet's target just before this call.
                plusActionBottomSheet.showPlayer();
                return;
            case 17:
                // Only views tagged with a MenuItem are forwarded; any other tag, or a missing
                // listener, makes the click a no-op.
                if (view.getTag() instanceof MenuItem) {
                    MenuItem.OnMenuItemClickListener onMenuItemClickListener = ((MenuHolder) this.target).menuItemListener;
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick((MenuItem) view.getTag());
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ((DialogHolder) this.target).close();
                return;
            case 19:
                UserChipView userChipView = (UserChipView) view;
                // A click on the chip already selected removes it by uid from the store and from
                // the list, updates the selection and cancels pendingRunnable. Otherwise the
                // previous chip is deselected and this one becomes the only selected chip. So the
                // second click on the same chip removes it.
                boolean armed = userChipView.chipSelected;
                ChipSelectionHolder chipSelectionHolder = (ChipSelectionHolder) this.target;
                if (armed) {
                    chipSelectionHolder.selectedChip = null;
                    chipSelectionHolder.chipStore.removeByUid(userChipView.getUid());
                    chipSelectionHolder.chipList.removeChip(userChipView);
                    chipSelectionHolder.updateSelection(true);
                    AndroidUtilities.removeCallbacks(chipSelectionHolder.pendingRunnable);
                    return;
                }
                UserChipView previousChip = chipSelectionHolder.selectedChip;
                if (previousChip != null) {
                    previousChip.deselect();
                }
                chipSelectionHolder.selectedChip = userChipView;
                userChipView.select();
                return;
            case 20:
                ((TopicsCallback) this.target).actionView.callOnClick();
                return;
            case 21:
                ModeSwitcher modeSwitcher = (ModeSwitcher) this.target;
                // Toggles between modes 1 and 2; any other mode ignores the click.
                int currentMode = modeSwitcher.mode;
                if (currentMode == 2) {
                    modeSwitcher.setMode(1);
                    return;
                } else {
                    if (currentMode == 1) {
                        modeSwitcher.setMode(2);
                        return;
                    }
                    return;
                }
            case 22:
                SwitchHolder switchHolder = (SwitchHolder) this.target;
                // The checkbox is toggled before onToggled and applyChanges, so both run after its
                // state has changed.
                switchHolder.checkBox.toggle();
                switchHolder.onToggled(switchHolder.checkBox);
                switchHolder.applyChanges();
                return;
            case 23:
                ((ExtraDialog) this.target).dismiss();
                return;
            case 24:
                androidx.mediarouter.app.g volumeItem = (androidx.mediarouter.app.g) this.target;
                // Any message 2 still pending is removed only when volumeChangingRoute is already
                // set; the route in c0 is then recorded there.
                RouteHost volumeHost = volumeItem.f0;
                if (volumeHost.volumeChangingRoute != null) {
                    volumeHost.handler.removeMessages(2);
                }
                volumeHost.volumeChangingRoute = volumeItem.c0;
                boolean activated = view.isActivated();
                boolean newActivated = !activated;
                // An activated view takes the level stored in unmutedVolumes for c0's uniqueId,
                // but at least 1. For example, a stored 40 gives 40, a stored 0 gives 1, and no
                // entry gives 1. A view that is not activated gives 0.
                if (activated) {
                    Integer volume = (Integer) volumeHost.unmutedVolumes.get(volumeItem.c0.uniqueId);
                    volumeLevel = volume == null ? 1 : Math.max(1, volume.intValue());
                } else {
                    volumeLevel = 0;
                }
                volumeItem.w(newActivated);
                volumeItem.e0.setProgress(volumeLevel);
                volumeItem.c0.setVolume(volumeLevel);
                // Message 2 is sent 500 ms later, and a click before then removes it first through
                // the check above.
                volumeHost.handler.sendEmptyMessageDelayed(2, 500L);
                return;
            case 25:
                RouteHolder routeHolder = (RouteHolder) this.target;
                ObserverGroup router = routeHolder.host.routeHost.router;
                MediaRoute route = routeHolder.route;
                // getClass() on a null router throws NullPointerException, so a null router fails
                // before the route is checked.
                router.getClass();
                if (route != null) {
                    ObserverGroup.ensureMainThread();
                    GlobalRouter globalRouter = ObserverGroup.getGlobal();
                    // Needs the main thread and a DynamicGroupController provider, otherwise
                    // StateErrors.fail is called. The transfer is requested only if the route's
                    // descriptor is transferable. Either way the transfer view is hidden and the
                    // progress view shown.
                    if (globalRouter.provider instanceof DynamicGroupController) {
                        ViewDelegate descriptorHolder = globalRouter.selectedRoute.findDescriptor(route);
                        RouteInfo routeInfo = descriptorHolder == null ? null : (RouteInfo) descriptorHolder.descriptor;
                        if (routeInfo == null || !routeInfo.transferable) {
                            Log.w("GlobalMediaRouter", "Ignoring attempt to transfer to a non-transferable route.");
                        } else {
                            ((DynamicGroupController) globalRouter.provider).transferToRoutes(Collections.singletonList(route.descriptorId));
                        }
                        routeHolder.transferView.setVisibility(4);
                        routeHolder.progressView.setVisibility(0);
                        return;
                    }
                    StateErrors.fail("There is no currently selected dynamic group route.");
                    return;
                }
                TaggedAdapter.failNull("route must not be null");
                return;
            case 26:
                androidx.mediarouter.app.i groupItem = (androidx.mediarouter.app.i) this.target;
                // The result of x decides whether c0 is added (false) or removed (true), and
                // select holds the opposite value applied to the views.
                boolean selected = groupItem.x(groupItem.c0);
                boolean select = !selected;
                boolean isGroup = groupItem.c0.isGroup();
                RouteListController routeListController = groupItem.p0;
                if (!selected) {
                    ObserverGroup addRouter = routeListController.routeHost.router;
                    MediaRoute addedRoute = groupItem.c0;
                    addRouter.getClass();
                    if (addedRoute != null) {
                        ObserverGroup.ensureMainThread();
                        GlobalRouter addGlobal = ObserverGroup.getGlobal();
                        if (!(addGlobal.provider instanceof DynamicGroupController)) {
                            StateErrors.fail("There is no currently selected dynamic group route.");
                            return;
                        }
                        ViewDelegate addHolder = addGlobal.selectedRoute.findDescriptor(addedRoute);
                        RouteInfo addInfo = addHolder == null ? null : (RouteInfo) addHolder.descriptor;
                        // Adding is skipped with a warning if the route is already a member, has
                        // no descriptor, or is not groupable.
                        if (Collections.unmodifiableList(addGlobal.selectedRoute.memberRoutes).contains(addedRoute) || addInfo == null || !addInfo.groupable) {
                            Log.w("GlobalMediaRouter", "Ignoring attempt to add a non-groupable route to dynamic group : " + addedRoute);
                        } else {
                            ((DynamicGroupController) addGlobal.provider).addMember(addedRoute.descriptorId);
                        }
                    } else {
                        TaggedAdapter.failNull("route must not be null");
                        return;
                    }
                } else {
                    ObserverGroup removeRouter = routeListController.routeHost.router;
                    MediaRoute removedRoute = groupItem.c0;
                    removeRouter.getClass();
                    if (removedRoute != null) {
                        ObserverGroup.ensureMainThread();
                        GlobalRouter removeGlobal = ObserverGroup.getGlobal();
                        if (!(removeGlobal.provider instanceof DynamicGroupController)) {
                            StateErrors.fail("There is no currently selected dynamic group route.");
                            return;
                        }
                        ViewDelegate removeHolder = removeGlobal.selectedRoute.findDescriptor(removedRoute);
                        // Removal requires the route to be a member with a descriptor whose info
                        // is null or unselectable, and at least two members. So the group never
                        // loses its last member, and each refusal only logs.
                        if (Collections.unmodifiableList(removeGlobal.selectedRoute.memberRoutes).contains(removedRoute) && removeHolder != null) {
                            RouteInfo removeInfo = (RouteInfo) removeHolder.descriptor;
                            if (removeInfo == null || removeInfo.unselectable) {
                                if (Collections.unmodifiableList(removeGlobal.selectedRoute.memberRoutes).size() <= 1) {
                                    Log.w("GlobalMediaRouter", "Ignoring attempt to remove the last member route.");
                                } else {
                                    ((DynamicGroupController) removeGlobal.provider).removeMember(removedRoute.descriptorId);
                                }
                            } else {
                                Log.w("GlobalMediaRouter", "Ignoring attempt to remove a non-unselectable member route : " + removedRoute);
                            }
                        } else {
                            Log.w("GlobalMediaRouter", "Ignoring attempt to remove a non-unselectable member route : " + removedRoute);
                        }
                    } else {
                        TaggedAdapter.failNull("route must not be null");
                        return;
                    }
                }
                // The views receive select whether or not the router accepted the change.
                groupItem.y(select, !isGroup);
                // For a group, each member whose current membership differs from select gets
                // y(select, true) on its item, found by uniqueId in viewHolders.
                if (isGroup) {
                    List selectedMembers = Collections.unmodifiableList(routeListController.routeHost.selectedRoute.memberRoutes);
                    Iterator memberIterator = Collections.unmodifiableList(groupItem.c0.memberRoutes).iterator();
                    while (memberIterator.hasNext()) {
                        MediaRoute member = (MediaRoute) memberIterator.next();
                        if (selectedMembers.contains(member) != select) {
                            androidx.mediarouter.app.g memberItem = (androidx.mediarouter.app.g) routeListController.routeHost.viewHolders.get(member.uniqueId);
                            if (memberItem instanceof androidx.mediarouter.app.i) {
                                ((androidx.mediarouter.app.i) memberItem).y(select, true);
                            }
                        }
                    }
                }
                RouteHost routeHost = routeListController.routeHost;
                MediaRoute clickedRoute = groupItem.c0;
                List currentMembers = Collections.unmodifiableList(routeHost.selectedRoute.memberRoutes);
                // Predicts the member count after the click. It starts from the current count, at
                // least 1, and adds or subtracts one per affected route. For example, 1 member
                // plus an unselected group of 2 gives 1+2 = 3.
                int memberCount = Math.max(1, currentMembers.size());
                if (clickedRoute.isGroup()) {
                    Iterator countIterator = Collections.unmodifiableList(clickedRoute.memberRoutes).iterator();
                    while (countIterator.hasNext()) {
                        if (currentMembers.contains((MediaRoute) countIterator.next()) != select) {
                            memberCount += selected ? -1 : 1;
                        }
                    }
                } else {
                    memberCount += selected ? -1 : 1;
                }
                // The header at adapter position 0 is animated only when group volume visibility
                // changes: shown when enabled with at least two members. For example, going from 2
                // members to 1 animates it to height 0, and going the other way animates it to h0.
                boolean wasGroupVolumeShown = routeHost.groupVolumeEnabled && Collections.unmodifiableList(routeHost.selectedRoute.memberRoutes).size() > 1;
                boolean showGroupVolume = routeHost.groupVolumeEnabled && memberCount >= 2;
                if (wasGroupVolumeShown != showGroupVolume) {
                    RecyclerViewHolder holder = routeHost.recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder instanceof androidx.mediarouter.app.h) {
                        androidx.mediarouter.app.h header = (androidx.mediarouter.app.h) holder;
                        View headerView = header.a;
                        routeListController.animateHeight(showGroupVolume ? header.h0 : 0, headerView);
                        return;
                    }
                    return;
                }
                return;
            case 27:
                CheckableRow checkableRow = (CheckableRow) this.target;
                EditText editText = checkableRow.inputLayout.getEditText();
                if (editText != null) {
                    // The cursor end is read before the transformation changes and set back
                    // afterwards. shouldShowPassword true shows plain text, and an end of -1 (no
                    // selection) is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    if (checkableRow.shouldShowPassword()) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                SettingItemIds settingItemIds = (SettingItemIds) this.target;
                // Flips the prefix flag, stores the new value under plusShowPrefix, and redraws
                // the list when an adapter exists.
                SettingItemIds.setShowPrefix(settingItemIds, !SettingItemIds.isShowPrefix(settingItemIds));
                PlusSettings.plusConfigPrefs.edit().putBoolean("plusShowPrefix", SettingItemIds.isShowPrefix(settingItemIds)).apply();
                if (SettingItemIds.getAdapter(settingItemIds) != null) {
                    SettingItemIds.getAdapter(settingItemIds).notifyDataSetChanged();
                    return;
                }
                return;
            default:
                try {
                    // Any failure while copying, including a target that is not a ProfileActivity,
                    // is logged under tmessages and the click returns quietly. Toast length 0 is
                    // LENGTH_SHORT.
                    CharSequence text = ((ProfileActivity) this.target).copyTextView.getText();
                    ((ClipboardManager) ApplicationLoader.applicationContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", text));
                    Toast.makeText(((ProfileActivity) this.target).getParentActivity(), LocaleController.getStringArg(2131751284, "Copied", null, text), 0).show();
                    return;
                } catch (Exception exception) {
                    FileLog.e("tmessages", exception);
                    return;
                }
        }
    }
}
