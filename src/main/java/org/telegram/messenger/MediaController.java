/*
 * Plays one message's audio at a time with a single MediaPlayer held by the shared instance.
 * playMessage first tears down any current player with cleanupPlayer, then prepares the message's
 * file, seeks to its saved progress, applies the stored speed and starts it. While playing,
 * progressTimer runs on the UI thread every 40 ms, writing the position back into the message and
 * posting progress to that message's account. Pause cancels the timer and resume restarts it. When
 * playback ends, the completion listener calls cleanupPlayer with byVoiceEnd set, which rewinds
 * the message's saved progress.
 */
package org.telegram.messenger;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.File;
import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * Plays the audio of one message at a time (voice and music documents already on the device) and
 * reports its state and progress to the observers of the playing message's account.
 */
public class MediaController {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MediaController Instance;

    /**
     * These three fields always hold the same message: they are set together in playMessage and
     * cleared together in cleanupPlayer.
     */
    public MessageObject playingMessageObject;
    public MessageObject playingMessage;
    public MessageObject playingObject;
    public int currentAccount;
    public float playbackSpeed = 1f;
    /** Read by tasks only to load this class; no file of the tree shows or uses its columns. */
    public static String[] projectionColumns;
    private MediaPlayer audioPlayer;
    /**
     * True only between a successful pause and the next resume or cleanup; progressTimer stops
     * rescheduling itself while it is set.
     */
    private boolean isPaused;

    private final Runnable progressTimer = new Runnable() {
        @Override
        public void run() {
            // Copies the fields into locals so a cleanup running between the checks cannot leave a
            // null in use.
            MediaPlayer player = audioPlayer;
            MessageObject message = playingMessageObject;
            if (player == null || message == null) {
                return;
            }
            try {
                int duration = player.getDuration();
                int position = player.getCurrentPosition();
                // For example, 30000 ms into a 120000 ms track gives 0.25 and 30 seconds; a
                // duration of zero or less reports 0 instead of dividing by it.
                message.audioProgress = duration > 0 ? position / (float) duration : 0;
                message.audioProgressSec = position / 1000;
                NotificationCenter.getInstance(message.currentAccount).postNotificationName(
                        NotificationCenter.playbackProgressChanged, message.getId(), message.audioProgress);
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Reschedules only while not paused; pause and cleanup also cancel any tick already
            // queued.
            if (!isPaused) {
                AndroidUtilities.runOnUIThread(this, 40);
            }
        }
    };

    public static MediaController getInstance() {
        MediaController local = Instance;
        if (local == null) {
            synchronized (MediaController.class) {
                local = Instance;
                if (local == null) {
                    Instance = local = new MediaController();
                }
            }
        }
        return local;
    }

    public boolean isPlayingMessage(MessageObject messageObject) {
        // Matches on dialog id and message id, not on the object, so another MessageObject for the
        // same message counts as playing.
        return messageObject != null && playingMessageObject != null
                && playingMessageObject.getDialogId() == messageObject.getDialogId()
                && playingMessageObject.getId() == messageObject.getId();
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isMessagePaused() {
        return isPaused;
    }

    public boolean isPlaying() {
        return playingMessageObject != null && !isPaused;
    }

    public boolean playMessage(MessageObject messageObject, boolean silent, boolean notify, boolean byUser) {
        return playMessage(messageObject);
    }

    /** Starts the message's audio from its saved progress; false when its file is not on the device. */
    public boolean playMessage(MessageObject messageObject) {
        if (messageObject == null) {
            return false;
        }
        // For the message already loaded, it only resumes when paused and never restarts from the
        // beginning.
        if (isPlayingMessage(messageObject)) {
            if (isPaused) {
                resumeAudio(messageObject);
            }
            return true;
        }
        // Runs before the file check, so asking for a message without a local file still stops the
        // current audio and posts playbackReset.
        cleanupPlayer(true, true, false, false);
        File file = FileLoader.getPathToMessage(messageObject.messageOwner);
        if (!file.exists()) {
            return false;
        }
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            // The completion callback is moved to the UI thread so cleanup happens on the same
            // thread as the timer and the other state changes.
            player.setOnCompletionListener(mp -> AndroidUtilities.runOnUIThread(() -> cleanupPlayer(true, true, true, false)));
            player.prepare();
            // Seeks only for progress strictly between 0 and 1. For example, 0.5 of a 60000 ms
            // file seeks to 30000 ms, while a finished message (progress 1) starts over.
            if (messageObject.audioProgress > 0 && messageObject.audioProgress < 1) {
                player.seekTo((int) (player.getDuration() * messageObject.audioProgress));
            }
            applySpeed(player);
            player.start();
            // Stored only after start succeeds. On failure the new player is released, and the
            // state cleared by the earlier cleanup stays empty.
            audioPlayer = player;
        } catch (Exception e) {
            FileLog.e(e);
            if (player != null) {
                player.release();
            }
            return false;
        }
        playingMessageObject = playingMessage = playingObject = messageObject;
        currentAccount = messageObject.currentAccount;
        isPaused = false;
        NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.playbackStarted, messageObject);
        // Runs the first tick right away, so progress is posted before the first 40 ms delay.
        AndroidUtilities.runOnUIThread(progressTimer);
        return true;
    }

    public boolean pauseMessage(MessageObject messageObject) {
        if (audioPlayer == null || !isPlayingMessage(messageObject) || isPaused) {
            return false;
        }
        try {
            audioPlayer.pause();
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        isPaused = true;
        // Stops the timer so no progress events follow the pause.
        AndroidUtilities.cancelRunOnUIThread(progressTimer);
        NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.playbackStateChanged, messageObject.getId());
        return true;
    }

    public boolean pause(MessageObject messageObject, boolean byUser) {
        return pauseMessage(messageObject);
    }

    public boolean resumeAudio(MessageObject messageObject) {
        if (audioPlayer == null || !isPlayingMessage(messageObject) || !isPaused) {
            return false;
        }
        try {
            // A speed set while paused is only stored by setPlaybackSpeed, so it is applied here
            // before playback restarts.
            applySpeed(audioPlayer);
            audioPlayer.start();
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        isPaused = false;
        AndroidUtilities.runOnUIThread(progressTimer);
        NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.playbackStateChanged, messageObject.getId());
        return true;
    }

    public boolean seekToProgress(MessageObject messageObject, float progress) {
        if (audioPlayer == null || !isPlayingMessage(messageObject)) {
            return false;
        }
        try {
            // The progress is a fraction of the duration; 0.25 of 120000 ms seeks to 30000 ms. The
            // message's progress changes only after the seek succeeds.
            audioPlayer.seekTo((int) (audioPlayer.getDuration() * progress));
            messageObject.audioProgress = progress;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        return true;
    }

    public boolean seekTo(MessageObject messageObject, float progress) {
        return seekToProgress(messageObject, progress);
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        // A paused or missing player only records the speed; resumeAudio and playMessage apply it
        // later.
        if (audioPlayer != null && !isPaused) {
            applySpeed(audioPlayer);
        }
    }

    /** The speed applies to the player only while this message is the one playing. */
    public void setPlaybackSpeed(MessageObject messageObject, float speed) {
        if (isPlayingMessage(messageObject)) {
            setPlaybackSpeed(speed);
        }
    }

    /**
     * If the player rejects the speed, the failure is logged and the player keeps its previous
     * speed.
     */
    private void applySpeed(MediaPlayer player) {
        try {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(playbackSpeed));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public void cleanupPlayer(boolean notify, boolean stopService, boolean byVoiceEnd, boolean transferPlayerToPhotoViewer) {
        // The timer is cancelled before the player is released, so no queued tick reads a released
        // player.
        AndroidUtilities.cancelRunOnUIThread(progressTimer);
        if (audioPlayer != null) {
            try {
                audioPlayer.stop();
            } catch (Exception e) {
                FileLog.e(e);
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        // The message is kept so its account and id can still be used for the notification after
        // the fields are cleared.
        MessageObject lastMessage = playingMessageObject;
        playingMessageObject = playingMessage = playingObject = null;
        isPaused = false;
        if (lastMessage != null) {
            // Only a natural end resets progress; other cleanups keep it, so the next play resumes
            // where it stopped.
            if (byVoiceEnd) {
                lastMessage.audioProgress = 0;
                lastMessage.audioProgressSec = 0;
            }
            if (notify) {
                NotificationCenter.getInstance(lastMessage.currentAccount).postNotificationName(NotificationCenter.playbackReset, lastMessage.getId());
            }
        }
    }

    public void resetPlayer() {
        cleanupPlayer(true, true, false, false);
    }

    /** A photo or video from the gallery or camera, with the edits made to it before sending. */
    public static class PhotoEntry {
        public int imageId;
        public String path;
        public String thumbPath;
        public String imagePath;
        public String editedPath;
        public boolean isVideo;
        public int width;
        public int height;
        public long startTime;
        public long date;
        public int ttl;
        public CharSequence caption;
        public ArrayList<TLRPC.MessageEntity> entities;
        /**
         * Starts as an empty list, while entities and the other reference fields start as null
         * until they are set.
         */
        public ArrayList<TLRPC.InputDocument> stickers = new ArrayList<>();
        public boolean isEdited;
        public boolean isCropped;
        public boolean isPainted;
        public boolean hasSpoiler;
        public boolean highQuality;

        public boolean isHighQuality() {
            return highQuality;
        }
    }
}
