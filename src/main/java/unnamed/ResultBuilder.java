package unnamed;

/**
 * Builder of a language detection result: holds the detected text's holder that
 * {@link ResultHolder} takes when it is built.
 */
public final class ResultBuilder {
    public Object result;
}
