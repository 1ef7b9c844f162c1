/*
 * Keeps the text of a MatchState as it was at construction.
 */
package unnamed;

public final class ResponseTextHolder {
    public final String text;

    public ResponseTextHolder(MatchState matchState) {
        this.text = matchState.text;
    }
}
