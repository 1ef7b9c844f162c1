package unnamed;

import java.util.ArrayList;

/** The entries kept under one key of a WeightTracker and the sum of their weights. */
public final class WeightBucket {

    public long weight;
    public final ArrayList entries = new ArrayList();
}
