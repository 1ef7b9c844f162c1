/*
 * Runs one of many small deferred actions on a single target object, chosen by a type byte
 * supplied at construction. run casts target to the class that each case expects, so every caller
 * must pair the type with a matching target, or the cast throws ClassCastException. Most cases
 * make a single call on the target. The larger ones reload an idle chat loader, release a billing
 * entry, end a swipe, open the profile or theme screen, and run on-device dictation. Dictation
 * loops and sleeps until recognition ends, blocking whichever thread runs the task.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ThemeActivity;
import org.webrtc.EglBase10Impl;

/**
 * Each constructed instance is fixed to one case; type and target never change after construction.
 */
public final class TaskRunnable13 implements Runnable {
    public final byte type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatRequestHandler chatRequestHandler = (ChatRequestHandler) this.target;
                // Reloads only once idleTime has reached 300000 and then resets it to zero; below
                // that threshold, the task does nothing.
                if (chatRequestHandler.idleTime >= 300000L) {
                    chatRequestHandler.loader.reload();
                    chatRequestHandler.idleTime = 0L;
                    return;
                }
                return;
            case 1:
                Matcher2 matcher2 = (Matcher2) this.target;
                // The released flag makes this a one-time step. When a session exists, the
                // listener goes to its addListener; the matcher is then removed from its owner's
                // entries.
                if (!matcher2.released) {
                    BillingSession billingSession = matcher2.session;
                    if (billingSession != null) {
                        billingSession.addListener(matcher2.listener);
                    }
                    matcher2.owner.entries.remove(matcher2);
                    matcher2.released = true;
                    return;
                }
                return;
            // Delivers a null result to the PendingResult.
            case 2:
                ((PendingResult) this.target).deliver(null);
                return;
            case 3:
                PlaybackSelector playbackSelector = (PlaybackSelector) this.target;
                // Acts only when restrictToDevice is set, the SDK level is 32 or higher, a state
                // exists and is active, and a config exists; it then sends message 10 to the
                // config's handler.
                if (playbackSelector.settings.restrictToDevice && Build.VERSION.SDK_INT >= 32) {
                    PlaybackState playbackState = playbackSelector.state;
                    if (playbackState != null && playbackState.active) {
                        ItemConfig itemConfig = playbackSelector.config;
                        if (itemConfig != null) {
                            itemConfig.handler.obtainMessage(10, null).sendToTarget();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((ListPanel) this.target).listView.update();
                return;
            case 5:
                // A one-element array shares the sheet with the code that created it; clearing
                // slot 0 after dismissing makes a repeated run do nothing.
                org.telegram.ui.ActionBar.BottomSheet[] dialogs = (org.telegram.ui.ActionBar.BottomSheet[]) this.target;
                org.telegram.ui.ActionBar.BottomSheet dialog = dialogs[0];
                if (dialog != null) {
                    dialog.dismiss();
                    dialogs[0] = null;
                    return;
                }
                return;
            case 6:
                // Looks up the DownloadController for the holder's account and queues an
                // AccountRunnable on its messages-storage queue rather than doing that work here.
                DownloadController registry = DownloadController.getInstance(((AccountHolder2) this.target).accountId);
                registry.getMessagesStorage().storageQueue.postRunnable(new AccountRunnable(registry, (byte) 0));
                return;
            case 7:
                ((SettingsCell) this.target).updateColors();
                return;
            case 8:
                ((ThemedPanel) this.target).updateColors();
                return;
            case 9:
                ((ThemedButton) this.target).updateColors();
                return;
            case 10:
                // Shows a ChatDialog for the panel, then turns editing off in editView and in the
                // panel itself.
                PanelCallback panelCallback = (PanelCallback) this.target;
                AnimatedPanel panel = panelCallback.panel;
                panel.showDialog(new ChatDialog(panel, 9, true));
                panel.editView.setIsEditing(false);
                panel.setEditMode(false);
                return;
            case 11:
                AnimatedPanel theme = (AnimatedPanel) ((PanelRef) this.target).target;
                theme.overlayView.setAlpha(1.0f);
                return;
            case 12:
                // Opens ProfileActivity for the panel account's own user id, with my_profile set
                // to true.
                final ProfileAction profileAction = (ProfileAction) this.target;
                final Bundle bundle = new Bundle();
                AnimatedPanel panel2 = profileAction.panel;
                bundle.putLong("user_id", UserConfig.getInstance(AnimatedPanel.getAccount(panel2)).getUserId());
                bundle.putBoolean("my_profile", true);
                panel2.presentFragment(new ProfileActivity(bundle, null));
                return;
            case 13:
                final ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) this.target;
                ValueAnimator2 valueAnimator2 = progressIndicatorView.expandAnimator;
                // Flips the animator's active state, then schedules delayedAction to run 3000 ms
                // later.
                valueAnimator2.animateTo(!valueAnimator2.target, true);
                AndroidUtilities.runOnUIThread(progressIndicatorView.delayedAction, 3000L);
                return;
            case 14:
                ((SearchHost) this.target).setSearchActive(false);
                return;
            case 15:
                ((Toggleable) this.target).setToggled(true);
                return;
            case 16:
                // Calls the listener, cast to TagCallback, with false, null, the stored tags and
                // hasMore; without a listener, nothing happens.
                ScrollToTopTask2 scrollToTopTask2 = (ScrollToTopTask2) this.target;
                TagListener tagListener = scrollToTopTask2.tagListener;
                if (tagListener != null) {
                    TagCallback tagCallback = (TagCallback) tagListener;
                    ArrayList tags = scrollToTopTask2.tags;
                    boolean hasMore = scrollToTopTask2.hasMore;
                    tagCallback.onResult(false, null, tags, hasMore);
                    return;
                }
                return;
            case 17:
                SelectionScreen selectionScreen = (SelectionScreen) this.target;
                // Sets loadState to 1 and clears the selection. g receives the highlighted
                // position only when it is at least 0 and below b(); refresh runs in every case.
                selectionScreen.loadState = 1;
                selectionScreen.selectedItems.clear();
                int position = selectionScreen.highlightedPosition;
                if (position >= 0 && position < selectionScreen.b()) {
                    selectionScreen.g(selectionScreen.highlightedPosition);
                }
                selectionScreen.refresh();
                return;
            case 18:
                // Stops tracking by clearing the pending target, removing the view's frame
                // callback and zeroing lastFrameTime. The cast below assumes the view is a
                // RenderedSwipeView. The renderer is stopped only while its currentView is this
                // view, so a renderer already showing another view keeps running.
                SwipeDetectorView swipeDetectorView = ((SwipeEndAction) this.target).view;
                swipeDetectorView.tracking = false;
                swipeDetectorView.pendingTarget = null;
                Choreographer.getInstance().removeFrameCallback(swipeDetectorView);
                swipeDetectorView.lastFrameTime = 0L;
                RenderedSwipeView renderedView = (RenderedSwipeView) swipeDetectorView;
                Renderer renderer = renderedView.renderer;
                if (renderer.currentView == renderedView) {
                    renderer.stop();
                    return;
                }
                return;
            case 19:
                ((ResultsPresenter) this.target).update(null, null);
                return;
            case 20:
                DictationSession dictationSession = (DictationSession) this.target;
                // A zero handle from loadModel skips recognition, and the session goes straight to
                // publishing to its callback at the end.
                long handle = DictationAsr.loadModel(dictationSession.model);
                if (handle != 0) {
                    DictationAsr.prepare();
                    AsrConfig asrConfig = dictationSession.settings;
                    boolean complete;
                    synchronized (asrConfig.lock) {
                        complete = asrConfig.complete;
                    }
                    // complete chooses between recognizing the finished buffer in one pass and
                    // streaming audio as it arrives.
                    if (complete) {
                        // The whole recording is available: recognize it in a single pass
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        AsrConfig asrConfig2 = dictationSession.settings;
                        byte[] audio = asrConfig2.read(0, asrConfig2.size());
                        // sequence records how many bytes have been consumed, which here is the
                        // whole buffer at once.
                        dictationSession.sequence = audio.length;
                        // Two bytes make one sample. For example, 32000 bytes give 16000 samples,
                        // which the log below reports as 16000 / 16 = 1000 ms of audio.
                        int length = audio.length / 2;
                        float[] samples = new float[length];
                        for (int i = 0; i < length; i++) {
                            int offset = i * 2;
                            // little-endian 16-bit PCM to [-1, 1)
                            samples[i] = ((short) ((audio[offset + 1] << 8) | (audio[offset] & 255))) / 32768.0f;
                        }
                        String languages = dictationSession.model.languagesFor(dictationSession.sessionId);
                        long pass = DictationAsr.startFilePass(handle, samples, languages, ConnectionConfig.getPerformanceLevel() == 0 ? 2 : 4);
                        try {
                            if (pass != 0) {
                                String words;
                                // Pulls word batches until nextWords returns null or the session
                                // becomes ready. Each batch is appended to committedText and
                                // published as an interim result with no callback; a batch that
                                // fails to parse is logged and skipped.
                                while (!dictationSession.ready && (words = DictationAsr.nextWords(pass)) != null) {
                                    try {
                                        DictationAsr.appendWords(dictationSession.committedText, new JSONArray(words), null);
                                    } catch (Exception e) {
                                        Log.e("Dictation", "tinyasr: words " + words, e);
                                    }
                                    dictationSession.publishResult(null);
                                }
                                Log.d("Dictation", "tinyasr: file pass in " + dictationSession.sessionId + ", " + (length / 16) + " ms of audio in " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms");
                            }
                        } finally {
                            // The pass and the model are released whatever happens. The thread
                            // then polls every 10 ms until finished or ready is set, and an
                            // interrupt ends that wait early. The final result always goes to the
                            // callback.
                            if (pass != 0) {
                                DictationAsr.freePass(pass);
                            }
                            DictationAsr.releaseModel(dictationSession.model);
                            try {
                                while (!dictationSession.finished && !dictationSession.ready) {
                                    Thread.sleep(10L);
                                }
                            } catch (InterruptedException ignored) {
                            }
                            dictationSession.publishResult(dictationSession.callback);
                        }
                        return;
                    }
                    // Recording still in progress: stream the audio as it arrives
                    String languageList = dictationSession.model.languagesFor(dictationSession.sessionId);
                    // The first entry of the comma-separated language list is passed as the
                    // primary language.
                    String primaryLanguage = languageList.split(",")[0];
                    long session = DictationAsr.startSession(handle, languageList, primaryLanguage, ConnectionConfig.getPerformanceLevel() == 0 ? 2 : 4);
                    Log.d("Dictation", "tinyasr: session " + dictationSession.model.name + " in " + languageList + " (from " + primaryLanguage + "), audio from 0 ms");
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    long busyTime = 0;
                    int consumed = 0;
                    try {
                        // Feeds at most 10240 bytes at a time, rounded down to an even count so
                        // that no sample is split; 5 available bytes feed 4, for example. busyTime
                        // adds up only the time spent inside feed, and sequence follows consumed.
                        while (!dictationSession.ready) {
                            boolean finished = dictationSession.finished;
                            int available = dictationSession.settings.size() - consumed;
                            if (available >= 2) {
                                int min = Math.min(10240, available & (-2));
                                AsrConfig asrConfig3 = dictationSession.settings;
                                int end = consumed + min;
                                byte[] chunk = asrConfig3.read(consumed, end);
                                long elapsedRealtime3 = SystemClock.elapsedRealtime();
                                dictationSession.handleEvents(DictationAsr.feed(session, chunk, 0, chunk.length));
                                busyTime += SystemClock.elapsedRealtime() - elapsedRealtime3;
                                dictationSession.sequence = end;
                                consumed = end;
                            } else {
                                // With less than one sample waiting, the session finishes if
                                // finished was already set when this iteration began; otherwise it
                                // sleeps 40 ms and checks again.
                                if (finished) {
                                    dictationSession.handleEvents(DictationAsr.finish(session));
                                    // 32 bytes per ms of audio, so 64000 consumed bytes log as
                                    // 2000 ms.
                                    Log.d("Dictation", "tinyasr: finished, " + (consumed / 32) + " ms of audio, " + busyTime + " ms busy, " + (SystemClock.elapsedRealtime() - elapsedRealtime2) + " ms in all");
                                    break;
                                }
                                Thread.sleep(40L);
                            }
                        }
                    } catch (InterruptedException ignored) {
                    } finally {
                        DictationAsr.closeSession(session);
                        DictationAsr.releaseModel(dictationSession.model);
                    }
                    dictationSession.publishResult(dictationSession.callback);
                    return;
                }
                dictationSession.publishResult(dictationSession.callback);
                return;
            case 21:
                AndroidUtilities.requestInputFocus((ChatEnterEditText) this.target);
                return;
            case 22:
                // Writes to targetFile when one is set and otherwise calls writeDefault, then
                // calls complete. Any exception is logged, and complete is then skipped.
                final FileWriterTask writerTask = (FileWriterTask) ((MultiPurposeReceiver) this.target).payload;
                try {
                    File file = writerTask.targetFile;
                    if (file == null) {
                        writerTask.writeDefault();
                    } else {
                        writerTask.writeTo(file);
                    }
                    writerTask.complete();
                    return;
                } catch (Exception e2) {
                    FileLog.error(e2);
                    return;
                }
            case 23:
                ((VisibilityToggle) this.target).setShown(false);
                return;
            case 24:
                final ChildPanelView childPanelView = (ChildHost) this.target;
                int drawerState = DrawerLayoutContainer.drawerState;
                // Makes the child panel visible.
                childPanelView.setVisibility(0);
                return;
            case 25:
                // Closes the drawer, presents ThemeActivity through parentLayout when one is set,
                // and then closes the drawer again.
                DrawerLayoutContainer drawerLayoutContainer = (DrawerLayoutContainer) this.target;
                drawerLayoutContainer.closeDrawer(false);
                ThemeActivity themeActivity = new ThemeActivity(1);
                MediaSpec mediaSpec = drawerLayoutContainer.parentLayout;
                if (mediaSpec != null) {
                    ((ActionBarLayout) mediaSpec).presentFragment(themeActivity);
                }
                drawerLayoutContainer.closeDrawer(false);
                return;
            case 26:
                ((DeferredAction) this.target).execute();
                return;
            case 27:
                // Shows the keyboard for the edit text of the holder's input view.
                AndroidUtilities.showKeyboard(((InputHolder) this.target).inputView.getEditText());
                return;
            case 28:
                ((StackedFragment) this.target).removeSelfFromStack();
                return;
            // Every type value without its own case passes the target to EglConnection.b.
            default:
                EglBase10Impl.EglConnection.b((EglBase10Impl.EglConnection) this.target);
                return;
        }
    }

    /**
     * The type selects the case in run and must match the class of obj.
     */
    public TaskRunnable13(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }
}
