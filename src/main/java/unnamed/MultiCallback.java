/*
 * One class implements five callback interfaces, and its kind byte chooses the behaviour inside
 * each method. Only the kind is kept: every constructor ignores its other arguments, and the
 * constructor taking a Bundle always sets kind 11. accept and onItems act on an AudioPlayer,
 * onRequest and createResult handle controller requests, and apply3 builds a message entity. The
 * object creating an instance must pick a kind that the method it will call actually handles.
 */
package unnamed;

import android.media.MediaRoute2Info;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import org.telegram.tgnet.TLRPC;

public final class MultiCallback implements ValueMapper2, ControllerRequest, ResultSink, ValueConsumer3, ItemCallback2 {
    public final byte kind;

    public MultiCallback(byte b) {
        this.kind = b;
    }

    public MultiCallback(byte b, Object obj, String str) {
        this.kind = b;
    }

    public MultiCallback(Object obj, byte b) {
        this.kind = b;
    }

    public MultiCallback(String str, int i, int i2, CommandSpec commandSpec, byte b) {
        this.kind = b;
    }

    /**
     * Always sets kind 11, the case in createResult that forwards to eventTarget.handle.
     */
    public MultiCallback(boolean z, rwb result, Bundle bundle) {
        this.kind = 11;
    }

    /**
     * Plain cast, which throws ClassCastException when obj is not a MediaRoute2Info.
     */
    public static MediaRoute2Info asMediaRouteInfo(Object obj) {
        return (MediaRoute2Info) obj;
    }

    @Override
    public final void onRequest(MediaEventListener mediaEventListener, int i) throws RemoteException {
        // Only kind 5 acts, stopping playback with the given int. Every other kind only
        // null-checks the listener through getClass().
        switch (this.kind) {
            case 4:
                mediaEventListener.getClass();
                return;
            case 5:
                mediaEventListener.stopPlayback(i);
                return;
            default:
                mediaEventListener.getClass();
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        AudioPlayer audioPlayer = (AudioPlayer) obj;
        // Each listed kind maps to one player method. Any unlisted kind calls onIdle, including
        // the kinds handled by the other methods.
        switch (b) {
            case 9:
                audioPlayer.onPlay();
                return;
            case 10:
                audioPlayer.onPause();
                return;
            case 12:
                audioPlayer.onStop();
                return;
            case 13:
                audioPlayer.onPrepare();
                return;
            case 16:
                audioPlayer.onRelease();
                return;
            case 20:
                audioPlayer.onSeek();
                return;
            case 22:
                audioPlayer.onRewind();
                return;
            case 23:
                audioPlayer.onSkipNext();
                return;
            case 25:
                audioPlayer.onSkipPrevious();
                return;
            case 27:
                audioPlayer.onFastForward();
                return;
            case 28:
                audioPlayer.onEnded();
                return;
            default:
                audioPlayer.onIdle();
                return;
        }
    }

    @Override
    public final void onItems(AudioPlayer audioPlayer, ActionArgs actionArgs, List list) {
        // Both branches set the queue to the given list, so the kind makes no difference here, and
        // actionArgs is not read.
        switch (this.kind) {
            case 17:
                audioPlayer.setQueue(list);
                return;
            default:
                audioPlayer.setQueue(list);
                return;
        }
    }

    @Override
    public final Object createResult(EventTarget eventTarget, ActionArgs actionArgs, int i) {
        // Only kinds 11 and 15 return a result. Every other kind null-checks eventTarget and then
        // throws ClassCastException.
        switch (this.kind) {
            case 7:
                eventTarget.getClass();
                throw new ClassCastException();
            case 8:
                eventTarget.getClass();
                throw new ClassCastException();
            case 11:
                return eventTarget.handle(actionArgs);
            case 14:
                eventTarget.getClass();
                throw new ClassCastException();
            case 15:
                // Kind 15 removes the pending request for these args and returns an already
                // completed result holding -6. The executor is only null-checked.
                CallbackExecutor executor = eventTarget.executor;
                eventTarget.removeRequest(actionArgs);
                executor.getClass();
                return ResultFactory.immediate(new ResultBundle3(-6));
            case 19:
                eventTarget.getClass();
                throw new ClassCastException();
            case 21:
                eventTarget.getClass();
                throw new ClassCastException();
            case 24:
                eventTarget.getClass();
                throw new ClassCastException();
            default:
                eventTarget.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public final Object apply3(Object obj) {
        // The Void argument is not used. Kind 0 yields a new spoiler entity, and any other kind
        // yields a new strikethrough entity.
        byte b = this.kind;
        Void v = (Void) obj;
        switch (b) {
            case 0:
                return new TLRPC.TL_messageEntitySpoiler();
            default:
                return new TLRPC.TL_messageEntityStrike();
        }
    }
}
