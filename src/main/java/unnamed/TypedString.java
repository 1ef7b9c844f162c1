/*
 * TypedItem holding a single String, whose getType always returns the same fixed constant.
 */
package unnamed;

public final class TypedString implements TypedItem {

    public final String value;

    public TypedString(String value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
