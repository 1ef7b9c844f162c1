package unnamed;

public final class Event {

    public final Integer code;
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(final Integer code, final Object payload, final Priority priority, final ProductData productData) {
        this.code = code;
        if (payload == null) {
            Failures.nullPointer("Null payload");
            throw null;
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    public static Event of(final Object payload) {
        return new Event(null, payload, Priority.DEFAULT, null);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            final Event that = (Event) o;
            return (code == null ? that.code == null : code.equals(that.code))
                    && payload.equals(that.payload)
                    && priority.equals(that.priority)
                    && (productData == null ? that.productData == null : productData.equals(that.productData));
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int h = (((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003
                ^ priority.hashCode();
        return ((h * 1000003) ^ (productData != null ? productData.hashCode() : 0)) * 1000003;
    }

    @Override
    public String toString() {
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + ", productData=" + productData
                + ", eventContext=null}";
    }
}
