/*
 * Serializes a RolloutAssignment into a ValueHolder2 by writing its four fields, each under its
 * own named FieldDescriptor. The shared INSTANCE and the descriptors are all created in the static
 * block, so encode can use the descriptors whenever it runs.
 */
package unnamed;

import java.io.IOException;

public final class RolloutEncoder implements Encoder {
    public static final FieldDescriptor PARAMETER_KEY_DESCRIPTOR;
    public static final FieldDescriptor PARAMETER_VALUE_DESCRIPTOR;
    public static final FieldDescriptor ROLLOUT_VARIANT_DESCRIPTOR;
    public static final FieldDescriptor TEMPLATE_VERSION_DESCRIPTOR;
    public static final RolloutEncoder INSTANCE;

    static {
        INSTANCE = new RolloutEncoder();
        ROLLOUT_VARIANT_DESCRIPTOR = FieldDescriptor.of("rolloutVariant");
        PARAMETER_KEY_DESCRIPTOR = FieldDescriptor.of("parameterKey");
        PARAMETER_VALUE_DESCRIPTOR = FieldDescriptor.of("parameterValue");
        TEMPLATE_VERSION_DESCRIPTOR = FieldDescriptor.of("templateVersion");
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both arguments are cast straight away, so passing anything other than a
        // RolloutAssignment and a ValueHolder2 throws ClassCastException before anything is
        // written.
        final RolloutAssignment rolloutAssignment = (RolloutAssignment) o;
        final ValueHolder2 valueHolder2 = (ValueHolder2) o2;
        // Fields are written in a fixed order: variant, key and value through add, then the
        // version through addLong because it is a long.
        valueHolder2.add(RolloutEncoder.ROLLOUT_VARIANT_DESCRIPTOR, rolloutAssignment.rolloutVariant);
        valueHolder2.add(RolloutEncoder.PARAMETER_KEY_DESCRIPTOR, rolloutAssignment.parameterKey);
        valueHolder2.add(RolloutEncoder.PARAMETER_VALUE_DESCRIPTOR, rolloutAssignment.parameterValue);
        valueHolder2.addLong(RolloutEncoder.TEMPLATE_VERSION_DESCRIPTOR, rolloutAssignment.templateVersion);
    }
}
