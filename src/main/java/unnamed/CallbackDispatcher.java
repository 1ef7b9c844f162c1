/*
 * Routes one Acceptor callback to many unrelated handlers. The kind byte fixed at construction
 * picks a branch, and target and flag, also fixed then, are cast to whatever that branch expects,
 * as is the value passed to accept. Branches update tab and message selection, show save and
 * deletion notices, submit an id set, toggle a setting, or work with a location. Kind 10 obtains a
 * location and passes it to another CallbackDispatcher held as target. Kind 9 looks up results for
 * a location using a cache, a bot username lookup and an optional progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class CallbackDispatcher implements Acceptor {
    /**
     * Selects the branch in accept; any value not listed there, whether 11 or above or negative,
     * falls through to the setting toggle.
     */
    public final byte kind;
    public final Object target;
    /**
     * A per-branch boolean whose meaning depends on kind, such as instant, video or showProgress.
     */
    public final boolean flag;

    public CallbackDispatcher(Object obj, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                StringResultOwner resultOwner = (StringResultOwner) this.target;
                boolean resultFlag = this.flag;
                // Hands the string and flag to the UI thread as a UiDispatch of kind 4, so the
                // work may run after accept returns.
                AndroidUtilities.runOnUIThread(new UiDispatch(resultOwner, (String) obj, resultFlag, (byte) 4));
                return;
            case 1:
                TabStripLayout tabStripLayout = (TabStripLayout) this.target;
                boolean instant = this.flag;
                TabItemView tabItem = (TabItemView) obj;
                boolean selected = true;
                // A tab counts as selected only when its adapter position equals selectedTab; any
                // other position clears it.
                if (tabStripLayout.tabList.getChildAdapterPosition(tabItem) != tabStripLayout.selectedTab) {
                    selected = false;
                }
                tabItem.selected = selected;
                // An instant update sets the field without animating the check view; invalidate
                // still redraws in both cases.
                if (!instant) {
                    tabItem.checkView.setChecked(selected, true);
                }
                tabItem.invalidate();
                return;
            case 2:
                ChatFragment3 chatFragment3 = (ChatFragment3) this.target;
                boolean selectionVisible = this.flag;
                View view = (View) obj;
                if (view instanceof MessageCell) {
                    MessageCell messageCell = (MessageCell) view;
                    // A MessageCell is changed only when its combined visible-and-active state
                    // differs from the flag and the fragment's selection is active; forceLayout
                    // then rebuilds it.
                    if ((messageCell.selectionVisible && messageCell.selectionActive) != selectionVisible && chatFragment3.isSelectionActive()) {
                        messageCell.selectionVisible = selectionVisible;
                        messageCell.selectionActive = chatFragment3.isSelectionActive();
                        messageCell.layoutDirty = true;
                        messageCell.forceLayout();
                    }
                } else if (view instanceof MessageFragment) {
                    ((MessageFragment) view).selectionVisible = selectionVisible;
                }
                return;
            case 3:
                View checkView = (View) this.target;
                boolean wasChecked = this.flag;
                // Toggles the checkbox to the opposite of the state captured at construction, and
                // only when the callback value is true.
                if (((Boolean) obj).booleanValue()) {
                    ((CheckBoxCell) checkView).setChecked(!wasChecked);
                    return;
                }
                return;
            case 4:
                StoryQualityFragment storyQualityFragment = (StoryQualityFragment) this.target;
                boolean video = this.flag;
                Uri uri = (Uri) obj;
                // The flag picks the video or photo variant of the saved notice.
                new BulletinFactory(storyQualityFragment.ownerFragment, storyQualityFragment.resourceHost).createMediaSaved(video ? MediaKind.VIDEO : MediaKind.PHOTO, storyQualityFragment.resourceHost).show();
                return;
            case 5:
                MediaSaveHelper saveHelper = (MediaSaveHelper) this.target;
                boolean savedVideo = this.flag;
                Uri savedUri = (Uri) obj;
                BaseFragment actionBarDialog = saveHelper.fragment;
                // No notice is shown once the fragment has lost its activity.
                if (actionBarDialog.getParentActivity() != null) {
                    BulletinFactory.of(actionBarDialog).createMediaSaved(savedVideo ? MediaKind.VIDEO : MediaKind.PHOTO, null).show();
                    return;
                }
                return;
            case 6:
                SettingsFragment3 settingsFragment3 = (SettingsFragment3) this.target;
                boolean showNotice = this.flag;
                Integer count = (Integer) obj;
                // The plural count goes into a notice only when showNotice is set; otherwise
                // nothing happens.
                if (showNotice) {
                    BulletinFactory.of(settingsFragment3).createSimple(2131820660, 36, LocaleController.formatPlural(count, "SpeechToTextTranscriptionsDeleted")).show();
                    return;
                }
                return;
            case 7:
                AccountInstance accountInstance2 = (AccountInstance) this.target;
                boolean apply = this.flag;
                HashSet ids = (HashSet) obj;
                if (apply) {
                    // The id set is copied into a new ArrayList before submission, and only when
                    // apply is true.
                    SendMessagesHelper.getInstance(accountInstance2.currentAccount).submit(new ArrayList(ids));
                    return;
                }
                return;
            case 8:
                TabView tabView = (TabView) this.target;
                boolean reordering = this.flag;
                View itemView = (View) obj;
                int childAdapterPosition = tabView.listView.getChildAdapterPosition(itemView);
                if (itemView instanceof SelectableItemView) {
                    SelectableItemView selectableItemView = (SelectableItemView) itemView;
                    ReorderAdapter reorderAdapter = tabView.adapter;
                    // Reordering mode needs all three: the flag, an adapter, and the adapter
                    // allowing this position.
                    selectableItemView.setReordering(reordering && reorderAdapter != null && reorderAdapter.canReorder(childAdapterPosition));
                    return;
                }
                return;
            case 9:
                Acceptor acceptor = (Acceptor) this.target;
                boolean showProgress = this.flag;
                Location location = (Location) obj;
                // A null location ends at once with a null result, with no dialog and no request.
                if (location == null) {
                    acceptor.accept(null);
                    return;
                }
                // Falls back from the launch activity to one found from the application context; a
                // missing or finishing activity leads to a null result.
                Activity activity = LaunchActivity.instance;
                if (activity == null) {
                    activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
                }
                if (activity != null && !activity.isFinishing()) {
                    AlertDialog alertDialogBase = null;
                    if (showProgress) {
                        alertDialogBase = new AlertDialog(3, new RtlHost(), activity);
                        alertDialogBase.showDelayed(200L);
                    }
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    SecretPhraseCallback secretPhraseCallback = new SecretPhraseCallback(showProgress, alertDialogBase, acceptor, (byte) 5);
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTime(date);
                    // Whole minutes since the epoch in UTC, later divided by 60 to give an hour
                    // number.
                    long minutes = (calendar.getTimeInMillis() / 1000) / 60;
                    // results are cached per rounded position and UTC hour
                    String cacheKey = Math.round(latitude * 1000.0d) + ":" + Math.round(1000.0d * longitude) + "at" + (minutes / 60);
                    DispatchRunnable11 dispatchRunnable11 = null;
                    // A cache hit calls the result callback immediately and leaves
                    // dispatchRunnable11 null, so no cancel hook is attached.
                    if (LocationCache.cachedResult != null && TextUtils.equals(LocationCache.cachedKey, cacheKey)) {
                        secretPhraseCallback.accept(LocationCache.cachedResult);
                    } else {
                        // A one-element array, so a request id assigned later is seen by every
                        // object that captured the array.
                        int[] requestId = new int[1];
                        MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
                        ConnectionsManager connectionsManager = ConnectionsManager.getInstance(UserConfig.selectedAccount);
                        String username = controller.config.locationBot.username;
                        TLObject peer = controller.getUserOrChat(username);
                        TLRPC.User[] users = {peer instanceof TLRPC.User ? (TLRPC.User) peer : null};
                        VenueSearchTask venueSearchTask = new VenueSearchTask(controller, users, latitude, longitude, requestId, connectionsManager, secretPhraseCallback, cacheKey);
                        // When the bot user is not known locally, its username is resolved first
                        // and venueSearchTask is passed to the resolve callback; otherwise the
                        // search runs at once.
                        if (users[0] == null) {
                            TLRPC.TL_contacts_resolveUsername request = new TLRPC.TL_contacts_resolveUsername();
                            request.username = username;
                            requestId[0] = connectionsManager.sendRequest(request, new UsernameResolveDelegate(requestId, controller, users, venueSearchTask, secretPhraseCallback, (byte) 18));
                        } else {
                            venueSearchTask.run();
                        }
                        dispatchRunnable11 = new DispatchRunnable11(requestId, connectionsManager, (byte) 6);
                    }
                    // Cancelling the progress dialog runs dispatchRunnable11 through a
                    // CancelDispatcher; this needs both a dialog and the network path.
                    if (showProgress && dispatchRunnable11 != null) {
                        alertDialogBase.setOnCancelListener(new CancelDispatcher(dispatchRunnable11, (byte) 16));
                        return;
                    }
                    return;
                }
                // Having no usable activity also ends with a null result.
                acceptor.accept(null);
                return;
            case 10:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                boolean requestFresh = this.flag;
                // A false value skips the lookup and reports null.
                if (((Boolean) obj).booleanValue()) {
                    LocationManager locationManager = (LocationManager) ApplicationLoader.applicationContext.getSystemService("location");
                    List providers = locationManager.getProviders(true);
                    Location lastLocation = null;
                    // Walks the enabled providers from last to first and keeps the first non-null
                    // last known fix.
                    for (int size = providers.size() - 1; size >= 0; size--) {
                        lastLocation = locationManager.getLastKnownLocation((String) providers.get(size));
                        if (lastLocation != null) {
                            break;
                        }
                    }
                    // A fresh fix is sought only when none is cached and requestFresh is set.
                    if (lastLocation == null && requestFresh) {
                        if (locationManager.isProviderEnabled("gps")) {
                            try {
                                // The arrays let SingleLocationListener reach the dispatcher and
                                // itself; listeners[0] is filled right after the listener is
                                // created.
                                Acceptor[] acceptors = {callbackDispatcher};
                                LocationListener[] listeners = {null};
                                LocationListener locationListener = new SingleLocationListener(listeners, locationManager, acceptors);
                                listeners[0] = locationListener;
                                // Minimum interval is 1 ms and minimum distance 0; the method
                                // returns here and leaves the result to the listener.
                                locationManager.requestLocationUpdates("gps", 1L, 0.0f, locationListener);
                                return;
                            } catch (Exception e) {
                                Logger2.error(e);
                                // A registration failure is logged and reported as a null
                                // location.
                                callbackDispatcher.accept(null);
                                return;
                            }
                        }
                        // With GPS off, a dialog is built on the launch activity or the
                        // application context, and its positive button runs SettingsAction.
                        Context context = LaunchActivity.instance;
                        if (context == null) {
                            context = ApplicationLoader.applicationContext;
                        }
                        if (context != null) {
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                int colorKey = Theme.dialogTopColorKey;
                                builder.setTopAnimation(2131820728, 72, Theme.getColor(null, colorKey, false), null);
                                builder.setTopAnimationBackground(colorKey, null);
                                String message = LocaleController.getString(2131748482, null);
                                builder.dialog.message = message;
                                builder.setPositiveButton(LocaleController.getString(2131750483, null), new SettingsAction(context, (byte) 6));
                                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                                builder.show();
                            } catch (Exception e2) {
                                Logger2.error(e2);
                            }
                        }
                    }
                    // Reached with a cached fix, or with null after the GPS-off dialog or when
                    // requestFresh is false.
                    callbackDispatcher.accept(lastLocation);
                    return;
                }
                callbackDispatcher.accept(null);
                return;
            default:
                SettingsPage settingsPage = (SettingsPage) this.target;
                boolean enabled = this.flag;
                String key = (String) obj;
                // Toggles the setting named by the key, then refreshes the list with update(true).
                settingsPage.getMessagesController().toggleSetting(key, enabled);
                settingsPage.parentFragment.listAdapter.update(true);
                return;
        }
    }
}
