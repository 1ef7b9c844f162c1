/*
 * Request callback that, on success, rebuilds filter items, posts them through the account's
 * NotificationCenter and clears the fragment's loading flag. A TL error shows its text in a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.TLRPC;

public final class ResultToastCallback implements ResultCallback {
  public final DrawerView fragment;
  public final FilterListSource manager;

  public ResultToastCallback(DrawerView fragment, FilterListSource manager) {
    this.fragment = fragment;
    this.manager = manager;
  }

  @Override
  public final void onComplete(Object obj) {
    Void result = (Void) obj;
    FilterListSource manager = this.manager;
    // The flags come to 5, or to 7 when settings.extended is set, since 2 is ORed onto 5.
    ArrayList items = manager.buildItems((manager.settings.extended ? 2 : 0) | 5);
    NotificationCenter.getInstance(this.fragment.currentAccount).post(new DrawableCallback(this, items, (byte) 24));
    this.fragment.loading = false;
  }

  @Override
  public final void onError(TLRPC.TL_error error) {
    Toast.makeText(this.fragment.getContext(), error.text, 0).show();
  }

  @Override
  public final void onError(Throwable th) {
  }
}
