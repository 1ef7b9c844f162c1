package unnamed;

public final class PayloadHolder {
  public final SharedHelper delegate;
  public final Object payload;

  public PayloadHolder(PayloadKeyType first, PayloadValueType second, Object payload) {
    this.delegate = new SharedHelper(first, second, payload);
    this.payload = payload;
  }
}
