package unnamed;

/**
 * Base of the string helpers' class chain (IntegerParser, then StringUtils, extend it); the helpers
 * are all static, so it holds nothing itself.
 */
public abstract class NumberParsingBase {
}
