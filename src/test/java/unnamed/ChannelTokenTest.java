package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChannelTokenTest {

    /** The trimmed token is printed whole up to 25 characters; longer ones keep 10 at each end plus the char sum of the untrimmed token. */
    @Test
    public void toStringShortensLongTokensWithChecksum() {
        String exactly25 = "abcdefghijklmnopqrstuvwxy";
        assertEquals("Channel{token=" + exactly25 + ", nodeId=node, path=/p}",
                new ChannelToken("  " + exactly25 + " ", "node", "/p").toString());

        assertEquals("Channel{token=abcdefghij...uvwxyz0123::3045, nodeId=node, path=/p}",
                new ChannelToken("abcdefghijklmnopqrstuvwxyz0123", "node", "/p").toString());

        // 26 letters between two spaces: shortened after trimming, the spaces still count in the sum.
        assertEquals("Channel{token=aaaaaaaaaa...aaaaaaaaaa::2586, nodeId=n, path=q}",
                new ChannelToken(" " + "a".repeat(26) + " ", "n", "q").toString());
    }
}
