/*
 * A RequestDelegate that moves every response onto the UI thread, using action to pick the task.
 * Actions 0 and 2 pass only the error to ErrorResultTask, with variants 1 and 0, and drop the
 * response object. Action 1 passes the object, then the error, to ResponseResultTask. Action 3 and
 * any other value pass the error first, with variants 1 and 2.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseHandler4 implements RequestDelegate {
   public final byte action;
   public final RequestController owner;

   public ResponseHandler4(RequestController owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run(TLObject object, TLRPC.TL_error error) {
      switch(this.action) {
      case 0:
         AndroidUtilities.runOnUIThread(new ErrorResultTask(this.owner, error, (byte)1));
         break;
      case 1:
         AndroidUtilities.runOnUIThread(new ResponseResultTask(this.owner, object, error));
         break;
      case 2:
         AndroidUtilities.runOnUIThread(new ErrorResultTask(this.owner, error, (byte)0));
         break;
      case 3:
         AndroidUtilities.runOnUIThread(new ResponseResultTask(this.owner, error, object, (byte)1));
         break;
      default:
         AndroidUtilities.runOnUIThread(new ResponseResultTask(this.owner, error, object, (byte)2));
      }

   }
}
