/*
 * Encoder that writes the prerequest value of a privacy context into a ValueHolder2 under a single
 * field descriptor.
 */
package unnamed;

import java.io.IOException;

public final class PrerequestEncoder implements Encoder {
  public static final PrerequestEncoder INSTANCE = new PrerequestEncoder();
  public static final FieldDescriptor PREREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");

  @Override
  public void writeFields(Object value, Object target) throws IOException {
    // The value must be an ExternalPrivacyContext and the target a ValueHolder2; otherwise a cast
    // throws ClassCastException.
    PrivacyContext privacyContext = (PrivacyContext)value;
    ValueHolder2 valueHolder = (ValueHolder2)target;
    valueHolder.put(PrerequestEncoder.PREREQUEST_DESCRIPTOR, ((ExternalPrivacyContext)privacyContext).prerequest);
  }
}
