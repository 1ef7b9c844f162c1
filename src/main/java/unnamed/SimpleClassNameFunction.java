package unnamed;

public final class SimpleClassNameFunction extends BoundReference implements ValueProvider {
    public SimpleClassNameFunction(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public Object invoke() {
        return receiver.getClass().getSimpleName();
    }
}
