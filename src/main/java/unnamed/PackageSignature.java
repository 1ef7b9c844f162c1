/*
 * Holds a tag and message pair plus a type byte recording how it was made. The constructors fill
 * it from the app's signing certificate, from a checked tag and optional message, from explicit
 * values, or from a notification payload's title and body. create makes a type 7 pair from a
 * nonempty name and version. build validates the fields and wraps this object in a ProductSpec.
 * toString joins tag and message only for type 5.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public final class PackageSignature {

  public String tag;
  public String message;
  /**
   * Set per constructor: 3 for the no-arg one, 6 from a Context, 1 from tag and message, 4 from a
   * payload, the given value for the three-argument one, and 7 through create.
   */
  public final byte type;

  public PackageSignature() {
    this.type = 3;
  }

  public PackageSignature(final Context context) {
    this.type = 6;
    final String packageName = context.getPackageName();
    Preconditions2.checkNotEmpty(packageName);
    this.tag = packageName;
    try {
      // On success the message is the signing certificate's SHA-1 as uppercase hex. A null from
      // the helper, or an unknown package, leaves the message null and is logged.
      final byte[] signatureSha1 = AppSignatureUtil.getSignatureSha1(context, packageName);
      if (signatureSha1 == null) {
        Log.e("FBA-PackageInfo", "single cert required: " + packageName);
        this.message = null;
      } else {
        this.message = HexUtil.toUpperHex(signatureSha1);
      }
    }
    catch (PackageManager.NameNotFoundException ex) {
      Log.e("FBA-PackageInfo", "no pkg: " + packageName);
      this.message = null;
    }
  }

  public PackageSignature(final String tag, final String s) {
    this.type = 1;
    // Tags longer than 23 characters fail the check: a 24-character tag is rejected, a
    // 23-character one passes.
    Preconditions2.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, Integer.valueOf(23));
    this.tag = tag;
    String message;
    if (s == null) {
      message = null;
    } else {
      message = s;
      // An empty message is stored as null, so the message is either null or nonempty: "" gives
      // null and "x" stays "x".
      final byte b = (byte) ((s.length() > 0) ? 1 : 0);
      message = s;
      if (b == 0) {
        message = null;
      }
    }
    this.message = message;
  }

  public PackageSignature(final String tag, final String message, final byte type) {
    this.type = type;
    this.tag = tag;
    this.message = message;
  }

  public PackageSignature(final NotificationPayload params) {
    this.type = 4;
    // Only the title, as tag, and the body, as message, are kept on the object.
    this.tag = params.getString("gcm.n.title");
    params.getLocKey("gcm.n.title");
    final Object[] locArgs = params.getLocArgs("gcm.n.title");
    String[] titleArgs = null;
    if (locArgs != null) {
      titleArgs = new String[locArgs.length];
      for (int i = 0; i < locArgs.length; ++i) {
        titleArgs[i] = String.valueOf(locArgs[i]);
      }
    }
    this.message = params.getString("gcm.n.body");
    params.getLocKey("gcm.n.body");
    final Object[] locArgs2 = params.getLocArgs("gcm.n.body");
    String[] bodyArgs = null;
    if (locArgs2 != null) {
      bodyArgs = new String[locArgs2.length];
      for (int j = 0; j < locArgs2.length; ++j) {
        bodyArgs[j] = String.valueOf(locArgs2[j]);
      }
    }
    params.getString("gcm.n.icon");
    if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
      params.getString("gcm.n.sound");
    }
    params.getString("gcm.n.tag");
    params.getString("gcm.n.color");
    params.getString("gcm.n.click_action");
    params.getString("gcm.n.android_channel_id");
    String s = params.getString("gcm.n.link_android");
    if (TextUtils.isEmpty(s)) {
      s = params.getString("gcm.n.link");
    }
    if (!TextUtils.isEmpty(s)) {
      Uri.parse(s);
    }
    params.getString("gcm.n.image");
    params.getString("gcm.n.ticker");
    params.getInteger("gcm.n.notification_priority");
    params.getInteger("gcm.n.visibility");
    params.getInteger("gcm.n.notification_count");
    params.getBoolean("gcm.n.sticky");
    params.getBoolean("gcm.n.local_only");
    params.getBoolean("gcm.n.default_sound");
    params.getBoolean("gcm.n.default_vibrate_timings");
    params.getBoolean("gcm.n.default_light_settings");
    params.getEventTime();
    params.getLightSettings();
    params.getVibrateTimings();
  }

  /**
   * The name is checked before the version, so when both are empty only the name problem is
   * reported; either failure returns null.
   */
  public static PackageSignature create(final String s, final String s2) {
    if (TextUtils.isEmpty(s)) {
      Logger5.reportInvalid("Name is null or empty");
      return null;
    }
    if (!TextUtils.isEmpty(s2)) {
      return new PackageSignature(s, s2, (byte)7);
    }
    Logger5.reportInvalid("Version is null or empty");
    return null;
  }

  public final ProductSpec build() {
    // Checks run in order: a "first_party" message is rejected first, then a null tag, then a null
    // message. Only an object passing all three is wrapped.
    if ("first_party".equals(this.message)) {
      Logger5.reportInvalid("Serialized doc id must be provided for first party products.");
      return null;
    }
    if (this.tag == null) {
      Logger5.reportInvalid("Product id must be provided.");
      return null;
    }
    if (this.message != null) {
      return new ProductSpec(this);
    }
    Logger5.reportInvalid("Product type must be provided.");
    return null;
  }

  @Override
  public final String toString() {
    // Type 5 is set only through the three-argument constructor; every other type uses Object's
    // default text.
    switch (this.type) {
      default: {
        return super.toString();
      }
      case 5: {
        return this.tag + ", " + this.message;
      }
    }
  }
}
