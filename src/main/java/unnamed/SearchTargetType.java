/*
 * Lists the search target kinds, ending with TARGETTYPE_NOT_SET.
 */
package unnamed;

public enum SearchTargetType {
    QUERY,
    DOCUMENTS,
    PIPELINE_QUERY,
    TARGETTYPE_NOT_SET;
    SearchTargetType() {
    }
}
