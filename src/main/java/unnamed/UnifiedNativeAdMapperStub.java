/*
 * Answers Binder calls on behalf of a NativeAdMapper. dispatchTransaction maps each transaction
 * code from 2 to 25 to one delegate query or action and writes the result into the reply parcel.
 * The interface methods adapt the delegate's values for the wire: they wrap views in
 * ObjectWrapper, copy images into NativeAdImage and turn a missing star rating into -1.0. Incoming
 * binder arguments are unwrapped back into views and maps before they reach the delegate.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binder stub exposing a native ad mapper through the IUnifiedNativeAdMapper interface.
 */
public final class UnifiedNativeAdMapperStub extends BinderStub5 implements NativeAdInterface {

    /**
     * Every getter and action forwards to this mapper; the stub holds no other state.
     */
    public final NativeAdMapper delegate;

    public UnifiedNativeAdMapperStub(NativeAdMapper delegate) {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        this.delegate = delegate;
    }

    /**
     * Each handled code writes writeNoException before any result, so the caller reads the status
     * first and then at most one value, and the method returns true; any code not listed returns
     * false.
     */
    @Override
    public boolean dispatchTransaction(final int i, final Parcel src, final Parcel dst) {
        switch (i) {
            case 2:
                final String headline = delegate.getHeadline();
                dst.writeNoException();
                dst.writeString(headline);
                return true;
            case 3:
                // An absent image list is sent as an empty list, not as null.
                final List images = getImages();
                dst.writeNoException();
                dst.writeList(images);
                return true;
            case 4:
                final String body = delegate.getBody();
                dst.writeNoException();
                dst.writeString(body);
                return true;
            case 5:
                final AdImage icon = getIcon();
                dst.writeNoException();
                ParcelUtils4.writeInterface(dst, icon);
                return true;
            case 6:
                final String cta = delegate.getCallToAction();
                dst.writeNoException();
                dst.writeString(cta);
                return true;
            case 7:
                final String advertiser = delegate.getAdvertiser();
                dst.writeNoException();
                dst.writeString(advertiser);
                return true;
            case 8:
                // -1.0 stands for a missing rating, so the reply always carries a double.
                final double rating = getStarRating();
                dst.writeNoException();
                dst.writeDouble(rating);
                return true;
            case 9:
                final String store = delegate.getStore();
                dst.writeNoException();
                dst.writeString(store);
                return true;
            case 10:
                final String price = delegate.getPrice();
                dst.writeNoException();
                dst.writeString(price);
                return true;
            case 11:
                final VideoController controller = getVideoControllerAdapter();
                dst.writeNoException();
                ParcelUtils4.writeInterface(dst, controller);
                return true;
            case 12:
                // Code 12 replies with a null binder without consulting the delegate;
                // getAdChoicesInfo likewise returns null.
                dst.writeNoException();
                dst.writeStrongBinder(null);
                return true;
            case 13:
                // Codes 13 to 15 send the AdChoices content, the ad view and the media view, each
                // wrapped in ObjectWrapper, or null when the delegate has none.
                final AdsContext wrappedView = getWrappedView();
                dst.writeNoException();
                ParcelUtils4.writeInterface(dst, wrappedView);
                return true;
            case 14:
                final AdsContext wrappedAd = getWrappedAd();
                dst.writeNoException();
                ParcelUtils4.writeInterface(dst, wrappedAd);
                return true;
            case 15:
                final AdsContext wrappedMedia = getWrappedMediaView();
                dst.writeNoException();
                ParcelUtils4.writeInterface(dst, wrappedMedia);
                return true;
            case 16:
                final Bundle extras = delegate.getExtras();
                dst.writeNoException();
                ParcelUtils4.writeBundle(dst, extras);
                return true;
            case 17:
                // Booleans travel as ints: 1 for true, 0 for false.
                final int overrideImpression = delegate.getOverrideImpressionRecording() ? 1 : 0;
                dst.writeNoException();
                dst.writeInt(overrideImpression);
                return true;
            case 18:
                final int overrideClick = delegate.getOverrideClickHandling() ? 1 : 0;
                dst.writeNoException();
                dst.writeInt(overrideClick);
                return true;
            case 19:
                recordImpression();
                dst.writeNoException();
                return true;
            case 20:
                // Arguments are read in the order the caller wrote them, and the delegate runs
                // only after all of them are read and src has passed
                // ParcelUtils4.enforceNoDataAvail.
                final AdsContext clicked = ObjectWrapper.asInterface(src.readStrongBinder());
                ParcelUtils4.enforceNoDataAvail(src);
                handleClick(clicked);
                dst.writeNoException();
                return true;
            case 21:
                // The three binders are, in order, the tracked view, the clickable-view map and
                // the non-clickable-view map, matching how trackViews unwraps them.
                final AdsContext arg1 = ObjectWrapper.asInterface(src.readStrongBinder());
                final AdsContext arg2 = ObjectWrapper.asInterface(src.readStrongBinder());
                final AdsContext arg3 = ObjectWrapper.asInterface(src.readStrongBinder());
                ParcelUtils4.enforceNoDataAvail(src);
                trackViews(arg1, arg2, arg3);
                dst.writeNoException();
                return true;
            case 22:
                final AdsContext untracked = ObjectWrapper.asInterface(src.readStrongBinder());
                ParcelUtils4.enforceNoDataAvail(src);
                untrackView(untracked);
                dst.writeNoException();
                return true;
            case 23:
                final float aspectRatio = delegate.getMediaContentAspectRatio();
                dst.writeNoException();
                dst.writeFloat(aspectRatio);
                return true;
            case 24:
                final float duration = delegate.getDuration();
                dst.writeNoException();
                dst.writeFloat(duration);
                return true;
            case 25:
                final float time = delegate.getCurrentTime();
                dst.writeNoException();
                dst.writeFloat(time);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void handleClick(AdsContext callback) {
        // The unwrapped object is cast to View; anything else fails with ClassCastException before
        // the delegate is called.
        final View container = (View) ObjectWrapper.unwrap(callback);
        delegate.handleClick(container);
    }

    @Override
    public void trackViews(AdsContext a, AdsContext b, AdsContext c) {
        // b and c must wrap HashMaps and a must wrap a View, or the casts throw before the
        // delegate is called.
        final HashMap clickable = (HashMap) ObjectWrapper.unwrap(b);
        final HashMap nonClickable = (HashMap) ObjectWrapper.unwrap(c);
        final View view = (View) ObjectWrapper.unwrap(a);
        delegate.trackViews(view, clickable, nonClickable);
    }

    @Override
    public String getBody() {
        return delegate.getBody();
    }

    @Override
    public String getPrice() {
        return delegate.getPrice();
    }

    @Override
    public void untrackView(AdsContext accessor) {
        final View view = (View) ObjectWrapper.unwrap(accessor);
        delegate.untrackView(view);
    }

    @Override
    public void recordImpression() {
        delegate.recordImpression();
    }

    @Override
    public String getStore() {
        return delegate.getStore();
    }

    @Override
    public List getImages() {
        // Each image's drawable, URI, scale, width and height are copied into a new NativeAdImage
        // in list order; a null list yields an empty one.
        final List<AdImageData> images = delegate.getImages();
        final List<NativeAdImage> wrapped = new ArrayList<>();
        if (images != (null)) {
            for (final AdImageData image : images) {
                wrapped.add(new NativeAdImage(
                        image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight()));
            }
        }
        return wrapped;
    }

    @Override
    public boolean getOverrideImpressionRecording() {
        return delegate.getOverrideImpressionRecording();
    }

    @Override
    public double getStarRating() {
        // The delegate is queried twice, once for the null check and once for the value, which is
        // unboxed to a double.
        return delegate.getStarRating() != null ? delegate.getStarRating() : -1.0;
    }

    @Override
    public float getMediaContentAspectRatio() {
        return delegate.getMediaContentAspectRatio();
    }

    @Override
    public float getCurrentTime() {
        return delegate.getCurrentTime();
    }

    @Override
    public float getDuration() {
        return delegate.getDuration();
    }

    @Override
    public Bundle getExtras() {
        return delegate.getExtras();
    }

    @Override
    public VideoController getVideoControllerAdapter() {
        // With no holder the result is null; otherwise the controller is read while holding the
        // holder's lock, so the read is ordered with other code that synchronizes on that lock.
        if (delegate.getVideoController() != (null)) {
            final VideoControllerHolder holder = delegate.getVideoController();
            VideoController controller;
            synchronized (holder.lock) {
                controller = holder.controller;
            }
            return controller;
        }
        return null;
    }

    @Override
    public boolean getOverrideClickHandling() {
        return delegate.getOverrideClickHandling();
    }

    @Override
    public AdChoicesInfo getAdChoicesInfo() {
        return null;
    }

    @Override
    public AdImage getIcon() {
        final AdImageData icon = delegate.getIcon();
        // Converted the same way as each entry in getImages; with no icon this returns null, which
        // case 5 then writes.
        return icon != (null) ? new NativeAdImage(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.getWidth(), icon.getHeight()) : null;
    }

    @Override
    public AdsContext getWrappedView() {
        final View view = delegate.getAdChoicesContent();
        // Returns the AdChoices content, not the ad view; getWrappedAd covers the ad view.
        return view != null ? new ObjectWrapper(view) : null;
    }

    @Override
    public AdsContext getWrappedAd() {
        final View view = delegate.getAdView();
        return view != (null) ? new ObjectWrapper(view) : null;
    }

    @Override
    public AdsContext getWrappedMediaView() {
        // The media view comes back as an Object, so it is wrapped without a View cast.
        final Object view = delegate.getMediaView();
        return view != (null) ? new ObjectWrapper(view) : null;
    }

    @Override
    public String getAdvertiser() {
        return delegate.getAdvertiser();
    }

    @Override
    public String getCallToAction() {
        return delegate.getCallToAction();
    }

    @Override
    public String getHeadline() {
        return delegate.getHeadline();
    }
}
