package unnamed;

import java.math.BigInteger;

public abstract class HashConstants
{
    /**
     * NONE is always 0. The static parse does not change it.
     */
    public static final int NONE;
    
    static {
        NONE = 0;
        // Parsed once when the class loads; the value is not kept.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    }
}
