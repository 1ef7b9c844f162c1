/*
 * A single callback object implements many listener, continuation and task interfaces, and each
 * instance is built with a target, a payload and a tag. Each interface method casts target and
 * payload to the types that method expects, and methods with several uses switch on the tag to
 * choose a branch. The behaviours include moving a map marker pin on touch, toggling photos in an
 * attachment picker, recording config fetch results and running a streaming connection attempt.
 * They also include reporting credential failures, linking chats and acting on dialog buttons.
 * Apart from those fields, the object keeps no state; every effect lands on the objects it was
 * given.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.CancellationSignal;
import android.os.Trace;
import android.text.Editable;
import android.text.SpannableString;
import android.util.Log;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.TwoStepVerificationActivity;
import org.webrtc.DataChannel;
import org.webrtc.NativeLifecycleLock;

public final class DispatchingCallback2 implements ValueCallback2, TouchListener, PhotoSelectionListener, ImageLoadListener, SendContentListener, PlaceholderListener, TimedTask, ChangeListener, PasswordCheckListener, ResultDispatcher, DialogActionListener, TraceCallable, SuccessContinuation, Continuation, OnFailureListener, BitmapListener, NativeLifecycleLock.NativeRunnable, NativeLifecycleLock.NativeCallable {
    /**
     * Picks the branch in methods that serve several uses (values 1, 9, 10, 11, 15, 19, 20, 22, 23
     * and 25 are tested; any other value takes the default branch). The target and payload must
     * match the types that branch casts to, or a ClassCastException is thrown.
     */
    public final byte tag;
    /**
     * Main object acted on; its runtime type depends on which interface method is called and on
     * the tag.
     */
    public final Object target;
    /**
     * Second object the chosen branch needs, such as a Date, a view or a CancellationSignal.
     */
    public final Object payload;

    /**
     * Reached from then(Task) with tag 20. A failed task records either a rate-limited or a failed
     * fetch, and a failure with a null exception records nothing. A successful task stores status
     * -1 and the payload Date as the fetch time. In every case the same task is returned, so later
     * continuations still see its original result or exception.
     */
    private Object handleFetchResult(Task task) {
        ConsentRequest target = (ConsentRequest) this.target;
        Date payload = (Date) this.payload;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception == null) {
                return task;
            }
            // Tested before the general failure so a throttled fetch is recorded separately from
            // other errors.
            if (exception instanceof RateLimitException) {
                ((ConfigCache) target.configCache).recordRateLimited();
                return task;
            }
            ((ConfigCache) target.configCache).recordFetchFailed();
            return task;
        }
        ConfigCache cache = (ConfigCache) target.configCache;
        // The cache lock keeps this preference write from interleaving with other writers that
        // hold the same lock.
        synchronized (cache.lock) {
            cache.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", payload.getTime()).apply();
        }
        return task;
    }

    /**
     * Arguments come in the order target, payload, tag, which differs from the field order;
     * nothing is checked here.
     */
    public DispatchingCallback2(Object target, Object payload, byte tag) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    /**
     * On press, the pin rises 10dp above markerBaseY over 200ms, and on release it drops back to
     * markerBaseY over 200ms. On move, it tints the icon, copies the camera target into
     * selectedLocation and notifies the location listener. The event is then passed on to the
     * dispatcher, whose result is returned, so the underlying view still sees every touch.
     */
    @Override
    public final boolean onAnimatedTouch(MotionEvent motionEvent, TouchEventDispatcher touchEventDispatcher) {
        LocationPickerCell locationPickerCell = (LocationPickerCell) this.target;
        RenderHost resourcesProvider = (RenderHost) this.payload;
        ImageView markerIcon = locationPickerCell.markerIcon;
        Property<View, Float> property = View.TRANSLATION_Y;
        ImageView markerPin = locationPickerCell.markerPin;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            AnimatorSet markerAnimator = locationPickerCell.markerAnimator;
            // Any running animator is cancelled before it is replaced, so two animations never
            // drive translationY at the same time.
            if (markerAnimator != null) {
                markerAnimator.cancel();
            }
            (locationPickerCell.markerAnimator = new AnimatorSet()).setDuration(200L);
            locationPickerCell.markerAnimator.playTogether(ObjectAnimator.ofFloat(markerPin, property, locationPickerCell.markerBaseY - AndroidUtilities.dp(10.0f)));
            locationPickerCell.markerAnimator.start();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AnimatorSet markerAnimator = locationPickerCell.markerAnimator;
            if (markerAnimator != null) {
                markerAnimator.cancel();
            }
            // Releasing the finger resets the stored touch offset.
            locationPickerCell.touchOffset = 0.0f;
            (locationPickerCell.markerAnimator = new AnimatorSet()).setDuration(200L);
            locationPickerCell.markerAnimator.playTogether(ObjectAnimator.ofFloat(markerPin, property, locationPickerCell.markerBaseY));
            locationPickerCell.markerAnimator.start();
        }
        // A separate if rather than else-if; because the action values differ, at most one of the
        // three branches runs per event.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // markerMoved makes the tint apply on the first move only, not on every move event.
            if (!locationPickerCell.markerMoved) {
                int color = ThemeColors.markerActive;
                ThemeTint.applyColorFilter(markerIcon, color, resourcesProvider, PorterDuff.Mode.MULTIPLY);
                // The applied color is recorded on the icon's view tag.
                markerIcon.setTag(Integer.valueOf(color));
                locationPickerCell.markerMoved = true;
            }
            MapController mapController = locationPickerCell.mapController;
            if (mapController != null) {
                Location selectedLocation = locationPickerCell.selectedLocation;
                if (selectedLocation != null) {
                    selectedLocation.setLatitude(((MapCoordinates) mapController.getCameraPosition().target).latitude);
                    locationPickerCell.selectedLocation.setLongitude(((MapCoordinates) locationPickerCell.mapController.getCameraPosition().target).longitude);
                }
            }
            // Called even when mapController or selectedLocation is null; in that case the
            // listener receives the unchanged or null location.
            locationPickerCell.locationListener.onLocationChanged(locationPickerCell.selectedLocation);
        }
        return touchEventDispatcher.dispatchTouch(motionEvent);
    }

    /**
     * Tag 1 hands the change to the list item together with the payload. Otherwise, only a true
     * flag has an effect: it sets the current page, resets the offset to 0 and selects the payload
     * cell if it is a TextSwitchCell, or the default tab if not.
     */
    @Override
    public final void onPageChanged(int page, int position, boolean resId) {
        byte b = this.tag;
        Object object = this.payload;
        Object object2 = this.target;
        switch (b) {
            case 1: {
                ChatListItem chatListItem = (ChatListItem) object2;
                chatListItem.handlePageChange((ChatTrim) object, resId, page, position);
                return;
            }
            default: {
                ChatActivityHelper chatActivityHelper = (ChatActivityHelper) object2;
                View view = (View) object;
                if (resId) {
                    chatActivityHelper.currentPage = page;
                    chatActivityHelper.pageOffset = 0;
                    if (view instanceof TextSwitchCell) {
                        chatActivityHelper.selectCell((TextSwitchCell) view, true);
                        return;
                    }
                    chatActivityHelper.tabsView.selectTab(chatActivityHelper.defaultTab);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Toggles one photo in the attachment picker after a chain of early returns. It stops when
     * selection is disabled, the alert's mode is not 0, selection is locked, the photo is blocked,
     * or a count limit is hit. Otherwise it updates the checkbox, the selection map, the grid item
     * and the selected count.
     */
    @Override
    public final void onPhotoSelected(CheckBoxCell checkBoxCell) {
        ChatAttachAlert chatAttachAlert = (ChatAttachAlert) this.target;
        CheckBoxCell checkBoxCell2 = (CheckBoxCell) this.payload;
        ChatAttachAlertPhotoLayout chatAttachAlertPhotoLayout = chatAttachAlert.photoLayout;
        AttachAlert parentAlert = chatAttachAlertPhotoLayout.parentAlert;
        if (!chatAttachAlertPhotoLayout.selectionAllowed) {
            return;
        }
        byte b = parentAlert.mode;
        BaseFragment actionBarDialog = parentAlert.baseFragment;
        if (b != 0 || parentAlert.selectionLocked) {
            return;
        }
        // The cell's tag holds its adapter position, which is used for toggleSelection and for the
        // item refresh below.
        int n = (Integer) checkBoxCell.getTag();
        MediaController.PhotoEntry mediaObject = checkBoxCell.getPhotoEntry();
        if (chatAttachAlertPhotoLayout.isSelectionBlocked(mediaObject)) {
            return;
        }
        HashMap selectedPhotos = ChatAttachAlertPhotoLayout.selectedPhotos;
        // Applies only when this tap would add a photo. With max 10 and 10 selected, tapping an
        // unselected photo shows the toast.
        if (!selectedPhotos.containsKey(mediaObject.imageId) && selectedPhotos.size() + 1 > chatAttachAlertPhotoLayout.getMaxSelectableCount()) {
            new ToastFactory(parentAlert.container, chatAttachAlertPhotoLayout.resourcesProvider)
                    .createSimpleToast(AndroidUtilities.replaceTags(LocaleController.formatPlural(actionBarDialog.getMessagesController().appConfig.businessRepliesLimit.get(), "BusinessRepliesToastLimit")), null)
                    .show();
            return;
        }
        // containsKey is read before toggling, so bl means this tap adds the photo and false means
        // it removes it.
        boolean containsKey = selectedPhotos.containsKey(mediaObject.imageId);
        boolean bl = !containsKey;
        // A negative maxSelectedPhotos means no limit. Example: with a maximum of 1 and one photo
        // selected, tapping another photo enters this branch and selects nothing.
        if (bl && parentAlert.maxSelectedPhotos >= 0 && selectedPhotos.size() >= parentAlert.maxSelectedPhotos) {
            if (!parentAlert.orderedSelection) return;
            if (!(actionBarDialog instanceof ChatFragment3)) return;
            TLRPC.Chat chat = ((ChatFragment3) actionBarDialog).currentChat;
            // The alert is shown only for ordered selection in a slow-mode chat where the user
            // lacks admin rights.
            if (chat == null || ChatObjectUtils.hasAdminRights(chat) || !chat.slowmode_enabled) return;
            if (chatAttachAlertPhotoLayout.limitAlertState == 2) return;
            ActionSheet.createAlert(chatAttachAlertPhotoLayout.getContext(), LocaleController.getString(2131743292, null), LocaleController.getString(2131743285, null), null, null, chatAttachAlertPhotoLayout.resourcesProvider).show();
            // After the alert is shown, state 1 becomes 2, which suppresses it from then on; state
            // 0 is left as it is, so the alert can show again.
            if (chatAttachAlertPhotoLayout.limitAlertState != 1) return;
            chatAttachAlertPhotoLayout.limitAlertState = 2;
            return;
        }
        // The order number of the new photo is the current length of the order list. Example: with
        // 3 photos in order, the new one gets 3; a removal passes -1.
        int n2 = bl ? ChatAttachAlertPhotoLayout.selectedPhotosOrder.size() : -1;
        if (actionBarDialog instanceof ChatFragment3 && parentAlert.orderedSelection) {
            checkBoxCell.setChecked(n2, bl, true);
        } else {
            checkBoxCell.setChecked(-1, bl, true);
        }
        // The toggle runs before the size-dependent calls below, so those calls see the count
        // after this tap.
        chatAttachAlertPhotoLayout.toggleSelection(mediaObject, n);
        PhotoGridAdapter adapter = chatAttachAlertPhotoLayout.adapter;
        // The adapter position is shifted to match the other grid. Example: with n = 4, a header
        // in the all-photos album makes 5, and an extra item with insertPosition 3 makes 6.
        if (chatAttachAlert == adapter) {
            ChatAttachAlert chatAttachAlert2 = chatAttachAlertPhotoLayout.photoAdapter;
            if (chatAttachAlert2.hasHeader && chatAttachAlertPhotoLayout.currentAlbum == chatAttachAlertPhotoLayout.allPhotosAlbum) {
                ++n;
            }
            chatAttachAlert2.updateItem(chatAttachAlert2.hasExtraItem && n >= chatAttachAlertPhotoLayout.insertPosition ? n + 1 : n);
        } else {
            adapter.refreshItem(n);
        }
        // Passes 1 when a photo was added and 2 when one was removed.
        parentAlert.updateSelectedCount(bl ? 1 : 2);
        checkBoxCell2.setHasSpoiler(mediaObject.hasSpoiler);
        checkBoxCell2.setHighQuality(mediaObject.isHighQuality());
        // The size is read after the toggle, so the flag is true only when at least two photos are
        // now selected.
        checkBoxCell2.updatePaidInfo(mediaObject.paidInfo, selectedPhotos.size() > 1);
    }

    /**
     * Only the first message in the list is wrapped and passed to the acceptor, and the rest are
     * ignored. An empty list skips the acceptor, but the page is still closed.
     */
    @Override
    public final void onSendContent(ArrayList arrayList, Editable editable, boolean textMode, int n, int n2, long l, boolean bl2, long l3) {
        Acceptor acceptor = (Acceptor) this.target;
        AttachAlert animatedPage = (AnimatedPage) this.payload;
        if (!arrayList.isEmpty()) {
            acceptor.accept(new ConsentRequestItem((MessageObject) arrayList.get(0)));
        }
        animatedPage.close(true);
    }

    @Override
    public final Object call() {
        return DataChannel.h((DataChannel) this.target, (DataChannel.Buffer) this.payload);
    }

    /**
     * Only while the popup window exists, the offset becomes the visible height minus the measured
     * height. Example: visible 300 and measured 400 give -100, which then moves the popup.
     */
    @Override
    public final void updateVisibleHeight() {
        ThemeHost themeHost = (ThemeHost) this.target;
        ActionBarPopupWindow.ActionBarPopupWindowLayout layout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) this.payload;
        if (themeHost.popupWindow != null) {
            themeHost.offsetY = layout.getVisibleHeight() - layout.getMeasuredHeight();
            themeHost.updatePosition();
        }
    }

    /**
     * Both branches post the work to the UI thread, so the result is handled on the main thread
     * whatever thread calls this. Tag 15 builds helper variant 24 with a sink payload, and any
     * other tag builds variant 25 with a target payload.
     */
    @Override
    public final void dispatchResult(ImageLoadResult input) {
        byte b = this.tag;
        Object object = this.payload;
        SpannableString spannableString = (SpannableString) this.target;
        switch (b) {
            case 15: {
                ResultSink sink = (ResultSink) object;
                AndroidUtilities.runOnUIThread(new ResultHelper(spannableString, input, sink, (byte) 24));
                return;
            }
            default: {
                ResultTarget resultTarget = (ResultTarget) object;
                AndroidUtilities.runOnUIThread(new ResultHelper(spannableString, input, resultTarget, (byte) 25));
                return;
            }
        }
    }

    /**
     * Forwards the SRP password-check input, together with the verification screen from the
     * payload, to the host.
     */
    @Override
    public final void onPasswordCheck(TLRPC.TL_inputCheckPasswordSRP tL_inputCheckPasswordSRP) {
        PasswordHost passwordHost = (PasswordHost) this.target;
        TwoStepVerificationActivity twoStepVerificationActivity = (TwoStepVerificationActivity) this.payload;
        passwordHost.checkPassword(tL_inputCheckPasswordSRP, twoStepVerificationActivity);
    }

    /**
     * Wraps the factory call in a trace section named by the target string.
     */
    @Override
    public final Object traceCall(AppComponents2 object) {
        String string2 = (String) this.target;
        ComponentHolder componentHolder = (ComponentHolder) this.payload;
        try {
            Trace.beginSection(string2);
            Object object2 = componentHolder.factory.traceCall(object);
            return object2;
        }
        finally {
            // Runs in finally, so the section is closed even if the factory throws, which keeps
            // begin and end balanced on this thread.
            Trace.endSection();
        }
    }

    /**
     * Ignores placeholder updates.
     */
    @Override
    public final void onPlaceholderSet(int n, Drawable drawable) {
    }

    /**
     * Builds a new popup menu for the caption field, stores it on the controller in place of any
     * earlier one, and returns that same instance.
     */
    @Override
    public final PopupMenuBuilder createRequest(CaptionEditText captionEditText) {
        ChatHost host = (ChatHost) this.target;
        RenderHost resourceProvider = (RenderHost) this.payload;
        ChatController chatController = (ChatController) host.controller;
        chatController.popupMenu = new PopupMenuBuilder(chatController, resourceProvider, captionEditText, false, false, true);
        return chatController.popupMenu;
    }

    /**
     * Receiving an image does nothing here.
     */
    @Override
    public final void onImageReceived(ImageReceiver imageReceiver) {
    }

    /**
     * Turns a credential failure into a typed error and delivers it on the holder's executor,
     * unless the cancellation signal reports cancelled. Tag 25 covers sign-in, and any other tag
     * covers credential creation.
     */
    @Override
    public final void onFailure(Exception exception) {
        byte b = this.tag;
        Object object = this.payload;
        Object object2 = this.target;
        switch (b) {
            case 25: {
                CredentialHolder credentialHolder = (CredentialHolder) object2;
                CancellationSignal cancellationSignal = (CancellationSignal) object;
                String type;
                // An ApiException whose status code is in the interrupted set gives an interrupted
                // error; any other exception gives no-credentials for sign-in and unknown for
                // creation.
                if (exception instanceof ApiException && CredentialCodes.interruptedCodes.contains(((ApiException) exception).getStatusCode())) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }
                String message = "During begin sign in, failure response from one tap: " + exception.getMessage();
                GetCredentialError error;
                switch (type) {
                    case "GET_CANCELED_TAG":
                        error = new GetCanceledError(message);
                        break;
                    case "GET_INTERRUPTED":
                        error = new GetInterruptedError(message);
                        break;
                    case "GET_NO_CREDENTIALS":
                        error = new NoCredentialError(message);
                        break;
                    default:
                        error = new GetUnknownError(message, (byte) 2);
                        break;
                }
                // A cancelled request gets no callback, so the caller never receives an error
                // after cancelling.
                if (!CancellationChecker.isCanceled(cancellationSignal)) {
                    credentialHolder.getExecutor().execute(new CredentialErrorTask(credentialHolder, error, (byte) 0));
                }
                return;
            }
            // The creation failure maps the same way, with its own error types, executor and
            // message prefix.
            default: {
                SelectorHost selectorHost = (SelectorHost) object2;
                CancellationSignal cancellationSignal = (CancellationSignal) object;
                String type;
                if (exception instanceof ApiException && CredentialCodes.interruptedCodes.contains(((ApiException) exception).getStatusCode())) {
                    type = "CREATE_INTERRUPTED";
                } else {
                    type = "CREATE_UNKNOWN";
                }
                String message = "During create public key credential, fido registration failure: " + exception.getMessage();
                CreateCredentialError error = type.equals("CREATE_CANCELED") ? new CreateCanceledError(message)
                        : type.equals("CREATE_INTERRUPTED") ? new CreateInterruptedError(message) : new CreateUnknownError(message, (byte) 2);
                if (!CancellationChecker.isCanceled(cancellationSignal)) {
                    Executor executor = selectorHost.executor;
                    executor.execute(new CredentialTask2(selectorHost, error, (byte) 0));
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        DataChannel.f((DataChannel) this.target, (DataChannel.Observer) this.payload);
    }

    /**
     * The long argument is a chat id, and 0 means no chat was chosen. Tag 9 finishes linking a new
     * discussion chat, and tag 11 loads and links an existing one. The default branch stores the
     * chosen chat on the fragment and then runs the payload Runnable.
     */
    @Override
    public final void run(long l) {
        byte b = this.tag;
        Object object = this.payload;
        Object object2 = this.target;
        switch (b) {
            case 9: {
                ChatFragmentHost chatFragment = (ChatFragmentHost) object2;
                AlertDialog baseDialog = (AlertDialog) object;
                // The progress dialog is dismissed and the creating flag is cleared even when no
                // chat came back.
                baseDialog.dismiss();
                chatFragment.isCreating = false;
                if (l != 0L) {
                    chatFragment.linkedChatId = l;
                    TLRPC.Chat chat = chatFragment.getMessagesController().getChat(l);
                    chatFragment.linkedChat = chat;
                    TLRPC.ChatFull chatFull = chatFragment.chatFull;
                    if (chatFull != null) {
                        chatFull.hidden_prehistory = true;
                    }
                    // Both change flags are computed before the linked chat's fields are
                    // overwritten below; after the overwrite, the comparison would always find no
                    // change.
                    boolean tabsChanged = chat.forum_tabs != chatFragment.forumTabs;
                    boolean sidebarChanged = chat.forum_sidebar != chatFragment.forumSidebar;
                    chatFragment.getMessagesController().setForumOptions(chatFragment.linkedChatId, chatFragment.forumEnabled, chatFragment.forumTabs, chatFragment.forumSidebar);
                    TLRPC.Chat linkedChat = chatFragment.linkedChat;
                    linkedChat.forum = chatFragment.forumEnabled;
                    linkedChat.forum_tabs = chatFragment.forumTabs;
                    linkedChat.forum_sidebar = chatFragment.forumSidebar;
                    // The forum layout is rebuilt only when tabs or the sidebar actually changed.
                    if (tabsChanged || sidebarChanged) {
                        chatFragment.applyForumLayout(tabsChanged);
                    }
                }
                return;
            }
            case 11: {
                DiscussionGroupFragment discussionGroupFragment = (DiscussionGroupFragment) object2;
                ChatRowHolder chatRowHolder = (ChatRowHolder) object;
                // Chat info is requested before linking, and nothing happens for id 0.
                if (l != 0L) {
                    discussionGroupFragment.getMessagesController().loadChatInfo(l, false);
                    discussionGroupFragment.linkChat(discussionGroupFragment.getMessagesController().getChat(l), chatRowHolder);
                }
                return;
            }
            default: {
                ChatSwipeAction chatSwipeAction = (ChatSwipeAction) object2;
                Runnable runnable = (Runnable) object;
                if (l != 0L) {
                    DiscussionGroupFragment discussionGroupFragment = chatSwipeAction.host.fragment;
                    // In multi-select mode, slot 0 of the selection is replaced, so the list must
                    // already hold at least one element or set throws.
                    if (discussionGroupFragment.multiSelect) {
                        discussionGroupFragment.selectedChats.set(0, discussionGroupFragment.getMessagesController().getChat(l));
                    } else {
                        discussionGroupFragment.chatId = l;
                        discussionGroupFragment.currentChat = discussionGroupFragment.getMessagesController().getChat(l);
                    }
                    // The follow-up runs only after a chat has been stored.
                    runnable.run();
                }
                return;
            }
        }
    }

    /**
     * Ignores its argument. Under the storage monitor, it caches a completed task holding the
     * payload, then returns another completed task with the same value.
     */
    @Override
    public final Task then(Object configFileTask) {
        ConfigFileStorage configFileStorage = (ConfigFileStorage) this.target;
        ConfigFileTask configFileTask2 = (ConfigFileTask) this.payload;
        synchronized (configFileStorage) {
            configFileStorage.cachedTask = Tasks.forResult(configFileTask2);
        }
        return Tasks.forResult(configFileTask2);
    }

    /**
     * Tag 19 fetches config with 0 and the payload map, and tag 20 records the fetch outcome. Any
     * other tag finishes one streaming connection attempt. On a 200 it resets the retry budget to
     * 8, clears the backoff and starts the listener. In finally, it closes the streams, clears the
     * in-progress flag and then either backs off and retries, reports an error, or schedules a
     * plain retry.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.tag) {
            case 19:
                return ((ConsentRequest) this.target).fetchConfig(task, 0L, (HashMap) this.payload);
            case 20:
                return this.handleFetchResult(task);
            default: {
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                Task connectionResult = (Task) this.payload;
                InputStream inputStream = null;
                InputStream inputStream2 = null;
                Integer responseCode = null;
                try {
                    try {
                        // A failed connection task becomes an IOException, so it goes through the
                        // same catch and finally path as a network error.
                        if (!connectionResult.isSuccessful()) {
                            throw new IOException(connectionResult.getException());
                        }
                        connectionTask.httpConnection = (HttpURLConnection) connectionResult.getResult();
                        responseCode = connectionTask.httpConnection.getResponseCode();
                        inputStream2 = connectionTask.httpConnection.getErrorStream();
                        inputStream = connectionTask.httpConnection.getInputStream();
                        if (responseCode == 200) {
                            synchronized (connectionTask) {
                                // The retry budget is reset while holding the task's monitor.
                                connectionTask.retriesRemaining = 8;
                            }
                            connectionTask.configCache.setBackoff(0, ConfigCache.NO_BACKOFF);
                            (connectionTask.listener = connectionTask.createListener(connectionTask.httpConnection)).start();
                        }
                    } catch (IOException ioException) {
                        // In the background the error is handed to a dedicated handler; in the
                        // foreground it is only logged, and the retry is decided in finally.
                        if (connectionTask.inBackground) {
                            connectionTask.handleBackgroundError();
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ioException);
                        }
                    }
                } finally {
                    // Exceptions other than IOException still pass through finally, but they then
                    // propagate and skip the clean-up and return after the try. A non-200 status
                    // that is not retryable is reported with the format message, or with the
                    // server's error text for 403. A 200 that is not retryable, or a background
                    // attempt with no status, falls to the last branch and only schedules a retry.
                    connectionTask.closeStreams(inputStream, inputStream2);
                    connectionTask.setInProgress(false);
                    // A missing or retryable status backs off and retries; any other non-200 status is reported.
                    if (!connectionTask.inBackground && (responseCode == null || ConnectionTask.isRetryableStatus(responseCode))) {
                        connectionTask.updateBackoffTime(new Date(System.currentTimeMillis()));
                        connectionTask.scheduleRetry();
                    } else if (responseCode != null && responseCode != 200) {
                        String string2 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        if (responseCode == 403) {
                            string2 = ConnectionTask.readErrorMessage(connectionTask.httpConnection.getErrorStream());
                        }
                        connectionTask.propagateError(new HttpErrorException(responseCode, 0, string2));
                    } else {
                        connectionTask.scheduleRetry();
                    }
                }
                // Clearing the connection and listener lets the next attempt start fresh.
                connectionTask.httpConnection = null;
                connectionTask.listener = null;
                return Tasks.forResult(null);
            }
        }
    }

    /**
     * Builds a blurred copy only when the first flag is true, the second is false, the photo
     * carries a spoiler and no blur bitmap exists yet. The blur is made from the bitmap just
     * received.
     */
    @Override
    public final void onBitmapReady(ImageReceiver imageReceiver, boolean bl, boolean bl2, boolean bl3) {
        ChatSwipeHolder chatSwipeHolder = (ChatSwipeHolder) this.target;
        MediaController.PhotoEntry photoAttachment = (MediaController.PhotoEntry) this.payload;
        if (bl && !bl2 && photoAttachment.hasSpoiler && chatSwipeHolder.blurHolder.getBlurBitmap() == null) {
            if (chatSwipeHolder.blurHolder.getBlurBitmap() != null && !chatSwipeHolder.blurHolder.getBlurBitmap().isRecycled()) {
                chatSwipeHolder.blurHolder.getBlurBitmap().recycle();
                chatSwipeHolder.blurHolder.resetBlurBitmap(null);
            }
            Bitmap bitmap = imageReceiver.getBitmap();
            chatSwipeHolder.blurHolder.setBlurBitmap(Utilities.blurBitmap(bitmap, false));
        }
    }

    /**
     * Handles a dialog button. Tag 10 clears a channel's public username, tag 22 deletes a contact
     * and closes the screen, and tag 23 opens a link. Any other tag deletes a contact through the
     * account's contact syncer.
     */
    @Override
    public final void onDialogAction(AlertDialog baseDialog, int n) {
        byte b = this.tag;
        Object object = this.payload;
        Object object2 = this.target;
        switch (b) {
            case 10: {
                BarcodeDetector barcodeDetector = (BarcodeDetector) object2;
                TLRPC.Chat chat = (TLRPC.Chat) object;
                TLRPC.TL_channels_updateUsername tL_channels_updateUsername = new TLRPC.TL_channels_updateUsername();
                tL_channels_updateUsername.channel = UsernameBottomSheet.getInputChannel(chat);
                // The request carries an empty username for the channel; the reply goes to the
                // username response handler.
                tL_channels_updateUsername.username = "";
                barcodeDetector.getConnectionsManager().sendRequest(tL_channels_updateUsername, new UsernameResponseHandler(barcodeDetector, (byte) 0), 64);
                return;
            }
            case 22: {
                BaseFragment permissionProvider = (PermissionProvider) object2;
                TLRPC.User user = (TLRPC.User) object;
                ArrayList<TLRPC.User> list = new ArrayList<>();
                list.add(user);
                permissionProvider.getContactsController().deleteContacts(list, true);
                // The in-memory user object is marked as no longer a contact before the fragment
                // closes.
                user.contact = false;
                permissionProvider.finishFragment();
                return;
            }
            case 23: {
                ((ContactsActivity) object2).handleLink((String) object);
                return;
            }
            default: {
                ContactsOwner contactsOwner = (ContactsOwner) object2;
                TLRPC.User user = (TLRPC.User) object;
                ArrayList<TLRPC.User> arrayList = new ArrayList<>();
                arrayList.add(user);
                // Unlike tag 22, this branch passes false to deleteContacts and leaves the screen
                // open.
                ContactsSyncer.getInstance(ContactsActivity.getAccount(contactsOwner.activity)).deleteContacts(arrayList, false);
                return;
            }
        }
    }
}
