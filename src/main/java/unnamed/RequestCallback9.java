/*
 * Routes a tgnet request's completion to the main thread. Type 0 wraps the ChatFragment5 and the
 * response in a TopicTaskRunnable with code 17. Any other type wraps the fragment, the error and
 * the response in a ChatTaskRunnable with code 2.
 */
package unnamed;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback9 implements RequestDelegate {
    public final byte type;
    public final ChatFragment5 value;

    public RequestCallback9(ChatFragment5 chatFragment5, byte b) {
        this.type = b;
        this.value = chatFragment5;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        byte b = this.type;
        ChatFragment5 chatFragment5 = this.value;
        switch (b) {
            case 0:
                AndroidUtils.runOnMainThread(new TopicTaskRunnable(chatFragment5, tLObject, (byte) 17));
                return;
            default:
                AndroidUtils.runOnMainThread(new ChatTaskRunnable(chatFragment5, tL_error, tLObject, (byte) 2));
                return;
        }
    }
}
