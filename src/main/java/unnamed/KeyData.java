package unnamed;

/**
 * The parameters of a key kept only in serialized form: its type URL and output prefix type. They
 * describe the key and are not meant for making new keys.
 */
public final class KeyData extends KeyDataBase {
    public final String typeUrl;
    public final OutputPrefixType outputPrefixType;

    public KeyData(String typeUrl, OutputPrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
    }
}
