package unnamed;

public abstract class ReflectionBridge {

    public static final ReflectionProvider reflectionFactory;

    static {
        ReflectionProvider factory;
        try {
            Object newInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            if (newInstance instanceof ReflectionProvider) {
                factory = (ReflectionProvider) newInstance;
            } else {
                factory = null;
            }
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            factory = null;
        }
        if (factory == null) {
            factory = new ReflectionProvider();
        }
        reflectionFactory = factory;
    }

    public static KotlinClassHandle createClassReference(Class c) {
        reflectionFactory.getClass();
        return new KotlinClassHandle(c);
    }
}
