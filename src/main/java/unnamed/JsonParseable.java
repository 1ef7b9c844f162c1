package unnamed;

/**
 * Fills itself from a JSON string and returns itself.
 */
public interface JsonParseable {
    JsonParseable parseJson(String json) throws Exception;
}
