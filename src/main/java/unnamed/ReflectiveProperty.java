package unnamed;

/**
 * Reads ParcelableLongInt.value. A receiver of any other type fails with ClassCastException.
 */
public abstract class ReflectiveProperty extends PropertyBase implements ReflectiveAccessor, ObjectInvoker {
    public ReflectiveProperty(String str, String str2) {
        super(CallableDefaults.NO_RECEIVER, ParcelableLongInt.class, str, str2, 0);
    }

    public Object getValue(Object obj) {
        return ((ParcelableLongInt) obj).value;
    }

    @Override
    public final ReflectFunction computeReflected() {
        // The object serves as its own reflected form.
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        return getValue(obj);
    }
}
