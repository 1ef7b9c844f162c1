package unnamed;

public interface GiftPaymentCallback {
}
