/*
 * Turns the outcome of an earlier asynchronous step into the next future, with kind choosing the
 * branch. Kind 0 treats the input as a TaskResult and calls the journal's onResult. Any other kind
 * treats it as a Throwable and calls onFailure. Both branches set the "ls" flag on the request
 * extras, get the RequestJournal from the payload's LazyProvider, and transform its future with a
 * ResponseParser2 on the payload's ClientFactory.
 */
package unnamed;

import android.os.BaseBundle;

public final class ChainedFutureFunction implements ResponseParser {
  public final byte kind;
  public final Object payload;
  public final AdConfig request;
  public final int requestCode;

  public ChainedFutureFunction(Object payload, AdConfig request, int requestCode, byte kind) {
    this.kind = kind;
    this.payload = payload;
    this.request = request;
    this.requestCode = requestCode;
  }

  @Override
  public final ExecutableFuture parse(Object object) {
    BaseBundle bundle;
    switch (this.kind) {
      case 0: {
        MessageHandler handler = (MessageHandler) this.payload;
        TaskResult result = (TaskResult) object;
        // On this branch the request or its extras may be null, and then the flag is skipped.
        if (this.request != null && (bundle = this.request.extras) != null) {
          bundle.putBoolean("ls", true);
        }
        return FutureUtils.transform(((RequestJournal) ((LazyProvider) handler.journalSource).get()).onResult(this.request, this.requestCode), new ResponseParser2(this.request, (byte) 1), (ClientFactory) handler.clientFactory);
      }
      default: {
        KeyParams params = (KeyParams) this.payload;
        Throwable th = (Throwable) object;
        // Unlike kind 0, this branch reads request without a null check, so it needs a non-null
        // request.
        if ((bundle = this.request.extras) != null) {
          bundle.putBoolean("ls", true);
        }
        return FutureUtils.transform(((RequestJournal) ((LazyProvider) params.journalSource).get()).onFailure(this.request, this.requestCode), new ResponseParser2(this.request, (byte) 2), (ClientFactory) params.clientFactory);
      }
    }
  }
}
