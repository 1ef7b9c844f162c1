package unnamed;

/**
 * Holds one TaggedFactory built with tag 22 at class initialisation.
 */
public abstract class CodecConstants {
   public static final TaggedFactory defaultValue;


   static {
      TaggedFactory factory = new TaggedFactory((byte) 22);
      defaultValue = factory;
      // Reading the shared instance makes sure its class is initialised.
      SharedDefaults instance = SharedDefaults.INSTANCE;
   }
}
