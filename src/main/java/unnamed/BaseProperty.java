package unnamed;

/** A float property of an object, read and written through the object it belongs to. */
public abstract class BaseProperty {

    public abstract float getScaledValue(Object instance);

    public abstract void setScaledValue(Object instance, float value);
}
