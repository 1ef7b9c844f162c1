/*
 * Runnable that hands a stored HashMap to an Acceptor when run. Both kind branches make the same
 * accept call, so the outcome does not depend on kind.
 */
package unnamed;

import java.util.HashMap;

public final class ResultDispatcher3 implements Runnable {
   public final byte kind;
   public final Acceptor acceptor;
   public final HashMap result;

   public ResultDispatcher3(Acceptor acceptor, HashMap result, byte kind) {
      this.kind = kind;
      this.acceptor = acceptor;
      this.result = result;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      HashMap result = this.result;
      Acceptor acceptor = this.acceptor;
      switch(kind) {
      case 0:
         acceptor.accept(result);
         break;
      default:
         acceptor.accept(result);
      }
   }
}
