package unnamed;

/**
 * Declares no members beyond Base64Codec.
 */
public abstract class BaseTask extends Base64Codec {}
