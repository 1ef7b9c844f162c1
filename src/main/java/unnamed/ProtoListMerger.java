/*
 * Array-union transform: takes the existing array value when the input is an array (any other
 * input starts empty), then appends each element that is not already present by
 * NodeUtil.valuesEqual, and wraps the result in a new value.
 */
package unnamed;

public final class ProtoListMerger extends ListTransform {

    public ProtoListMerger(ListType mk) {
        super(mk);
    }

    @Override
    public final FirestoreValue apply(FirestoreValue invoker) {
        ValuesMessageBuilder builder;
        if (NodeUtil.isArray(invoker)) {
            ValuesMessage arrayValue = invoker.getArrayValue();
            MessageBuilder copy = (MessageBuilder) arrayValue.dynamicMethod(5);
            // The existing values are merged in only when the array differs from the builder's
            // default instance.
            if (!copy.defaultInstance.equals(arrayValue)) {
                copy.copyOnWrite();
                MessageBuilder.mergeFromInstance(copy.instance, arrayValue);
            }
            builder = (ValuesMessageBuilder) copy;
        } else {
            builder = ValuesMessage.newBuilder();
        }

        for (Object obj : elements) {
            FirestoreValue tar = (FirestoreValue) obj;
            boolean alreadyIn = false;
            // The scan runs over the builder's current list, so repeats within elements are also
            // caught. For example, [1,2] with elements [2,3,3] becomes [1,2,3].
            for (Object val : builder.getValuesList()) {
                if (NodeUtil.valuesEqual((FirestoreValue) val, tar)) {
                    alreadyIn = true;
                    break;
                }
            }
            if (!alreadyIn) {
                builder.copyOnWrite();
                ((ValuesMessage) builder.instance).addValues(tar);
            }
        }

        FirestoreValueBuilder FirestoreBuilder =
                FirestoreValue.newBuilder();
        FirestoreBuilder.setArrayValue(builder);
        return (FirestoreValue) FirestoreBuilder.build();
    }
}
