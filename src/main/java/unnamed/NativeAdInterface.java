/*
 * Binder interface that describes a native ad. It exposes text such as the headline, body, call to
 * action, advertiser, store and price, and media details such as images, star rating, video timing
 * and volume. It also offers wrapped view, ad and media objects passed as RequestContext, plus
 * calls that set a callback or icon and record an event or an impression. Because it extends
 * IInterface, an implementation can sit on either side of a Binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public abstract interface NativeAdInterface extends IInterface {
	public abstract boolean isEnabled();

	public abstract void setCallback(RequestContext wrappedObject);

	public abstract void recordEvent(RequestContext iObjectWrapper, RequestContext iObjectWrapper2,
			RequestContext iObjectWrapper3);

	public abstract String getHeadline();

	public abstract String getBody();

	public abstract void setIcon(RequestContext wrappedObject);

	public abstract void recordImpression();

	public abstract String getCallToAction();

	public abstract List getImages();

	public abstract boolean hasVideoContent();

	public abstract double getStarRating();

	public abstract float getDuration();

	public abstract float getCurrentTime();

	public abstract float getVolume();

	public abstract Bundle getExtras();

	public abstract VideoController getVideoControllerAdapter();

	public abstract AdChoicesData getAdChoicesInfo();

	public abstract MediaViewData getNativeAdMediaView();

	public abstract RequestContext getWrappedView();

	public abstract RequestContext getWrappedAd();

	public abstract RequestContext getWrappedMediaView();

	public abstract String getAdvertiser();

	public abstract String getStore();

	public abstract String getPriceText();
}
