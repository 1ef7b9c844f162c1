/*
 * Runs one of two deferred jobs on a target object, and the meaning of primaryId, secondaryId and
 * dialogId depends on type. For type 0 the ints are an account and a recording guid: the job
 * prepares a fresh voice document on the controller and starts a RecorderV2, and any failure
 * becomes a recordingFailed notification followed by setRecordingActive(false). For any other type
 * the ints are a new and an old message id, and two SQL updates move one dialog's widget rows from
 * the old id to the new one.
 */
package unnamed;

import java.util.Locale;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

/**
 * type selects the job and how target is cast. Type 0 starts a recording on a MediaController. Any
 * other type moves a message id in the widget tables on a MessagesStorage.
 */
public final class DeferredAction7 implements Runnable {

    public final byte type;
    public final Object target;
    public final int primaryId;
    public final long dialogId;
    public final int secondaryId;

    public DeferredAction7(Object target, int primaryId, long dialogId, int secondaryId, byte type) {
        this.type = type;
        this.target = target;
        this.primaryId = primaryId;
        this.dialogId = dialogId;
        this.secondaryId = secondaryId;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                MediaController controller = (MediaController) this.target;
                int account = this.primaryId;
                long dialogId = this.dialogId;
                int guid = this.secondaryId;
                String[] q2 = MediaController.projectionColumns;
                // Y1 is cleared before the Z1 check, so it ends up null even when the job returns
                // early.
                controller.Y1 = null;
                // When Z1 is false, nothing is recorded and no document is created.
                if (!controller.Z1) {
                    return;
                }
                MediaController.n0(true);
                TLRPC.TL_document voiceDocument = new TLRPC.TL_document();
                controller.w1 = voiceDocument;
                // The document is stored on controller.w1 and fully filled before the recorder is
                // created.
                voiceDocument.file_reference = new byte[0];
                voiceDocument.dc_id = Integer.MIN_VALUE;
                voiceDocument.id = SharedConfig.nextId();
                // The document is owned by the client user of the account carried in primaryId and
                // has an ogg audio mime type.
                controller.w1.user_id = UserConfig.getInstance(account).getClientUserId();
                controller.w1.mime_type = "audio/ogg";
                SharedConfig.ensureLoaded();
                try {
                    controller.recorderV2 = new RecorderV2(
                            org.telegram.messenger.ApplicationLoader.applicationContext,
                            FileLoader.getInstance(account),
                            new RecorderDelegate(controller)
                    );
                    // A false start is turned into an exception, so it takes the same path as a
                    // thrown failure: notification, then controller.setRecordingActive(false).
                    boolean started = controller.recorderV2.start();
                    if (!started) {
                        throw new IllegalStateException("Unable to start AudioRecorderV2");
                    }
                    if (BuildFlags.debugLogging) {
                        Logger2.debug(
                                "AudioRecorderV2 selected: account=" + account
                                        + ", dialog=" + dialogId
                                        + ", guid=" + guid
                        );
                    }
                } catch (Exception exception) {
                    Logger2.error("AudioRecorderV2 failed", exception);
                    // The failure notice uses the controller's own currentAccount and
                    // recordingGuid, not the account and guid carried by this action.
                    NotificationCenter.getInstance(controller.currentAccount).postNotification(
                            NotificationCenter.recordingFailed,
                            controller.recordingGuid
                    );
                    controller.setRecordingActive(false);
                }
                return;
            default:
                // Every type other than 0 lands here.
                MessagesStorage controller2 = (MessagesStorage) this.target;
                int peerMessageId = this.primaryId;
                long peerDialogId = this.dialogId;
                int legacyMessageId = this.secondaryId;
                try {
                    // Locale.US keeps the numbers as ASCII digits inside the SQL. For example, uid
                    // 5, old mid 10 and new mid 12 turn row (5, 10) into (5, 12). Under OR
                    // REPLACE, a row that would clash on a uniqueness constraint is removed first.
                    controller2.database.executeFast(
                            String.format(
                                    Locale.US,
                                    "UPDATE OR REPLACE widget_state SET mid = %d WHERE uid = %d AND mid = %d",
                                    peerMessageId,
                                    peerDialogId,
                                    legacyMessageId
                            )
                    ).stepThis().dispose();
                    // The same move is applied to the heights table. Each statement is stepped
                    // once and disposed right away.
                    controller2.database.executeFast(
                            String.format(
                                    Locale.US,
                                    "UPDATE OR REPLACE widget_heights SET mid = %d WHERE uid = %d AND mid = %d",
                                    peerMessageId,
                                    peerDialogId,
                                    legacyMessageId
                            )
                    ).stepThis().dispose();
                } catch (Exception exception) {
                    // If the first update throws, the second never runs and the error goes to
                    // handleError.
                    controller2.handleError(exception);
                }
        }
    }
}
