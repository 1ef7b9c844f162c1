package unnamed;

/**
 * Declares no members beyond RequestSource.
 */
public abstract class BaseTask extends Base64Codec {}
