package unnamed;

public final class DefaultsHolder {

   public static final BooleanConfigItem EMPTY_KEY = ConfigRegistry.INSTANCE.booleanItem("", false);
}
