package unnamed;

public abstract class MessageBuilder implements Cloneable {

  /** Create a new Builder instance for the given {@code type}. */
  public MessageBuilder(GeneratedMessageBase type) {
    // The default instance must be immutable. A mutable one is rejected, and the throw after fail
    // raises NullPointerException if fail returns.
    defaultInstance = type;
    if (type.isMutable()) {
      Logger5.fail("Default instance must be immutable.");
      throw null;
    }
    instance = (GeneratedMessageBase) type.dynamicMethod(4, null);
  }

  public GeneratedMessageBase instance;

  public final GeneratedMessageBase defaultInstance;

  // Creates a new builder that holds the partially built message.
  @Override
  public final Object clone() {
    // The copy and this builder share the frozen message that buildPartial returns. Either one
    // copies it through makeMutable before writing.
    MessageBuilder builder =
        (MessageBuilder)
            defaultInstance.dynamicMethod(5, null);
    builder.instance = buildPartial();
    return builder;
  }

  /** Replaces an immutable message with a mutable copy of it. */
  public final void makeMutable() {
    // Does nothing when the instance is already mutable. Otherwise it merges the frozen message
    // into a fresh instance and replaces it.
    if (!instance.isMutable()) {
      GeneratedMessageBase newInstance = (GeneratedMessageBase) defaultInstance.dynamicMethod(4, null);
      GeneratedMessageBase current = instance;
      MessageSchemaCache.INSTANCE.getSchema(newInstance.getClass()).mergeFrom(newInstance, current);
      instance = newInstance;
    }
  }

  /** Builds the message and fails if required fields are missing. */
  public final GeneratedMessageBase build() {
    GeneratedMessageBase message = buildPartial();
    GeneratedMessageBase none = null;
    // Cached initialization state: 1 means initialized, 0 means not initialized.
    byte memoized = (Byte) message.dynamicMethod(1, null);
    // Any value other than 1 or 0 means the state has not been computed yet. It is worked out
    // through the schema and then stored.
    if (memoized != 1) {
      if (memoized != 0) {
        boolean initialized = MessageSchemaCache.INSTANCE.getSchema(message.getClass()).isInitialized(message);
        // Stores the message when it is initialized and null otherwise, so later builds can skip
        // the schema check.
        message.dynamicMethod(2, true == initialized ? message : none);
        if (initialized) {
          return message;
        }
      }
      throw new EvalException("Message was missing required fields.  (Lite runtime could not "
          + "determine which fields were missing).", (byte) 0x17);
    }
    return message;
  }

  /**
   * Makes the current message immutable and returns it without checking required fields.
   */
  public final GeneratedMessageBase buildPartial() {
      // Repeated calls return the same instance, which is frozen only on the first call.
      if (!this.instance.isMutable()) {
          return this.instance;
      }
      GeneratedMessageBase msg = this.instance;
      MessageSchemaCache.INSTANCE.getSchema(msg.getClass()).makeImmutable(msg);
      msg.makeImmutable();
      return this.instance;
  }
}
