/*
 * An Android Property whose declared value class is Integer when type is 1 and Float otherwise.
 * Its set method unboxes the value and passes it to one of two abstract setters chosen by type.
 */
package unnamed;

import android.util.Property;

public
abstract class NumericProperty extends Property {

    public final byte type;

    public NumericProperty(String name, byte type) {
        super(type == 1 ? Integer.class : Float.class, name);
        this.type = type;
    }

    public final void setFloatBoxed(Object target, Float value) {
        setFloatValue(target, value);
    }

    public abstract void setIntValue(int value, Object value2);



    public abstract void setFloatValue(Object value, float value2);

    @Override
    public final void set(Object o, Object o1) {
        // Type 0 takes the float path and every other type is unboxed as an Integer. Note that
        // setIntValue takes the value first and the target second.
        switch (type) {
            case 0: {
                setFloatValue(o, (Float) o1);
                return;
            }
            default: {
                setIntValue((Integer) o1, o);
                return;
            }
        }
    }
}
