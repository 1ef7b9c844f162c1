/*
 * Loads, shows and describes a test ad through one of two remote holder types, selected by kind.
 * load clears mediationAdapter and starts an asynchronous load, handing the callback this adapter.
 * getAdapterName and onEvent cast mediationAdapter according to kind and skip their work while it
 * is null. A RemoteException while fetching response details is logged, and formatting then
 * proceeds with null details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.ads.AdRequest;

/** Kind 0 holds a {@link RemoteAdHolder}, any other kind a {@link RemoteAdHolderV2}. */
public final class MediationAdapter extends AdNetworkAdapter {
  public final byte kind;
  /**
   * Reset to null by load. Its runtime type must match kind, or the casts below throw
   * ClassCastException.
   */
  public Object mediationAdapter;

  public MediationAdapter(NetworkConfig networkConfig, SignalListener signalListener, byte b2) {
    super(networkConfig, signalListener);
    this.kind = b2;
  }

  /** Returns the formatted adapter name, or {@code null} if no ad has been loaded. */
  @Override
  public final String getAdapterName() {
    // When kind is 0 and the holder is null, control breaks out of the switch to the second
    // branch, where casting null succeeds and the method returns null.
    switch (kind) {
      case 0:
        RemoteAdHolder remoteAdHolder = (RemoteAdHolder) mediationAdapter;
        if (remoteAdHolder != null) {
          ResponseDetails responseInfo = null;
          try {
            CallResult callResult = remoteAdHolder.service;
            if (callResult != null) {
              responseInfo = callResult.getResponseDetails();
            }
          } catch (RemoteException e) {
            Logger3.error("#007 Could not call remote method.", e);
          }
          return new ResponseInfoFormatter(responseInfo).format();
        }
        break;
      default:
        break;
    }
    RemoteAdHolderV2 remoteAdHolder2 = (RemoteAdHolderV2) mediationAdapter;
    if (remoteAdHolder2 != null) {
      ResponseDetails responseInfo2 = null;
      try {
        RemoteCallback3 remoteCallback3 = remoteAdHolder2.service;
        if (remoteCallback3 != null) {
          responseInfo2 = remoteCallback3.getResponseDetails();
        }
      } catch (RemoteException e2) {
        Logger3.error("#007 Could not call remote method.", e2);
      }
      return new ResponseInfoFormatter(responseInfo2).format();
    }
    return null;
  }

  @Override
  public final void onEvent(Activity mediationError) {
    switch (kind) {
      case 0:
        RemoteAdHolder remoteAdHolder = (RemoteAdHolder) mediationAdapter;
        if (remoteAdHolder != null) {
          remoteAdHolder.show(mediationError);
          break;
        }
        break;
      default:
        RemoteAdHolderV2 remoteAdHolder2 = (RemoteAdHolderV2) mediationAdapter;
        if (remoteAdHolder2 != null) {
          // The second holder type's show takes an extra argument, a new DefaultsHolder2.
          remoteAdHolder2.show(mediationError, new DefaultsHolder2((byte) 27));
          break;
        }
        break;
    }
  }

  @Override
  public final void load(Context context) {
    byte b2 = this.kind;
    AdRequest googleAdRequest = this.adRequest;
    NetworkConfig networkConfig = this.networkConfig;
    switch (b2) {
      case 0:
        // Any earlier holder is dropped before the new load begins, so nothing stale is shown
        // while the load runs.
        mediationAdapter = null;
        // Passes the config's d() value, the stored request and a callback bound to this adapter.
        RemoteAdLoader.load(
            context,
            networkConfig.d(),
            googleAdRequest,
            new RemoteAdLoadCallback(this));
        break;
      default:
        mediationAdapter = null;
        RemoteAdHolderV2.load(
            context,
            networkConfig.d(),
            googleAdRequest,
            new RemoteAdLoadCallbackV2(this));
        break;
    }
  }
}
