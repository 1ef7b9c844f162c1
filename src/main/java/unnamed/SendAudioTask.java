/*
 * Runs one of two recording steps on a MediaController, chosen by the type byte that the
 * constructor sets. Type 0, built with a ReplyInfo, forwards every captured argument to
 * controller.startRecording. Any other type, built with a RecordingRequest, sets up a voice
 * recording. It marks recording active and creates the TL_document and output file. It then stores
 * the request settings and the destination on the controller and posts a UI-thread task that
 * reports either the start or a failure. The controller's recording fields are state shared
 * between this task and those posted tasks.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class SendAudioTask implements Runnable {
    /**
     * 0 forwards to startRecording; any other value runs the recording setup. Only the
     * constructors set it.
     */
    public final byte type;
    public final MediaController controller;
    public final int guid;
    /**
     * A ReplyInfo for type 0 and a RecordingRequest otherwise; run casts it according to type, so
     * each constructor fixes the pairing.
     */
    public final Object payload;
    public final int account;
    public final long dialogId;
    public final long topicId;
    public final PostDraft draft;
    /**
     * The reply target; when it is present, its id from MessageObject.resolveId becomes
     * recordingReplyId, and otherwise that field is 0.
     */
    public final MessageObject replyMessage;
    public final MessageObject threadMessage;
    public final TL_stories.StoryItem story;

    @Override
    public final void run() {
        byte b = this.type;
        Object obj = this.payload;
        MessageObject messageObject = this.replyMessage;
        PostDraft postDraft = this.draft;
        switch (b) {
            case 0:
                ReplyInfo replyInfo = (ReplyInfo) obj;
                String[] names = MediaController.projectionColumns;
                this.controller.startRecording(this.guid, this.account, this.dialogId, this.topicId, postDraft, messageObject, this.threadMessage, this.story, replyInfo);
                return;
            default:
                RecordingRequest request = (RecordingRequest) obj;
                long recordDialogId = this.dialogId;
                long recordTopicId = this.topicId;
                MessageObject messageObject2 = this.threadMessage;
                TL_stories.StoryItem storyItem = this.story;
                // Recording is marked active before any of its state is built; the failure path
                // sets it back to false.
                MediaController.setRecordingActive(true);
                this.controller.recordedSamples = 0;
                // The new document takes its id from the request and its owner from this account's
                // user, and it is stored on the controller together with this task's guid.
                TLRPC.TL_document tl_document = new TLRPC.TL_document();
                this.controller.recordingDocument = tl_document;
                this.controller.recordingGuid = this.guid;
                tl_document.dc_id = Integer.MIN_VALUE;
                tl_document.id = request.documentId;
                tl_document.user_id = UserConfig.getInstance(this.account).getUserId();
                this.controller.recordingDocument.mime_type = "audio/ogg";
                this.controller.recordingDocument.file_reference = new byte[0];
                ConnectionConfig.refresh();
                // The output file is created at request.path, and the directory FileLoader returns
                // is created if it is absent.
                this.controller.recordingFile = new RecordingFile(request.path);
                FileLoader.getDirectory(4).mkdirs();
                MediaController mediaController = this.controller;
                File file = mediaController.recordingFile;
                // The absolute path is added to FileScanner.trackedPaths; the failure path passes
                // the same file to FileScanner.forgetFile.
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath != null) {
                        FileScanner.trackedPaths.add(absolutePath);
                    }
                }
                // Copies the request's mode, source, format and options, along with the dialog,
                // topic, draft, reply, thread message, story and account, onto the controller.
                try {
                    MediaController mediaController2 = this.controller;
                    mediaController2.recordingStarted = true;
                    mediaController2.recordingMode = request.mode;
                    mediaController2.recordingSource = request.source;
                    mediaController2.recordingFormat = request.format;
                    mediaController2.recordingOptions = request.options;
                    mediaController2.recordingDialogId = recordDialogId;
                    mediaController2.recordingTopicId = recordTopicId;
                    mediaController2.recordingDraft = postDraft;
                    mediaController2.recordingReplyId = messageObject == null ? 0L : MessageObject.resolveId(this.account, messageObject.rawMessage, false, false);
                    MediaController mediaController3 = this.controller;
                    mediaController3.recordingAccount = this.account;
                    mediaController3.recordingThreadMessage = messageObject2;
                    mediaController3.recordingReplyMessage = messageObject;
                    mediaController3.recordingStory = storyItem;
                    mediaController3.recordingShortcut = mediaController3.recordingShortcut;
                } catch (Exception e) {
                    FileLog.error(e);
                    this.controller.recordingDocument = null;
                    FileScanner.forgetFile(this.controller.recordingFile);
                    this.controller.recordingFile.delete();
                    this.controller.recordingFile = null;
                    try {
                        MediaController mediaController4 = this.controller;
                        mediaController4.stopRecorder();
                        this.controller.audioRecorder.release();
                        this.controller.audioRecorder = null;
                    } catch (Exception e2) {
                        FileLog.error(e2);
                    }
                    MediaController.setRecordingActive(false);
                    AndroidUtilities.runOnUIThread(new Callback5(this.controller, this.account, this.dialogId, (byte) 2));
                    return;
                }
                // On success, the document and file go to RecordingStartedTask on the UI thread,
                // along with a waveform from MediaController.getWaveform when the file already
                // exists; if the file is missing, the waveform is null.
                TLRPC.TL_document tl_document2 = this.controller.recordingDocument;
                File file2 = this.controller.recordingFile;
                byte[] waveform = file2.exists() ? MediaController.getWaveform(file2.getAbsolutePath()) : null;
                AndroidUtilities.runOnUIThread(new RecordingStartedTask(this.controller, file2, tl_document2, waveform, request, (byte) 22));
                return;
        }
    }

    /**
     * Builds a task of type 1 that runs the recording setup from request.
     */
    public SendAudioTask(MediaController mediaController, int i, RecordingRequest request, int i2, long j, long j2, PostDraft postDraft, MessageObject messageObject, MessageObject messageObject2, TL_stories.StoryItem storyItem) {
        this.type = (byte) 1;
        this.controller = mediaController;
        this.guid = i;
        this.payload = request;
        this.account = i2;
        this.dialogId = j;
        this.topicId = j2;
        this.draft = postDraft;
        this.replyMessage = messageObject;
        this.threadMessage = messageObject2;
        this.story = storyItem;
    }

    /**
     * Builds a task of type 0 that hands its arguments and replyInfo to startRecording.
     */
    public SendAudioTask(MediaController mediaController, int i, int i2, long j, long j2, PostDraft postDraft, MessageObject messageObject, MessageObject messageObject2, TL_stories.StoryItem storyItem, ReplyInfo replyInfo) {
        this.type = (byte) 0;
        this.controller = mediaController;
        this.guid = i;
        this.account = i2;
        this.dialogId = j;
        this.topicId = j2;
        this.draft = postDraft;
        this.replyMessage = messageObject;
        this.threadMessage = messageObject2;
        this.story = storyItem;
        this.payload = replyInfo;
    }
}
