/*
 * Callback object that implements many unrelated listener interfaces over one stored target and a
 * kind byte. Each method casts target to the type that callback needs. The methods that serve
 * several roles, namely accept, onSuccess, both then overloads and applyAction, switch on kind to
 * choose a branch. An instance is therefore only usable through the interfaces that match the
 * target and kind it was built with; most other methods would fail their cast. The callbacks cover
 * list and dialog UI events, Google Tasks continuations, token and in-app update handling, and
 * media data delegation.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appdistribution.impl.FirebaseAppDistributionRegistrar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MediaController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ViewCallbacks2
        implements SuccessContinuation,
        OnApplyWindowInsetsListener,
        TypeMapper,
        Continuation,
        OnTokenCanceledListener,
        Interpolator2,
        ChangeListener,
        ProgressListener2,
        ActionTarget,
        OnSuccessListener,
        PayloadConsumer,
        RegistrarFactory,
        ParticipantsCallback,
        LongClickHandler,
        DataSourceFactory {
    /**
     * Chooses the branch in the switching methods; any value without a matching case falls to that
     * switch's default branch.
     */
    public final byte kind;

    public final Object target;

    public ViewCallbacks2 (final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the first argument is kept as target; the second is not stored.
     */
    public ViewCallbacks2 (final Object visibilityProvider, final Object backPressHandler, final byte kind) {
        this.kind = kind;
        this.target = visibilityProvider;
    }

    /**
     * Reports every tab index as selected.
     */
    @Override
    public final boolean isSelectedTab (final int index) {
        return true;
    }

    @Override
    public final void addItems (final ArrayList paramTextStyles) {
    }

    @Override
    public final void onTabChanged (final int index) {
        // Target must be a SubsectionPickerList for this callback.
        final SubsectionPickerList subsectionPickerList = (SubsectionPickerList) target;

        final PickerHost supportHost = subsectionPickerList.host;
        // Order: select on the host, possibly expand the action bar, then dismiss the list.
        supportHost.select (subsectionPickerList.currentSelection);

        // Expands the action bar only when nothing is pending, the list has items, and the list is
        // scrolled to the very top (offset 0).
        if (subsectionPickerList.pending == null && !subsectionPickerList.items.isEmpty() && subsectionPickerList.getScrollOffset() == 0)
            supportHost.actionBar.setCollapsed (false, true);

        subsectionPickerList.dismiss();
    }

    /**
     * Builds a ClientSnapshot from a FirebaseFirestore target and the given credentials provider,
     * which must be a ClientComponentProvider.
     */
    public final Object buildFirestoreClient (final Object credentials) {
        final FirebaseFirestore firestore = (FirebaseFirestore) target;

        final ClientComponentProvider credentialsProvider = (ClientComponentProvider) credentials;
        ClientSnapshot ownedSnapshot;

        // All firestore fields are read while holding the monitor of firestore.i, so code
        // synchronized on the same object cannot interleave with this read.
        synchronized (firestore.i) {
            final MultiTypeHolder databaseInfo = new MultiTypeHolder (
                                        firestore.c,
                                        firestore.d,
                                        (byte) 19
            );

            final ConsentRequest consentRequest = new ConsentRequest (0);
            consentRequest.holder = new MultiRoleHolder3 ((byte) 16, false);

            ownedSnapshot = new ClientSnapshot (
                                        firestore.b,
                                        databaseInfo,
                                        firestore.e,
                                        firestore.f,
                                        credentialsProvider,
                                        firestore.j,
                                        consentRequest);
        }

        return ownedSnapshot;
    }

    @Override
    public final void accept (final ResponseData request) {
        // Kind 4 stores the provider obtained from the request, refreshes, and then registers the
        // listener on that new provider. All three steps run under the TokenProvider2 lock, so
        // other code synchronized on it sees them as one step.
        switch (kind) {
            case 4: {
                final TokenProvider2 tokenProvider = (TokenProvider2) target;
                synchronized (tokenProvider) {
                    tokenProvider.provider = (TokenProvider) request.get();
                    tokenProvider.refresh();
                    tokenProvider.provider.addListener (tokenProvider.listener);
                }
                break;
            }
            default: {
                final DualSourceCoordinator coordinator = (DualSourceCoordinator) target;
                request.getClass();
                // A null result from the request clears the coordinator's pending reference.
                if (request.get() == null) {
                    coordinator.pending.set (null);
                    throw null;
                }

                throw new ClassCastException();
            }
        }
    }

    @Override
    public final StreamDataSource createDataSource() {
        // Delegates to the holder's factory, which must itself be a DataSourceFactory.
        return ((DataSourceFactory) ((DataSourceFactoryHolder) target).factory).createDataSource();
    }

    @Override
    public final void applyProgress (final float progress) {
        final PictureFadeView fadeView = (PictureFadeView) target;
        // Reads progress from the view's own source, not from the argument. Progress 0 keeps scale
        // 1; progress 1 shrinks the content to 0.857.
        final float scale = 1.0f - fadeView.progressSource.getProgress() * 0.143f;

        fadeView.content.setScaleX (scale);
        fadeView.content.setScaleY (scale);
        // Invalidates so the view redraws with the new content scale.
        fadeView.invalidate();
    }

    @Override
    public final int getBackgroundColor() {
        final ContactsSearchDialog dialog = (ContactsSearchDialog) target;
        // The color is resolved against the dialog's resources provider, so a custom theme on the
        // dialog takes effect.
        return Theme.getColor (Theme.KEY_DIALOG_BACKGROUND, dialog.resourcesProvider);
    }

    @Override
    public final long interpolate (final long index) {
        final SegmentIndex index2 = (SegmentIndex) target;
        // Scales the input by rate per million and clamps the result to [0, count - 1]. For
        // example, 2,500,000 at rate 30 gives 75, which a count of 50 clamps to 49.
        return ArrayUtils.constrain (
                    index * index2.rate / 1_000_000L,
                    0L,
                    index2.count - 1L
        );
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets (final View paramInsets, final WindowInsetsCompat insets) {
        ((StarGiftUniqueAlert) target).insetsState.update (insets);
        // Stores the insets in the alert's own state, then returns CONSUMED so descendants receive
        // no remaining insets.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final Object createComponent (final MultiRoleHolder3 request) {
        return FirebaseAppDistributionRegistrar.b (
                    (FirebaseAppDistributionRegistrar) target,
                    request
        );
    }

    /**
     * A long press adds a photo to the selection only when nothing is selected yet and selection
     * is not locked. It returns true when the press was handled, including when the selection
     * limit blocks it.
     */
    @Override
    public final boolean onItemLongClick (final int position, final View view) {
        final ActionDelegate delegate = (ActionDelegate) target;
        final ArrayList headerItems = delegate.headerItems;
        final ArrayList selectedItems = delegate.selectedItems;
        // Adapter positions 0 and 1 are never photo items, so items start at position 2.
        if (position >= 2 && delegate.selectionListener != null && view instanceof ValueCallback2) {
            int index = position - 2;
            // With a header, position 2 is the header itself and photos start at 3. For example,
            // position 5 maps to item 2.
            if (delegate.showsHeader) {
                if (index == 0)
                    return false;
                else
                    index = position - 3;
            } else if (delegate.showsRecent) {
                // With recent items shown instead, the first headerItems.size() indices after
                // position 2 belong to them. For example, with 3 recent entries, position 7 maps
                // to item 2.
                if (index >= 0 && index < headerItems.size())
                    return false;
                else
                    index -= headerItems.size();
            }

            if (
                    index < 0 ||
                    index >= delegate.items.size()
            )
                return false;

            final MediaController.PhotoEntry attachItem = (MediaController.PhotoEntry) delegate.items.get (index);
            // A long press only starts a selection: if any item is already selected, or selection
            // is locked, the press is left unhandled.
            if (
                    !selectedItems.isEmpty() ||
                    delegate.selectionLocked
            )
                return false;

            if (selectedItems.contains (attachItem)) {
                selectedItems.remove (attachItem);
            } else {
                // When one more item would pass maxSelection, the view shakes instead. The shake
                // direction flips sign on each refusal, so successive shakes alternate sides.
                if (
                        selectedItems.size() + 1 > delegate.maxSelection
                ) {
                    AndroidUtilities.shakeView (
                                        (delegate.shakeDirection = -delegate.shakeDirection),
                                        view, null
                    );

                    FeedbackEffects.LIMIT.play();
                    return true;
                } else {
                    selectedItems.add (attachItem);
                }
            }

            // Haptic feedback and the selection update run only after an item was actually added
            // or removed.
            AndroidUtilities.performHaptic (delegate.listView);
            delegate.updateSelection();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final SelectionMode getSelection() {
        return null;
    }

    @Override
    public final void onCanceled() {
        // Target is a runnable array; the runnable in slot 0 may be null, in which case
        // cancellation does nothing.
        final Runnable runnable = ((Runnable[]) target)[0];
        if (runnable != null)
            runnable.run();
    }

    @Override
    public final void onSuccess (final Object result) {
        // Kind 13 forwards the result unchanged; every other kind treats the target as an
        // InAppUpdater and the result as an AlarmEntry.
        switch (kind) {
            case 13: {
                ((ResultCallback) target).invoke (result);
                break;
            }
            default: {
                final InAppUpdater inAppUpdater = (InAppUpdater) target;
                final AlarmEntry tupleTaskBundle = (AlarmEntry) result;
                // Only status 2 can launch the update flow, and status 3 either completes the
                // update or detaches the listener; any other status is ignored.
                if (tupleTaskBundle.status == 2) {
                    // The last decimal digit of the version code is compared; for example,
                    // versionCode 41235 gives 5.
                    final int variant = tupleTaskBundle.versionCode % 10;
                    // Only react to updates built for the same variant as the installed build
                    try {
                        if (ApplicationLoader.applicationContext.getPackageManager()
                                .getPackageInfo (ApplicationLoader.applicationContext.getPackageName(), 0).versionCode % 10
                                != variant)
                            return;
                    } catch (final PackageManager.NameNotFoundException e) {
                        // If the package lookup fails, the variant check is skipped and the flow
                        // continues.
                        e.printStackTrace();
                    }

                    final PendingIntent pendingIntent = tupleTaskBundle.intent;
                    if (
                            pendingIntent != null &&
                            inAppUpdater.activity != null
                    ) {
                        final UpdateListener updateListener = inAppUpdater.listener;
                        final UpdateManager fakeAppUpdateManager = inAppUpdater.manager;
                        // The listener is added under the manager's lock, before the intent is
                        // started.
                        synchronized (fakeAppUpdateManager) {
                            fakeAppUpdateManager.listeners.add (updateListener);
                        }

                        try {
                            final Activity activity = inAppUpdater.activity;
                            if (activity != null) {
                                final PendingIntent pendingIntent2 = tupleTaskBundle.intent;
                                if (
                                        pendingIntent2 != null &&
                                        !tupleTaskBundle.started
                                ) {
                                    // started is set before launching, so a repeated success
                                    // carrying the same result object does not start the flow a
                                    // second time.
                                    tupleTaskBundle.started = true;
                                    // Request code 540 is what the activity receives in its result
                                    // callback for this flow.
                                    activity.startIntentSenderForResult (
                                                pendingIntent2.getIntentSender(),
                                            540, null, 0, 0,
                                            0, null
                                    );
                                }
                            }
                        } catch (final IntentSender.SendIntentException ex2) {
                            ex2.printStackTrace();
                        }
                    }
                } else if (tupleTaskBundle.status == 3) {
                    // installStatus 11 completes the update; any other value unregisters the
                    // listener.
                    if (tupleTaskBundle.installStatus == 11) {
                        inAppUpdater.completeUpdate();
                    } else {
                        inAppUpdater.manager.unregisterListener (inAppUpdater.listener);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onProgress (final long addr, final ByteBuffer2 buffer) {
        // Passes the address and buffer to the parser together with the caption reader's outputs.
        SeiPayloadParser.consume (addr, buffer, ((CaptionReader) target).outputs);
    }

    @Override
    public final Task then (final Object result) {
        Task task;
        // Every branch casts the result to Activity and turns anything thrown by the wrapped call
        // into a failed Task through ExceptionWrapper, so this continuation returns a Task instead
        // of throwing.
        switch (kind) {
            case 0: {
                final ActivityContinuation pKeyInstanceIdProvider = (ActivityContinuation) target;
                try {
                    task = pKeyInstanceIdProvider.then ((Activity) result);
                } catch (final Throwable t) {
                    task = Tasks.forException (ExceptionWrapper.wrap (t));
                }
                break;
            }
            case 1: {
                final ActivityReadyCallback mainActivityResultConsumer = (ActivityReadyCallback) target;
                try {
                    mainActivityResultConsumer.onActivityReady ((Activity) result);
                    // Kind 1 wraps a void callback, so success is reported as a Task completed
                    // with null.
                    task = Tasks.forResult (null);
                } catch (final Throwable t2) {
                    task = Tasks.forException (ExceptionWrapper.wrap (t2));
                }
                break;
            }
            default: {
                final SuccessContinuation set = (SuccessContinuation) target;
                try {
                    task = set.then ((Activity) result);
                } catch (final Throwable t3) {
                    task = Tasks.forException (ExceptionWrapper.wrap (t3));
                }
                break;
            }
        }
        return task;
    }

    @Override
    public final Object then (final Task task) {
        switch (kind) {
            case 7: {
                // Kind 7 works through the coordinator's executor and first token source. With no
                // provider, the token step is an already completed null Task; otherwise
                // getToken(false) is mapped on the executor.
                final LongSparseArray selection = (LongSparseArray) target;
                final DualSourceCoordinator holder = selection.coordinator;
                final Executor executor = holder.executor;
                final TokenProvider tokenProvider = (TokenProvider) holder.first.get();

                Task result = null;
                final Task tokenTask;
                if (tokenProvider == null) {
                    tokenTask = Tasks.forResult (null);
                } else {
                    tokenTask = tokenProvider.getToken (false)
                                        .continueWith (executor,
                                                new ResultMapper (
                                                        (byte) 15
                                                )
                                        );
                }

                // Only when nothing is pending are the token task and an empty task joined and
                // continued on the executor with MultiTaskCallback. Otherwise the state is
                // reported and null is returned.
                if (holder.pending.get() == null) {
                    final Task emptyTask = Tasks.forResult (null);
                    result = Tasks.whenAll (
                                tokenTask,
                                emptyTask
                    ).onSuccessTask (
                            executor,
                            new MultiTaskCallback (
                                    tokenTask,
                                    holder,
                                    emptyTask,
                                    (byte) 22
                            )
                    );
                } else {
                    ErrorReporter.reportUnexpected();
                }

                return result;
            }
            default: {
                // When the task failed with a message containing FID_ALREADY_USED:, the store's
                // cache file is deleted and the holder's retry task is returned. Success and every
                // other failure pass the original task through.
                final MultiRoleHolder3 holder = (MultiRoleHolder3) target;

                holder.getClass();
                if (!task.isSuccessful()) {
                    final Throwable t = task.getException();
                    if (
                            t != null && !TextUtils.isEmpty (t.getMessage()) &&
                            t.getMessage().contains (
                                    "FID_ALREADY_USED:"
                            )
                    ) {
                        Log.w (
                                "FirebaseMessaging",
                                "FID_ALREADY_USED Detected. Retrying with FID cache clearing!"
                        );
                        ((TokenProviderHolder) holder.source).store.getCacheFile()
                                .delete();
                        // The cache file is deleted before retrying, so the retry runs without
                        // that file.
                        return holder.retry();
                    }

                }

                return task;
            }
        }
    }

    @Override
    public final SelectionMode getSelectionSecondary() {
        return null;
    }

    @Override
    public final void applyAction (final AlertDialog dialog, final int code) {
        // The dialog and the button code are ignored; kind alone selects the action. Kind 10 runs
        // a deferred action, 16 commits a property setter, and any other kind exports an invite
        // with true.
        switch (kind) {
            case 10: {
                ((DeferredAction) target).run();
                break;
            }
            case 16: {
                ((PropertySetter) target).commit();
                break;
            }
            default: {
                ((ChatInviteLinkFragment) target).exportInvite (true);
                break;
            }
        }
    }

}
