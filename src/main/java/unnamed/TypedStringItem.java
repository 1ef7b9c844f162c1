/*
 * Final TypedString2 subclass that forwards a string value and a type byte.
 */
package unnamed;

public final class TypedStringItem extends TypedString2 {

    public TypedStringItem(String value, byte type) {
        super(value, type);
    }

}
