/*
 * Packs many unrelated callbacks into one object that implements thirteen interfaces, so a call
 * site creates an instance holding two captured objects and a byte code instead of declaring its
 * own class. The methods shared by several call sites (accept, onApply, both call overloads,
 * dispatch and onClick) switch on the code, cast the captured objects to that site's types and act
 * on them; the remaining methods ignore the code. Each switch ends in a default branch, so any
 * unlisted code takes that branch, and captured objects of another type fail with
 * ClassCastException. The work goes through the held objects: session controllers and players,
 * requests sent on an account's connection manager, static peer connection helpers, and views and
 * animations.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.EmailFragment;
import org.telegram.ui.NotificationsCustomSettingsActivity;
import org.webrtc.AudioSource;
import org.webrtc.IceCandidate;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.StatsObserver;
import org.webrtc.VideoSource;

/**
 * Shared callback for many call sites: {@link #kind} selects the behaviour,
 * {@link #first} and {@link #second} hold the captured values.
 */
public final class CompositeCallback implements ValueConsumer3, ResultSink, ChangeListener, DragListener, SwipeListener, TypeMapper, ResultListener3, NativeLifecycleLock.NativeCallable, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeRunnable, UpdateListener, IntPairListener, OnFailureListener {
    /**
     * Each code is paired with fixed runtime types for first and second, so an instance must be
     * built with objects that match the branch its code selects.
     */
    public final byte kind;
    /**
     * Set once by the constructor and never reassigned, so an instance's behaviour and targets are
     * fixed for its lifetime.
     */
    public final Object first;
    public final Object second;

    /**
     * The code comes last in the argument list, after the two captured objects.
     */
    public CompositeCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Codes 1, 4 and 0 expect a session controller in first and receive an audio player as value;
     * any other code treats first as an action payload and value as a receiver callback.
     */
    @Override
    public final void accept(Object value) {
        byte kind1 = kind;
        Object second1 = second;
        Object first1 = first;
        switch (kind1) {
            case 1:
                SessionController SessionController = (SessionController) first1;
                Surface surface = (Surface) second1;
                AudioPlayer audioPlayer = (AudioPlayer) value;
                SessionHost sessionHost = (SessionHost) SessionController.sessionRef.get();
                // Calling getClass() throws NullPointerException when sessionRef.get() returns
                // null, so the surface is only changed while the session host is still reachable.
                sessionHost.getClass();
                // Controller and player are updated together so the holder the controller keeps is
                // always the one the player was given, or null on both.
                if (surface == null) {
                    audioPlayer.setSurfaceHolder(null);
                    SessionController.surfaceHolder = null;
                } else {
                    FakeSurfaceHolder FakeSurfaceHolder = new FakeSurfaceHolder(surface);
                    SessionController.surfaceHolder = FakeSurfaceHolder;
                    audioPlayer.setSurfaceHolder(FakeSurfaceHolder);
                }
                break;
            case 4:
                SessionController SessionController2 = (SessionController) first1;
                ActionArgs actionArgs = (ActionArgs) second1;
                AudioPlayer audioPlayer2 = (AudioPlayer) value;
                SessionHost sessionHost2 = (SessionHost) SessionController2.sessionRef.get();
                // A missing or released host makes this code do nothing.
                if (sessionHost2 != null && !sessionHost2.isReleased()) {
                    ResultFuture resultFuture = ResultFactory.immediate(Boolean.TRUE);
                    ControllerTask controllerTask = new ControllerTask(sessionHost2, actionArgs, false);
                    SessionExecutor sessionExecutor = new SessionExecutor(sessionHost2, (byte) 3);
                    // The task is attached as a listener of an already completed TRUE future, with
                    // a session executor passed alongside, so it runs through that executor
                    // instead of directly inside this call.
                    resultFuture.addListener(new FutureListenerRunnable(resultFuture, controllerTask, (byte) 19), sessionExecutor);
                }
                break;
            case 0:
                SessionController SessionController3 = (SessionController) first1;
                wyd trackSelectionParameters = (wyd) second1;
                AudioPlayer audioPlayer3 = (AudioPlayer) value;
                OverrideMap overrides = trackSelectionParameters.H;
                // With no overrides the parameters reach the player unchanged.
                if (!overrides.isEmpty()) {
                    // The builder starts from the parameters with their overrides removed, then
                    // every old override is added back, either re-pointed or as it was.
                    ArrayListBuilder arrayListBuilder = trackSelectionParameters.a().clearOverrides();
                    Iterator Iterator = overrides.valueList().iterator();
                    // Re-point each override at the matching group currently known to the session.
                    while (Iterator.hasNext()) {
                        SortEntry SortEntry = (SortEntry) Iterator.next();
                        Sorter Sorter = SortEntry.group;
                        Sorter Sorter2 = (Sorter) SessionController3.info.groupsById.get(Sorter.id);
                        // An override is moved to the session's group only when that group has the
                        // same id and the same track count; for example an override on a 2-track
                        // group whose current counterpart has 3 tracks is kept as it was, so its
                        // stored track list never points into a group of another size.
                        if (Sorter2 != null && SortEntry.group.trackCount == Sorter2.trackCount) {
                            arrayListBuilder.add(new SortEntry(Sorter2, SortEntry.tracks));
                        } else {
                            arrayListBuilder.add(SortEntry);
                        }
                    }
                    trackSelectionParameters = arrayListBuilder.build();
                }
                // Receives either the rebuilt parameters or the original ones when there was
                // nothing to rewrite.
                audioPlayer3.setTrackSelection(trackSelectionParameters);
                break;
            default:
                // The payload's source and tile key are forwarded together with the mode holder
                // from second.
                ActionPayload ActionPayload = (ActionPayload) first1;
                ModeHolder ModeHolder = (ModeHolder) second1;
                ((ReceiverCallback) value).onReceive(ActionPayload.source, (TileKey) ActionPayload.tileKey, ModeHolder);
                break;
        }
    }

    /**
     * The same response goes to the first mapper, then the second; if the first throws, the second
     * never sees it.
     */
    @Override
    public final void handle(ResponseData response) {
        TypeMapper firstMapper = (TypeMapper) first;
        TypeMapper secondMapper = (TypeMapper) second;
        firstMapper.handle(response);
        secondMapper.handle(response);
    }

    /**
     * Code 25 sends an edit of a story's privacy rules; any other code updates the pinned state
     * and, for a live stream story, the group call settings.
     */
    @Override
    public final void onApply(PrivacySelection privacySelection, boolean messagesEnabled, boolean flag1, boolean pinnedRequested, boolean flag3, TLRPC.InputPeer inputPeer, int number, ViewerList geoList, TaskRunnable12 fetchChatsData) {
        byte kind1 = kind;
        Object second1 = second;
        Object first1 = first;
        switch (kind1) {
            case 25:
                StoryQualityFragment storyQualityFragment = (StoryQualityFragment) first1;
                TL_stories.StoryItem storyItem = (TL_stories.StoryItem) second1;
                TL_stories.TL_stories_editStory editStory = new TL_stories.TL_stories_editStory();
                // The story is addressed by the peer of its own dialog and its id, resolved on the
                // fragment's account.
                editStory.peer = MessagesController.getInstance(storyQualityFragment.currentAccount).getInputPeer(storyItem.dialogId);
                editStory.id = storyItem.id;
                editStory.flags |= 4;
                editStory.privacy_rules = privacySelection.rules;
                // The response is handled by a callback that captures the fragment, the viewer
                // list, the story and the chosen selection.
                ConnectionsManager.getInstance(storyQualityFragment.currentAccount).sendRequest(editStory, new UserFullCallback(storyQualityFragment, geoList, storyItem, privacySelection, (byte) 14));
                break;
            default:
                SettingsHolder2 settingsHolder = (SettingsHolder2) first1;
                StoryLike StoryLike = (StoryLike) second1;
                StoryQualityFragment storyQualityFragment2 = settingsHolder.fragment;
                StoryDataHolder storyData = storyQualityFragment2.storyData;
                TL_stories.StoryItem currentStory = storyData.storyItem;
                // A missing story counts as not pinned, so with no story a request to pin still
                // calls setPinned, while a request to unpin does nothing.
                if ((currentStory == null ? false : currentStory.pinned) != pinnedRequested) {
                    MessagesController messagesController = MessagesController.getInstance(storyQualityFragment2.currentAccount);
                    StoriesController storiesController = messagesController.getStoriesController();
                    storiesController.setPinned(storyQualityFragment2.ownerId, storyQualityFragment2.storyList, pinnedRequested, null);
                }
                TL_stories.StoryItem storyItem2 = storyData.storyItem;
                if (storyItem2 != null) {
                    TLRPC.MessageMedia media = storyItem2.media;
                    // Only stories whose media is a video stream get the settings request; other
                    // media, or no story at all, end the branch here.
                    if (media instanceof TLRPC.TL_messageMediaVideoStream) {
                        TL_phone.toggleGroupCallSettings toggleSettings = new TL_phone.toggleGroupCallSettings();
                        TLRPC.InputGroupCall inputGroupCall = ((TLRPC.TL_messageMediaVideoStream) media).call;
                        toggleSettings.call = inputGroupCall;
                        toggleSettings.messages_enabled = messagesEnabled;
                        // number is sent as the paid message price and messagesEnabled as the
                        // messages switch of the stream's call.
                        toggleSettings.send_paid_messages_stars = number;
                        ConnectionsManager.getInstance(storyQualityFragment2.currentAccount).sendRequest(toggleSettings, new SettingsCallback(settingsHolder, StoryLike, (byte) 10));
                    }
                }
                break;
        }
    }

    /**
     * first is always cast to a peer connection; each branch hands it and second, cast to that
     * code's type, to a static helper and returns its result, with any code other than 15, 17 or
     * 19 casting second to a single ICE candidate.
     */
    @Override
    public final Object call() {
        byte kind1 = kind;
        Object second1 = second;
        PeerConnection peerConnection = (PeerConnection) first;
        switch (kind1) {
            case 15:
                return PeerConnection.n(peerConnection, (RtpSender) second1);
            case 17:
                return PeerConnection.r(peerConnection, (PeerConnection.RTCConfiguration) second1);
            case 19:
                return PeerConnection.f(peerConnection, (IceCandidate[]) second1);
            default:
                return PeerConnection.I(peerConnection, (IceCandidate) second1);
        }
    }

    /**
     * value is passed as the long argument: third for code 16, second for 18 and 21, and last for
     * 23 and the default, where first is an audio or a video source and second a String.
     */
    @Override
    public final Object call(long value) {
        byte kind1 = kind;
        Object second1 = second;
        Object first1 = first;
        switch (kind1) {
            case 16:
                return PeerConnection.V((PeerConnection) first1, (StatsObserver) second1, value);
            case 18:
                return PeerConnection.m((PeerConnection) first1, value, (List) second1);
            case 21:
                return PeerConnection.A((PeerConnection) first1, value, (RtpTransceiver.RtpTransceiverInit) second1);
            case 23:
                return PeerConnectionFactory.l((AudioSource) first1, (String) second1, value);
            default:
                return PeerConnectionFactory.h((VideoSource) first1, (String) second1, value);
        }
    }

    /**
     * The clicked view's tag must be an Integer index into fieldViews; a missing tag fails when it
     * is unboxed.
     */
    @Override
    public final void onSelected(CountryCode countryCode) {
        AuthorizationResult authorizationResult = (AuthorizationResult) first;
        int index = (Integer) ((View) second).getTag();
        TextView textView = authorizationResult.fieldViews[index];
        // Index 5 stores the code as primaryCode and any other index as secondaryCode, while the
        // title is shown in the matching field either way.
        if (index == 5) {
            String code = countryCode.code;
            authorizationResult.primaryCode = code;
        } else {
            String code = countryCode.code;
            authorizationResult.secondaryCode = code;
        }
        textView.setText(countryCode.title);
    }

    /**
     * Both branches wrap the sink held in first and differ only in the callback type taken from
     * second and the code given to ActionCallback, 0 or 1.
     */
    @Override
    public final Object dispatch(SessionHost entity, ActionArgs fallback, int index) {
        byte kind1 = kind;
        Object second1 = second;
        ResultSink resultSink = (ResultSink) first;
        switch (kind1) {
            case 2:
                TypedDispatcher TypedDispatcher = (TypedDispatcher) second1;
                // A released host is answered at once with ErrorResult(-100) and the wrapped sink
                // is never called.
                if (entity.isReleased()) {
                    ResultFuture pair = ResultFactory.immediate(new ErrorResult(-100));
                    return pair;
                }
                // The wrapped sink's result must be an ExecutableFuture; it is transformed by a
                // callback that captures the host, the arguments and the dispatcher.
                ExecutableFuture obj = (ExecutableFuture) resultSink.dispatch(entity, fallback, index);
                ActionCallback ActionCallback = new ActionCallback(entity, fallback, TypedDispatcher, (byte) 0);
                return BundleUtils2.transform(obj, ActionCallback);
            default:
                ItemCallback2 ItemCallback2 = (ItemCallback2) second1;
                if (entity.isReleased()) {
                    ResultFuture pair2 = ResultFactory.immediate(new ErrorResult(-100));
                    return pair2;
                }
                ExecutableFuture socketFuture2 = (ExecutableFuture) resultSink.dispatch(entity, fallback, index);
                ActionCallback ActionCallback2 = new ActionCallback(entity, fallback, ItemCallback2, (byte) 1);
                return BundleUtils2.transform(socketFuture2, ActionCallback2);
        }
    }

    /**
     * The user is handed to the callback whenever a callback is present, whatever the error.
     */
    @Override
    public final boolean onResponse(TLRPC.TL_error error) {
        CompositeCallback CompositeCallback = this;
        ValueCallback callback = (ValueCallback) CompositeCallback.first;
        TLRPC.User user = (TLRPC.User) CompositeCallback.second;
        if (callback != null) {
            callback.accept(user);
        }
        // Returns false only when the error text is exactly "USER_PRIVACY_RESTRICTED"; a null
        // error or any other text gives true.
        return error == null || !"USER_PRIVACY_RESTRICTED".equals(error.text);
    }

    /**
     * Forwards to the activity with the context from second, reordering the arguments to view,
     * position, x, y.
     */
    @Override
    public final void onItemClick(float x, float y, int position, View view) {
        ((NotificationsCustomSettingsActivity) first).handleItemClick((Context) second, view, position, x, y);
    }

    /**
     * The wrapped listener is told first, then the counter text is updated: a delta of 3 shows
     * "+3", -2 shows "-2" and 0 shows "0".
     */
    @Override
    public final void onCountChanged(int total, int delta) {
        CompositeCallback CompositeCallback = this;
        CounterAnimator CounterAnimator = (CounterAnimator) CompositeCallback.first;
        IntPairListener IntPairListener = (IntPairListener) CompositeCallback.second;
        DismissRunnable DismissRunnable = CounterAnimator.hideRunnable;
        IntPairListener.onCountChanged(total, delta);
        TextView textView = CounterAnimator.counterView;
        if (delta > 0) {
            textView.setText("+" + delta);
        } else {
            textView.setText(String.valueOf(delta));
        }
        // A null tag means the counter has not been revealed yet; setting the tag to 1 marks it,
        // so later changes take the branch that postpones hiding instead.
        if (textView.getTag() == null) {
            // A running animator is cancelled first so two fades never act on the same views at
            // once.
            AnimatorSet animatorSet = CounterAnimator.animator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            Integer integer = 1;
            textView.setTag(integer);
            AnimatorSet animatorSet2 = new AnimatorSet();
            CounterAnimator.animator = animatorSet2;
            // Over 250 ms the counter fades to fully opaque while the label fades out.
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(textView, View.ALPHA, 1.0f);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(CounterAnimator.labelView, View.ALPHA, 0.0f);
            animatorSet2.playTogether(objectAnimator3, objectAnimator4);
            CounterAnimator.animator.setDuration(250L);
            CounterAnimator.animator.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animatorSet3 = CounterAnimator.animator;
            RevealAnimatorListener RevealAnimatorListener = new RevealAnimatorListener(CounterAnimator, (byte) 5);
            animatorSet3.addListener(RevealAnimatorListener);
            CounterAnimator.animator.start();
        } else {
            // Counter already visible: postpone hiding it.
            AndroidUtilities.cancelRunOnUIThread(DismissRunnable);
            // Removing before reposting keeps a single pending hide, so the counter hides 1000 ms
            // after the most recent change.
            AndroidUtilities.runOnUIThread(DismissRunnable, 1000L);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        SegmentationView segmentationView = (SegmentationView) first;
        Bitmap bitmap = (Bitmap) second;
        // The in-progress flag is cleared on every failure, before deciding whether to retry.
        segmentationView.segmenting = false;
        Logger2.logException(exception);
        // Retry later while the optional segmentation module is still being downloaded.
        if (Build.VERSION.SDK_INT >= 24 && exception instanceof InvalidMessageException && exception.getMessage() != null && exception.getMessage().contains("segmentation optional module to be downloaded") && segmentationView.isAttachedToWindow()) {
            // The retry reuses the same bitmap, is posted with a 2000 ms delay, and the method
            // returns before marking segmentation as failed.
            SegmentationRunnable SegmentationRunnable = new SegmentationRunnable(segmentationView, bitmap, (byte) 26);
            AndroidUtilities.runOnUIThread(SegmentationRunnable, 2000L);
            return;
        }
        // Reached by every other failure, including the module message when the view is no longer
        // attached or the platform is below API 24.
        segmentationView.segmentationFailed = true;
    }

    @Override
    public final void onMove(View touchSlop, float deltaX, float restrictedDY) {
    }

    @Override
    public final void run() {
        // first and second are passed as a peer connection and an SDP observer to a static helper.
        PeerConnection.D((PeerConnection) first, (SdpObserver) second);
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns false for every view and touches nothing.
        return false;
    }

    /**
     * Codes 6, 10, 11, 13 and 14 each expect their own first and second types; any other code
     * expects a settings holder and an account state.
     */
    @Override
    public final void onClick(AlertDialog alertDialog, int which) {
        byte kind1 = kind;
        Object second1 = second;
        Object first1 = first;
        switch (kind1) {
            case 6:
                ItemSelectionHolder selectionHolder = (ItemSelectionHolder) first1;
                boolean[] alsoDelete = (boolean[]) second1;
                // The one-element array is shared with whoever created this callback, so the flag
                // is set before onConfirmed runs and can be read by it.
                alsoDelete[0] = true;
                selectionHolder.onConfirmed();
                break;
            case 10:
                AuthorizationResult authResult = (AuthorizationResult) first1;
                boolean[] checked = (boolean[]) second1;
                // Pending values survive only while editing, but pending files are cleared in both
                // cases.
                if (!authResult.editing) {
                    authResult.pendingValues.clear();
                }
                authResult.pendingFiles.clear();
                FormDelegate formDelegate = authResult.formDelegate;
                TLRPC.TL_secureRequiredType requiredType = authResult.requiredType;
                TLRPC.TL_secureRequiredType documentType = authResult.documentType;
                ArrayList documentTypes = authResult.documentTypes;
                boolean firstChecked = checked[0];
                PasswordController PasswordController = formDelegate.controller;
                int account = formDelegate.account;
                // The first checkbox state from the shared array is passed on with two null
                // arguments, and the fragment closes only after this call returns.
                PasswordController.saveValues(requiredType, documentType, documentTypes, firstChecked, null, null, account);
                authResult.finishFragment();
                break;
            case 11:
                AuthorizationResult authResult2 = (AuthorizationResult) first1;
                EditTextBoldCursor editText = (EditTextBoldCursor) second1;
                int[] inputState = authResult2.inputState;
                // All three input state slots are reset to 0 before the field text is replaced
                // with a localized string.
                inputState[2] = 0;
                inputState[1] = 0;
                inputState[0] = 0;
                editText.setText(LocaleController.getString(2131745924, null));
                break;
            case 13:
                AuthorizationResult authResult3 = (AuthorizationResult) first1;
                TLRPC.TL_auth_passwordRecovery passwordRecovery = (TLRPC.TL_auth_passwordRecovery) second1;
                authResult3.onPasswordRecovery(passwordRecovery);
                break;
            case 14:
                EmailFragment EmailFragment3 = (EmailFragment) first1;
                String string = (String) second1;
                // The pending flag and pattern are stored before updateRows so the rebuilt rows
                // reflect them.
                EmailFragment3.emailPending = true;
                EmailFragment3.currentPassword.email_unconfirmed_pattern = string;
                EmailFragment3.updateRows();
                break;
            default:
                SettingsHolder2 settingsHolder = (SettingsHolder2) first1;
                AccountState AccountState = (AccountState) second1;
                GroupCallSession groupCall = AccountState.groupCall;
                // With a live call the discard request is sent and the call released at once,
                // without waiting for the response; an ended call leads to nothing; with no call
                // the fragment closes.
                if (groupCall != null) {
                    if (!groupCall.ended) {
                        TL_phone.discardGroupCall discardCall = new TL_phone.discardGroupCall();
                        discardCall.call = groupCall.inputCall;
                        ConnectionsManager.getInstance(groupCall.currentAccount).sendRequest(discardCall, new DiscardCallback(groupCall, (byte) 2));
                        groupCall.release();
                    }
                } else {
                    StoryQualityFragment storyQualityFragment = settingsHolder.fragment;
                    storyQualityFragment.close();
                }
                break;
        }
    }
}
