package unnamed;

/**
 * One of the remote config's setting builders that GeneralUtils makes; no member of it is used.
 */
public final class Series extends SettingBuilder {
}
