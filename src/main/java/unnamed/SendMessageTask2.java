/*
 * A Runnable that sends one ephemeral message through the controller's send helper when run. The
 * type tag chooses a switch branch, and both branches make the same call. From args it reads
 * indexes 1, 2, 4 and 5, so the array needs at least six entries of the cast types; index 0 and
 * index 3 are not read.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_ephemeral;

public final class SendMessageTask2 implements Runnable {

    public final byte type;
    public final StringUtils3 controller;
    public final TL_ephemeral.TL_sendMessage message;
    public final Object[] args;
    
    public SendMessageTask2(StringUtils3 controller, TL_ephemeral.TL_sendMessage message, Object[] args,byte type) {
        this.type = type;
        this.controller = controller;
        this.message = message;
        this.args = args;
    }

    @Override
    public final void run() {
        switch(this.type){
            case 0:
                // The fourth argument is always passed as null, whatever args[3] holds.
                controller.getSendMessagesHelper()
                .sendEphemeralMessage(
                    message, 
                    (ArrayList) args[1], 
                    (ArrayList) args[2], 
                    null, 
                    (MediaSendCallback) args[4], 
                    (Boolean) args[5]);
                break;
            default:    
                controller.getSendMessagesHelper()
                    .sendEphemeralMessage(message,
                        (ArrayList) args[1], 
                        (ArrayList) args[2],
                        null, 
                        (MediaSendCallback) args[4], 
                        (Boolean) args[5]);
                 
            
            
        };
    }
}
