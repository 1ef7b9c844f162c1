/*
 * Static helpers that wrap newer Android calls and drive a remote media player from local
 * playback. Simple wrappers return values from platform objects such as notification Person data,
 * DisplayCutout insets, Icon fields, version codes and async handlers. Process details are looked
 * up once and cached in static fields. The player commands (setSpeed, setVolume, setPlaying,
 * seekTo) all fetch the connected session's player through getCurrentPlayer and raise the shared
 * pendingSeekCount counter. syncPlayer reads that counter and the routeEnabled flag to bring
 * MediaController's local playback in line with the remote player. setVolumeMonitoring shares
 * savedVolume and volumeObserver with it, and the player paths require the main thread.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.Person;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public abstract class AndroidCheck {
    /**
     * Written by setRouteEnabled. While false, syncPlayer only syncs the photo viewer and never
     * touches MediaController or the remote player.
     */
    public static boolean routeEnabled;



    /**
     * Null until isIsolatedProcess first gets an answer. Once it is set, later calls return it
     * without querying again.
     */
    public static Boolean isolatedCache;

    public static boolean isIsolatedProcess() {
        if (isolatedCache == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                isolatedCache = android.os.Process.isIsolated();
            } else {
                try {
                    // Below API 28 the method is called by reflection. A failed lookup or invoke
                    // is treated as not isolated. A null result throws CheckFailureException and
                    // leaves the cache null, so the next call tries again.
                    Object result = ReflectionHelper.invokeStatic(android.os.Process.class, "isIsolated");
                    Object[] args = new Object[0];
                    if (result == null) {
                        throw new CheckFailureException(MessageFormatter.format("expected a non-null reference", args), (byte) 24);
                    }
                    isolatedCache = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    isolatedCache = false;
                }
            }
        }

        return isolatedCache;
    }

    /**
     * Copies every Person2 field into a platform Person. The icon is converted only when present;
     * otherwise the Person has no icon.
     */
    public static Person buildPerson(Person2 withPerson) {
        return new Person.Builder()
                .setName(withPerson.name)
                .setIcon(withPerson.icon != null ? Utility.toIcon(withPerson.icon, null) : null)
                .setUri(withPerson.uri)
                .setKey(withPerson.key)
                .setBot(withPerson.bot)
                .setImportant(withPerson.important)
                .build();
    }

    public static final long getPackageVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static void setActionSemantic(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static int pid;
    public static String processName;

    public static String getProcessName() {
        // A failed /proc read stores null here, so a later call repeats the lookup instead of
        // keeping the failure.
        if (processName ==null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                // pid is cached after the first lookup. A non-positive pid skips the file read and
                // leaves the name null.
                if (pid ==0) {
                    pid = android.os.Process.myPid();
                }

                BufferedReader reader = null;
                String processName = null;
                if (pid >0) {
                    try {
                        // The kernel's cmdline file starts with the process name. trim() also
                        // drops the trailing NUL bytes, because it strips every leading and
                        // trailing char at or below U+0020.
                        String cmdlineFile = "/proc/" + pid + "/cmdline";

                        // Opening the file is disk access on the calling thread. StrictMode is
                        // relaxed only around the open, and the finally block restores the saved
                        // policy even if the open throws.
                        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(cmdlineFile));
                        } finally {
                            StrictMode.setThreadPolicy(savedPolicy);
                        }

                        String line = reader.readLine();
                        // An empty file makes readLine return null, which is rejected here before
                        // trim would dereference it.
                        Preconditions2.checkNotNull(line);
                        processName = line.trim();
                    } catch (IOException e) {
                        // ignore
                    } finally {
                        IoUtils.closeQuietly(reader);
                    }
                }

                // The local variable shadows the static field inside this block, so the
                // class-qualified name is needed to store the result in the cache.
                AndroidCheck.processName = processName;
            }
        }

        return processName;
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /**
     * Prefers the running LaunchActivity and falls back to the application context. It can return
     * null, and every caller in this class checks for that.
     */
    public static Context getAppContext() {
        Context context;
        if (LaunchActivity.instance !=null) {
            context = LaunchActivity.instance;
        } else {
            context = ApplicationLoader.applicationContext;
        }
        return context;
    }

    public static boolean initialized;
    /**
     * The flag is updated on every call, but the session listener is added only once. initialized
     * becomes true only after a holder was found, so calls made before a context or holder exists
     * retry the registration later. Exceptions are logged, not thrown.
     */
    public static void setRouteEnabled(int value) {
        routeEnabled = value !=0;
        try {
            if (!initialized &&getAppContext() !=null) {
                ServiceHolder3 holder = ServiceHolder3.getInstance(getAppContext());
                if (holder !=null) {
                    holder.getSessionManager().addListener(new ConditionVariable2(value));
                    initialized = true;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * This getter and the three below it return the cutout's safe inset, in pixels, on one side
     * each.
     */
    public static int getCutoutBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getCutoutLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getCutoutRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getCutoutTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getHoverSlop(ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * The argument must be an Icon; any other type throws ClassCastException. The same holds for
     * getIconUri, getIconResId and getIconResPackage.
     */
    public static int getIconType(Object exIcon) {
        return ((Icon)exIcon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon)icon).getUri();
    }

    /**
     * Returns the same value as getPackageVersionCode.
     */
    public static long getVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    /**
     * Sends a playback-rate request to the connected remote player and returns silently when there
     * is none. The counter is raised before anything is sent, so syncPlayer stops copying remote
     * state while the command is outstanding.
     */
    public static void setSpeed(float level) {
        MediaPlayer2 player = getCurrentPlayer();
        if (player == null) {
            return;
        }
        // Lazily created on first use. It is shared by setSpeed, setVolume, setPlaying and seekTo.
        if (pendingSeekCount ==null) {
            pendingSeekCount = new AtomicInteger(0);
        }
        pendingSeekCount.incrementAndGet();
        double value = level;
        Preconditions2.checkMainThread("Must be called from the main thread.");
        BasePendingResult result;
        // When the player is not ready, a not-ready result is used instead and nothing is
        // enqueued. In both cases the callback below is still attached.
        if (!player.isReady()) {
            result = MediaPlayer2.createNotReadyResult();
        } else {
            PlayerValueRequest request = new PlayerValueRequest(player, value, (byte) 1);
            result = request;
            MediaPlayer2.enqueue(request);
        }
        // Callback tag 4 marks a speed command; setVolume uses 2, play 0, pause 1 and seek 3.
        result.b(new ResultCallback34((byte) 4));
    }

    /**
     * Same sequence as setSpeed, with request kind 0 and callback tag 2.
     */
    public static void setVolume(float level) {
        MediaPlayer2 player = getCurrentPlayer();
        if (player == null) {
            return;
        }
        if (pendingSeekCount ==null) {
            pendingSeekCount = new AtomicInteger(0);
        }
        pendingSeekCount.incrementAndGet();
        double value = level;
        Preconditions2.checkMainThread("Must be called from the main thread.");
        BasePendingResult result;
        if (!player.isReady()) {
            result = MediaPlayer2.createNotReadyResult();
        } else {
            PlayerValueRequest request = new PlayerValueRequest(player, value, (byte) 0);
            result = request;
            MediaPlayer2.enqueue(request);
        }
        result.b(new ResultCallback34((byte) 2));
    }

    public static void setPlaying(boolean playing) {
        MediaPlayer2 player = getCurrentPlayer();
        // Acts only when the request would change state. When playing equals isPaused, a paused
        // player is told to play or a playing one to pause. Otherwise nothing is sent and the
        // counter stays as it was.
        if (player != null && playing == player.isPaused()) {
            if (pendingSeekCount ==null) {
                pendingSeekCount = new AtomicInteger(0);
            }
            pendingSeekCount.incrementAndGet();
            // Play enqueues request kind 6 and pause enqueues kind 5. Both paths do the same ready
            // check first.
            if (playing) {
                Preconditions2.checkMainThread("Must be called from the main thread.");
                BasePendingResult result;
                if (!player.isReady()) {
                    result = MediaPlayer2.createNotReadyResult();
                } else {
                    PlayerRequest request = new PlayerRequest(player, (byte) 6);
                    result = request;
                    MediaPlayer2.enqueue(request);
                }
                result.b(new ResultCallback34((byte) 0));
            } else {
                Preconditions2.checkMainThread("Must be called from the main thread.");
                BasePendingResult result;
                if (!player.isReady()) {
                    result = MediaPlayer2.createNotReadyResult();
                } else {
                    PlayerRequest request = new PlayerRequest(player, (byte) 5);
                    result = request;
                    MediaPlayer2.enqueue(request);
                }
                result.b(new ResultCallback34((byte) 1));
            }
        }
    }

    public static void seekTo(long positionMillis) {
        MediaPlayer2 player = getCurrentPlayer();
        if (player == null) {
            return;
        }
        if (pendingSeekCount ==null) {
            pendingSeekCount = new AtomicInteger(0);
        }
        pendingSeekCount.incrementAndGet();
        // Unlike the other commands, there is no ready check here; the callback is attached to
        // whatever seek returns.
        player.seek(new SeekCommand(positionMillis)).b(new ResultCallback34((byte) 3));
    }

    public static void seekIfDrifted(long expectedPositionMs) {
        // Negative expected positions are ignored. A missing player reports -1, which always leads
        // to seekTo, which then returns at once. Otherwise only a drift over 1500 ms seeks:
        // expected 10000 with actual 11600 seeks, while actual 11400 does not.
        if (expectedPositionMs < 0) {
            return;
        }
        MediaPlayer2 player = getCurrentPlayer();
        long actualPositionMs = player == null ? -1L : player.getPosition();
        if (actualPositionMs == -1L || Math.abs(actualPositionMs - expectedPositionMs) > 1500L) {
            seekTo(expectedPositionMs);
        }
    }

    public static void syncPlayer() {
        boolean local = !routeEnabled;
        if (local) {
            PhotoViewer.getInstance().syncPlayback();
            return;
        }

        if (routeEnabled) {
            MediaController controller = MediaController.getInstance();
            if (controller.playingMessage !=null) {
                // The flag stays true for this whole branch, so the seekTo calls guarded below
                // never send local seeks back to the remote player. Both exits from the branch
                // clear it again.
                controller.castSyncInProgress = true;
                if (isPlaybackActive()) {
                    // While sent commands are still counted as pending, the remote position and
                    // state may not reflect them yet. Only the local playback state is refreshed.
                    if (pendingSeekCount !=null && pendingSeekCount.get()>0) {
                        controller.updatePlaybackState();
                        controller.castSyncInProgress = false;
                        return;
                    }

                    MessageObject message = controller.playingMessage;

                    MediaPlayer2 currentPlayer = getCurrentPlayer();
                    long playerPositionMs = currentPlayer == null ? -1L : currentPlayer.getPosition();
                    long objectPositionMs = controller.getPlaybackPosition(controller.playingMessage);
                    // Both positions must be known (at least 0). Only a gap over 1000 ms moves
                    // local playback: local 5000 against remote 6200 seeks to 6200, while remote
                    // 5800 is left alone.
                    if (objectPositionMs >=0 && playerPositionMs>=0) {
                        if (Math.abs(objectPositionMs - playerPositionMs) > 1000L) {
                            // Only seeks the message that is actually playing through a local
                            // audio or video player.
                            if ((controller.audioPlayer != null || controller.videoPlayer != null) && message != null && controller.isPlayingMessage(message)) {
                                long newDuration;
                                try {
                                    Player audioPlayer = controller.audioPlayer;

                                    if (audioPlayer != null) {
                                        newDuration = audioPlayer.getDuration();
                                        // skip the progress while the duration is still unknown
                                        if (newDuration != -9223372036854775807L) {
                                            message.playbackProgress = Utilities.clamp01((float) playerPositionMs / newDuration);
                                        }
                                        controller.audioPlayer.seekTo(playerPositionMs, false);
                                        message.playbackPositionMs = playerPositionMs;
                                        if (!controller.castSyncInProgress) {
                                            seekTo(playerPositionMs);
                                        }
                                    } else {
                                        Player videoPlayer = controller.videoPlayer;

                                        if (videoPlayer !=null) {
                                            newDuration = videoPlayer.getDuration();
                                            controller.videoPlayer.seekToPosition(playerPositionMs);
                                            if (!controller.castSyncInProgress) {
                                                seekTo(playerPositionMs);
                                            }
                                        } else {
                                            newDuration = 1L;
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.logException(e);
                                    // A failure sets the duration to 0, which suppresses the
                                    // progress notification below.
                                    newDuration = 0L;
                                }
                                // Posts the new fraction, for example position 30000 of duration
                                // 120000 gives 0.25.
                                if (newDuration !=0 && newDuration != -9223372036854775807L) {
                                    float progress = Utilities.clamp01((float) playerPositionMs / (float) newDuration);
                                    NotificationCenter
                                            .getInstance(message.currentAccount)
                                            .postNotificationName(NotificationCenter.playbackProgressChanged, message.getId(), progress);
                                }
                            }
                        }
                    }

                    boolean needToPause;

                    MediaPlayer2 statePlayer = getCurrentPlayer();
                    if (statePlayer == null) {
                        // With no player, local playback continues; otherwise the remote paused
                        // flag decides between pausing and playing the message.
                        needToPause = false;
                    } else if (routeEnabled) {
                        needToPause = statePlayer.isPaused();
                    } else {
                        needToPause = !statePlayer.isPlaying();
                    }

                    if (needToPause) {
                        controller.pauseMessage(message);
                    } else {
                        controller.playMessage(message, true);
                    }

                    MediaPlayer2 speedPlayer = getCurrentPlayer();
                    // Falls back to normal speed when there is no player or no status.
                    float speed = 1.0f;
                    if (speedPlayer != null) {
                        PlaybackStatus status = speedPlayer.getStatus();
                        if (status != null) {
                            speed = (float) status.playbackRate;
                        }
                    }
                    controller.setPlaybackSpeed(true, speed);

                }
                // Runs whenever a message is playing, even when no session is active, so the flag
                // is always cleared here.
                controller.updatePlaybackState();
                controller.castSyncInProgress = false;
            }
        }
    }

    /**
     * Music-stream volume captured when monitoring starts and written back when it stops.
     */
    public static int savedVolume;
    /**
     * Non-null exactly while volume monitoring is on; this is how setVolumeMonitoring tells the
     * two states apart.
     */
    public static MediaContentObserver volumeObserver;

    public static void setVolumeMonitoring(boolean enabled) {
        // Returns early unless the call changes state. Enabling needs no observer yet and
        // disabling needs one, so repeated calls do nothing.
        if ((volumeObserver == null) != enabled) {
            return;
        }
        if (enabled) {
            Context context = getAppContext();
            if (context == null) { return; }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }

            // The volume is saved before the observer is registered, so the value restored later
            // is the one from before monitoring began.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            ContentResolver cr = context.getContentResolver();
            Uri uri = Settings.System.CONTENT_URI;
            // Passing true for descendants makes the observer get changes under any URI below the
            // system settings root.
            cr.registerContentObserver(uri, true, volumeObserver = new MediaContentObserver(new Handler(), (byte) 0));

            // Pushes the current local volume fraction to the remote player right away.
            setVolume(getVolumeLevel());

            // ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the
            // level.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,  AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
        } else if (volumeObserver != null) {
            Context context = getAppContext();
            if (context == null) {
                return;
            }

            context.getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserver = null;

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }

            // Restores the saved volume, then resyncs local playback with the player.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            syncPlayer();
        }
    }

    /**
     * Maps the music-stream volume to 0..1 between the stream's minimum and maximum. For example,
     * minimum 0, maximum 15 and current 6 give 0.4. Below API 28 the minimum is taken as 0. A
     * missing context or AudioManager gives 0.
     */
    public static float getVolumeLevel() {
        Context context = getAppContext();
        if (context == null) { return 0.0f;}

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return 0.0f;
        }

        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int minVolume = Build.VERSION.SDK_INT >= 28 ? am.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;

        return Utilities.clamp01((float) (currentVolume - minVolume ) / (float)(maxVolume - minVolume));
    }

    /**
     * Returns a player only for a connected session; a session that is still connecting gives
     * null. Errors are logged and also give null. The main-thread check runs only when a connected
     * session is found.
     */
    public static MediaPlayer2 getCurrentPlayer() {
        if (getAppContext() !=null) {
            try {
                ServiceHolder3 holder = ServiceHolder3.getInstance(getAppContext());
                if (holder !=null) {
                    PlayerSession s = holder.getSessionManager().getCurrentSession();
                    if (s !=null &&s.isConnected()) {
                        Preconditions2.checkMainThread("Must be called from the main thread.");
                        return s.player;
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }

    /**
     * Unlike getCurrentPlayer, a session that is still connecting already counts as active.
     */
    public static boolean isPlaybackActive() {
        if (getAppContext() !=null) {
            try {
                ServiceHolder3 holder = ServiceHolder3.getInstance(getAppContext());
                if (holder !=null) {
                    PlaybackState2 s = holder.getSessionManager().getCurrentSession();
                    if (s !=null) {
                        return s.isConnecting() ||s.isConnected();
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return false;
    }

    public static Looper getWebViewLooper(WebView webView){
        return webView.getWebViewLooper();
    }

    /**
     * Messages posted to this handler are asynchronous, so synchronization barriers on the looper
     * don't hold them back. newAsyncHandler below is identical.
     */
    public static Handler newAsyncLooperHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler newAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static int getIconResId(Object icon) {
        return ((Icon)icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon)icon).getResPackage();
    }

    public static PrecomputedText.Params getTextParams(AppCompatTextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setBaselineToTop(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }

    /**
     * Counts commands sent to the remote player. It stays null until the first command. syncPlayer
     * skips copying remote position and state while it is above zero.
     */
    public static AtomicInteger pendingSeekCount;
}
