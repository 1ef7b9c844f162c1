/*
 * Lists a class's declared fields, keeps those that are enum constants, makes them all accessible
 * and returns them as a Field array. It is written as a PrivilegedAction, so run takes no
 * arguments and reads the class from its field.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/**
 * Collects the enum constant fields of a class and makes them accessible.
 */
public final class EnumFieldsAction implements PrivilegedAction {

    public final Class enumClass;

    public EnumFieldsAction(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final Object run() {
        Field[] fields = this.enumClass.getDeclaredFields();
        // fields.length is an upper bound on the number of constants, so the list never needs to
        // grow.
        ArrayList constants = new ArrayList(fields.length);
        int count = fields.length;

        for(int index = 0; index < count; ++index) {
            Field field = fields[index];
            if (field.isEnumConstant()) {
                constants.add(field);
            }
        }

        fields = (Field[])constants.toArray(new Field[0]);
        // Access is enabled for the whole array in one call; if the class has no constants, an
        // empty array is returned.
        AccessibleObject.setAccessible(fields, true);
        return fields;
    }
}
