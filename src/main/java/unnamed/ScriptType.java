/*
 * Three script kinds, each carrying the lowercase name that toString returns in place of the
 * constant name.
 */
package unnamed;

public enum ScriptType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;
    private ScriptType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
