/*
 * Key that pairs a type byte with a string. Equality needs the exact same class, type and key.
 */
package unnamed;

public final class TypedKey2 extends BaseVariant {

    public final byte type;

    public final String key;

    public TypedKey2(int rawType, int id, String value) {
        super(rawType, false);
        // The id is narrowed to a byte, so ids that differ by a multiple of 256 compare equal.
        this.type = (byte) id;
        this.key = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj){
            if (obj != null){
                Class c = obj.getClass();
                if (TypedKey2.class == c){
                    TypedKey2 key2 = (TypedKey2) obj;
                    if (type == key2.type && this.key.equals(key2.key)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
