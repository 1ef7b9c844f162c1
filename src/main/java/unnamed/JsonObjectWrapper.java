/*
 * Keeps named child values in a LinkedMap. Equality and the hash code depend only on those
 * members.
 */
package unnamed;

public final class JsonObjectWrapper extends ValueElement {

    public final LinkedMap members;

    public JsonObjectWrapper(){
        ComparatorByMode comparatorByMode = LinkedMap.NATURAL_ORDER;
        this.members = new LinkedMap(false);
    }

    public final void addChild(String propertyName, ValueElement jsonElement) {
        // A null child is stored as EmptyValue.INSTANCE, so addChild never puts a null value in
        // the map.
        if (jsonElement == null){
            jsonElement = EmptyValue.INSTANCE;
        }
        LinkedMap members1 = this.members;
        members1.put(propertyName, jsonElement);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof JsonObjectWrapper && ((JsonObjectWrapper) obj).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

}
