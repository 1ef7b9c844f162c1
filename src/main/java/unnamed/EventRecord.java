/*
 * Holds an event's name, origin, parameter Bundle, timestamp and elapsed time in final fields. It
 * converts to and from ContentRequest and builds a readable string.
 */
package unnamed;

import android.os.Bundle;

public final class EventRecord {

    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;
    public final long elapsed;

    public EventRecord(long timestamp, long elapsed, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
    }

    public static EventRecord fromMessage(ContentRequest request) {
        String name = request.name;
        String origin = request.origin;
        Bundle params = request.bundle.toBundle();
        // The constructor takes timestamp and elapsed first, so the arguments are passed in a
        // different order from the fields.
        return new EventRecord(request.timestamp, request.elapsed, params, name, origin);
    }

    public final ContentRequest toMessage() {
        // The parameters are copied into a new Bundle, so replacing entries in the message's
        // extras doesn't change this record's params.
        Bundle extras = new Bundle(this.params);
        return new ContentRequest(this.name, new BundleWrapper2(extras), this.origin, this.timestamp, this.elapsed);
    }

    @Override
    public final String toString() {
        String paramsString = this.params.toString();
        String originString = String.valueOf(this.origin);
        String nameString = String.valueOf(this.name);
        int originLen = originString.length();
        int nameLen = nameString.length();
        int paramsLen = paramsString.length();
        // Capacity is the three lengths plus the label sizes: "origin=" (7) plus ",name=" (6)
        // gives 13, and ",params=" gives 8. The result reads origin=X,name=Y,params=Z.
        StringBuilder builder = new StringBuilder(originLen + 13 + nameLen + 8 + paramsLen);
        ViewUtils2.concatFour(builder, "origin=", this.origin, ",name=", this.name);
        return AlertPresenter.appendTwo(builder, ",params=", paramsString);
    }
}
