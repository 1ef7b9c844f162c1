package unnamed;

public final class PayloadHolder {
    public final PayloadEntry payload;

    public PayloadHolder(PayloadEntry payload, int extra) {
        this.payload = payload;
    }
}
