package unnamed;

/** The state of a text match: the text it holds. */
public class MatchState {

    public String text;
}
