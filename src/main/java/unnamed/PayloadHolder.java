/*
 * Holds a payload in one of two forms. One wraps a SharedHelper built from key type, value type
 * and payload; the other wraps a PayloadEntry directly. Whichever field does not apply is left
 * null.
 */
package unnamed;

public final class PayloadHolder {
  public final SharedHelper delegate;
  public final Object payload;
    public final PayloadEntry payloadEntry;

  public PayloadHolder(PayloadKeyType first, PayloadValueType second, Object payload) {
    this.delegate = new SharedHelper(first, second, payload);
    this.payload = payload;
    this.payloadEntry = null;
  }

    public PayloadHolder(PayloadEntry payload, int extra) {
        this.payloadEntry = payload;
        this.delegate = null;
        this.payload = payload;
    }
}
