/*
 * Client-side Binder proxy for a remote service with the IAdManager descriptor. Every method
 * follows the same steps: it gets a request parcel from newRequestForKind, writes its arguments in
 * a fixed order, and sends the parcel under a numeric transaction code. Setters and commands hand
 * the parcel to transactVoidReply and read nothing back. Getters use transactCheckedReply, read
 * the value out of the returned reply parcel, and recycle that reply. The binder and descriptor
 * given to the constructor are held by BinderProxy2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AdManagerProxy extends BinderProxy2 implements CallResult {
  @Override
  public final void setAppEventListener(RequestPolicy paramRequestPolicy) {
    throw null;
  }
  
  @Override
  public final boolean isLoadingAd(AdRequestInternal paramAdRequestInternal) {
    // The reply holds one int, and any nonzero value counts as true; for example, a reply of 2
    // returns true.
    Parcel paramParcel1 = newRequestForKind();
    ParcelUtils4.writeParcelable(paramParcel1, paramAdRequestInternal);
    // The parcel returned under code 4 is the reply, which this method recycles after reading it.
    paramParcel1 = transactCheckedReply(paramParcel1, 4);
    boolean bool = false;
    if (paramParcel1.readInt() != 0)
      bool = true; 
    paramParcel1.recycle();
    return bool;
  }
  
  @Override
  public final void setVideoOptions(VideoOptions paramVideoOptions) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramVideoOptions);
    transactVoidReply(parcel, 20);
  }
  
  @Override
  public final void setAdCallback(RemoteCallbackInterface2 paramRemoteCallbackInterface2) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramRemoteCallbackInterface2);
    transactVoidReply(parcel, 42);
  }
  
  @Override
  public final void setAppMuted(boolean paramBoolean) {
    Parcel parcel = newRequestForKind();
    ClassLoader classLoader = ParcelUtils4.classLoader;
    // Booleans go over the wire as the int 1 or 0, so the remote side must read an int here.
    parcel.writeInt(paramBoolean ? 1 : 0);
    transactVoidReply(parcel, 34);
  }
  
  @Override
  public final void setAdInspectorCallback(IStateListener paramIStateListener) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramIStateListener);
    transactVoidReply(parcel, 45);
  }
  
  @Override
  public final void setNativeAdListener(ParcelableInt2 paramParcelableInt2) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeParcelable(parcel, paramParcelableInt2);
    transactVoidReply(parcel, 39);
  }
  
  @Override
  public final void setAdResponse(RequestPayload paramRequestPayload) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeParcelable(parcel, paramRequestPayload);
    transactVoidReply(parcel, 13);
  }
  
  @Override
  public final void setOnCustomClickListener(ILoadCallback paramILoadCallback) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramILoadCallback);
    transactVoidReply(parcel, 40);
  }
  
  @Override
  public final void destroy() {
    Parcel parcel = newRequestForKind();
    // No arguments are written, so the transaction code alone selects the action; pause and resume
    // work the same way.
    transactVoidReply(parcel, 5);
  }
  
  @Override
  public final void setFullScreenListener(RequestListener paramRequestListener) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramRequestListener);
    transactVoidReply(parcel, 7);
  }
  
  @Override
  public final void setOnAdLoadedListener(AdLoadedListener paramAdLoadedListener) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramAdLoadedListener);
    transactVoidReply(parcel, 8);
  }
  
  @Override
  public final void setAppVolumeEnabled(boolean paramBoolean) {
    Parcel parcel = newRequestForKind();
    ClassLoader classLoader = ParcelUtils4.classLoader;
    parcel.writeInt(paramBoolean ? 1 : 0);
    transactVoidReply(parcel, 22);
  }
  
  @Override
  public final void pause() {
    Parcel parcel = newRequestForKind();
    transactVoidReply(parcel, 2);
  }
  
  @Override
  public final void loadAd(AdRequestInternal paramAdRequestInternal, AdLoadCallbackListener paramAdLoadCallbackListener) {
    Parcel parcel = newRequestForKind();
    // The remote side reads arguments in the order they were written, so the request must stay
    // ahead of the callback.
    ParcelUtils4.writeParcelable(parcel, paramAdRequestInternal);
    ParcelUtils4.writeStrongInterface(parcel, paramAdLoadCallbackListener);
    transactVoidReply(parcel, 43);
  }
  
  @Override
  public final void setAdMetadataListener(RequestContext paramRequestContext) {
    Parcel parcel = newRequestForKind();
    ParcelUtils4.writeStrongInterface(parcel, paramRequestContext);
    transactVoidReply(parcel, 44);
  }
  
  @Override
  public final void resume() {
    Parcel parcel = newRequestForKind();
    transactVoidReply(parcel, 6);
  }
  
  @Override
  public final RequestPayload getAdResponse() {
    Parcel parcel1 = newRequestForKind();
    Parcel parcel2 = transactCheckedReply(parcel1, 12);
    // The payload is rebuilt through its CREATOR before the reply is recycled, because a recycled
    // parcel must not be read again.
    RequestPayload requestPayload = (RequestPayload)ParcelUtils4.readParcelable(parcel2, RequestPayload.CREATOR);
    parcel2.recycle();
    return requestPayload;
  }
  
  @Override
  public final PnvService getResponseInfo() {
    Parcel parcel1 = newRequestForKind();
    Parcel parcel2 = transactCheckedReply(parcel1, 41);
    IBinder binder = parcel2.readStrongBinder();
    PnvService responseInfo;
    // A null binder in the reply gives a null result instead of a proxy.
    if (binder == null) {
      responseInfo = null;
    } else {
      // When the service runs in this process, queryLocalInterface returns the local object and
      // calls go to it directly; otherwise the binder is wrapped in a ResponseInfoProxy.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
      responseInfo = localInterface instanceof PnvService ? (PnvService)localInterface : new ResponseInfoProxy(binder);
    } 
    parcel2.recycle();
    return responseInfo;
  }
  
  @Override
  public final VideoController getVideoController() {
    Parcel parcel1 = newRequestForKind();
    Parcel parcel2 = transactCheckedReply(parcel1, 26);
    IBinder binder = parcel2.readStrongBinder();
    VideoController videoController;
    if (binder == null) {
      videoController = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
      // The same local-or-proxy choice as in getResponseInfo, using the IVideoController
      // descriptor and VideoControllerProxy.
      videoController = localInterface instanceof VideoController ? (VideoController)localInterface : new VideoControllerProxy(binder);
    } 
    parcel2.recycle();
    return videoController;
  }
  
  @Override
  public final RequestContext getAdMetadata() {
    Parcel parcel = newRequestForKind();
    parcel = transactCheckedReply(parcel, 1);
    // All parsing of the reply is left to TypeRegistry2.readRequestContext.
    return TypeRegistry2.readRequestContext(parcel);
  }
  
  @Override
  public final String getMediationAdapterClassName() {
    Parcel parcel1 = newRequestForKind();
    Parcel parcel2 = transactCheckedReply(parcel1, 31);
    String str = parcel2.readString();
    parcel2.recycle();
    return str;
  }
  
  public AdManagerProxy(IBinder paramIBinder) {
    // BinderProxy2 receives the binder, the descriptor and the byte 11.
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAdManager", (byte)11);
  }
}
