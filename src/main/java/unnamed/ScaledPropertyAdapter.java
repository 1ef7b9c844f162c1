package unnamed;

/** Adapts a getter/setter pair, dividing values by a scale on write and multiplying on read. */
public final class ScaledPropertyAdapter extends FloatAccessor {
    

    /**
     * Must be non-zero, since writes divide by it. For example, with scale 2, writing 10 stores 5
     * and reading returns 10.
     */
    public float scale = 1;

    public final ComponentProvider2 getter;

    public final PropertySetter setter;

    public ScaledPropertyAdapter(ComponentProvider2 getter, PropertySetter setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public float get(Object instance) {
        float calibration = this.scale;
        return getter.get(instance) * calibration;
    }

    @Override
    public void set(Object instance, float value) {
        value /= this.scale;
        setter.set(instance, value);
    }
}
