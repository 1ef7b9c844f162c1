/*
 * Holds an ad tag URL and an ads response string as an immutable value that can be exported as a
 * JSON object or written to a parcel. Equality and hashing both use the two strings, so equal
 * instances also hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the ad request parameters for ad display.
 */
public final class AdsParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AdsParams> CREATOR = new ParcelCreator2((byte) 23);

  public final String adTagUrl;

  public final String adsResponse;

  public AdsParams(String adTagUrl, String adsResponse) {
    this.adTagUrl = adTagUrl;
    this.adsResponse = adsResponse;
  }

  public final JSONObject toJson() {
    JSONObject result = new JSONObject();
    // Null fields are left out of the JSON rather than written as nulls. A JSONException stops the
    // filling early, and the partly filled object is still returned.
    try {
      if (adTagUrl != null) {
        result.put("adTagUrl", adTagUrl);
      }
      if (adsResponse != null) {
        result.put("adsResponse", adsResponse);
      }
    } catch (JSONException e) {
    }
    return result;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AdsParams)) {
      return false;
    }
    AdsParams other = (AdsParams) object;
    return ObjectsUtil.equal(adTagUrl, other.adTagUrl) && ObjectsUtil.equal(adsResponse, other.adsResponse);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {adTagUrl, adsResponse});
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Field 2 holds adTagUrl and field 3 holds adsResponse. The position returned here must be
    // handed to finishHeader after the last field is written.
    int start = ParcelWriter.beginHeader(out, 20293);
    ParcelWriter.writeString(out, 2, adTagUrl);
    ParcelWriter.writeString(out, 3, adsResponse);
    ParcelWriter.finishHeader(out, start);
  }
}
