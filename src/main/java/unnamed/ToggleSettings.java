package unnamed;

/**
 * Message type holding seven boolean flags, with a registered default instance, a builder factory
 * and a lazily created parser. Each setter stores its value and raises its own bit in bitField0_;
 * getters return the stored value without consulting those bits.
 */
public final class ToggleSettings extends GeneratedMessage {

  private static volatile MessageParser PARSER;

  private static final ToggleSettings DEFAULT_INSTANCE = new ToggleSettings();

  private int bitField0_;
  private boolean enabled_;

  private boolean visible_;

  private boolean locked_;

  private boolean hidden_;

  private boolean muted_;

  private boolean pinned_;

  private boolean archived_;

  static {
    GeneratedMessage.registerDefaultInstance(ToggleSettings.class, DEFAULT_INSTANCE);
  }

  public static FlagsBuilder newBuilder() {
    return (FlagsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ToggleSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public final boolean isEnabled() {
    return enabled_;
  }

  public final void setEnabled(boolean value) {
    // Bits run from 0x01 for enabled to 0x40 for archived, one per setter, so calling setEnabled
    // and setMuted leaves bitField0_ at 0x11, or 17.
    bitField0_ |= 0x00000001;
    enabled_ = value;
  }

  
  public final boolean isVisible() {
    return visible_;
  }

  public final void setVisible(boolean value) {
    bitField0_ |= 0x00000002;
    visible_ = value;
  }

  
  public final boolean isLocked() {
    return locked_;
  }

  public final void setLocked(boolean value) {
    bitField0_ |= 0x00000004;
    locked_ = value;
  }

  
  public final boolean isHidden() {
    return hidden_;
  }

  public final void setHidden(boolean value) {
    bitField0_ |= 0x00000008;
    hidden_ = value;
  }

  
  public final boolean isMuted() {
    return muted_;
  }

  public final void setMuted(boolean value) {
    bitField0_ |= 0x00000010;
    muted_ = value;
  }

  
  public final boolean isPinned() {
    return pinned_;
  }

  public final void setPinned(boolean value) {
    bitField0_ |= 0x00000020;
    pinned_ = value;
  }

  
  public final boolean isArchived() {
    return archived_;
  }

  public final void setArchived(boolean value) {
    bitField0_ |= 0x00000040;
    archived_ = value;
  }

  // Dispatches on the runtime's method index.
  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // The index is shifted down by one, so index 1 returns byte 1, while index 2 matches no case
    // and, like any unknown index, ends in throw null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2: {
          return new FieldInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", ""});
      }
      case 3: {
        return new ToggleSettings();
      }
      case 4: {
        return new FlagsBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: the volatile field lets readers skip the lock once a parser is
        // published, and the second read under the lock keeps two threads from each creating one.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ToggleSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw null;
  }
}
