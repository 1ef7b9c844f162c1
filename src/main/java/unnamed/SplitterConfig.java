/*
 * Holds two shared Splitters, one that breaks text at ':' and one at '*'. Each instance also
 * carries a count, an item list and a mode byte that starts at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitterConfig
{
    public static final Splitter colonSplitter;
    public static final Splitter starSplitter;
    public int count;
    public final ArrayList items = new ArrayList();
    public byte mode;

    static 
    {
        colonSplitter = Splitter.on(new CharEquals(':'));
        starSplitter = Splitter.on(new CharEquals('*'));
    }

    public SplitterConfig()
    {
        mode = 0;
    }
}
