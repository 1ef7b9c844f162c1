/*
 * Holds a set of conditions with value-based equals and hashCode: a network type, four boolean
 * flags, two content-trigger delays and a set of trigger URIs. The no-argument constructor sets
 * network type 1, both delays to -1 and an empty trigger set. The int constructor leaves every
 * field at its Java default, so the static block fills DEFAULT field by field. Both equals and
 * hashCode dereference contentUriTriggers, so it must be non-null before either is called.
 */
package unnamed;

import android.os.Build;

public final class Constraints
{
    /**
     * Shared instance with network type 1, all four flags false, both delays -1 and an empty
     * trigger set. Its fields are public and mutable, so any change made through it affects every
     * reader of DEFAULT.
     */
    public static final Constraints DEFAULT;
    public long contentTriggerUpdateDelayMillis;
    public ObservedSet contentUriTriggers;
    public boolean batteryNotLow;
    public int networkType;
    public long contentTriggerMaxDelayMillis;
    public boolean charging;
    public boolean storageNotLow;
    public boolean deviceIdle;

    @Override
    public final boolean equals(Object object)
    {
        // result stays true and only sets flag when the storage flags match. retval stays false
        // unless every earlier check passes.
        boolean result = true;
        boolean retval = false;
        if (this == object)
        {
            return true;
        }
        else
        {
            if (object != null)
            {
                Class otherClass = object.getClass();
                // Compares exact classes, so only another Constraints can be equal.
                if ((Constraints.class == otherClass))
                {
                    Constraints other = (Constraints)object;
                    boolean flag;
                    // The four booleans are checked as a chain: a mismatch leaves flag false,
                    // skips every later check and keeps retval false.
                    if (batteryNotLow == other.batteryNotLow)
                    {
                        flag = true;
                    }
                    else
                    {
                        flag = false;
                    }

                    if (flag)
                    {
                        if (charging == other.charging)
                        {
                            flag = true;
                        }
                        else
                        {
                            flag = false;
                        }

                        if (flag)
                        {
                            if (deviceIdle == other.deviceIdle)
                            {
                                flag = true;
                            }
                            else
                            {
                                flag = false;
                            }

                            if (flag)
                            {
                                if (storageNotLow == other.storageNotLow)
                                {
                                    flag = result;
                                }
                                else
                                {
                                    flag = false;
                                }

                                // Delays and network type are compared only after all four flags
                                // match. The trigger set's own equals decides the result last.
                                if (flag && contentTriggerUpdateDelayMillis == other.contentTriggerUpdateDelayMillis && contentTriggerMaxDelayMillis == other.contentTriggerMaxDelayMillis && networkType == other.networkType)
                                {
                                    retval = contentUriTriggers.equals(other.contentUriTriggers);
                                }
                            }
                        }
                    }
                }
            }

            return retval;
        }
    }

    static
    {
        // Created before the default object but installed only on API 24 and above. Below that,
        // the set assigned a few lines later stays.
        ObservedSet obsSet = new ObservedSet();

        Constraints vaDefault = new Constraints(0);
        vaDefault.networkType = 1;
        vaDefault.contentTriggerUpdateDelayMillis = -1L;
        vaDefault.contentTriggerMaxDelayMillis = -1L;
        vaDefault.contentUriTriggers = new ObservedSet();
        vaDefault.batteryNotLow = false;
        vaDefault.charging = false;
        vaDefault.networkType = 1;
        vaDefault.deviceIdle = false;
        vaDefault.storageNotLow = false;
        // On API 24 and above the set and delays are assigned again. The delays get the same -1,
        // so only the set instance differs.
        if ((Build.VERSION.SDK_INT >= 24))
        {
            vaDefault.contentUriTriggers = obsSet;
            vaDefault.contentTriggerUpdateDelayMillis = -1L;
            vaDefault.contentTriggerMaxDelayMillis = -1L;
        }

        DEFAULT = vaDefault;
    }

    @Override
    public final int hashCode()
    {
        // Standard 31-multiplier hash: ActionNames.ordinalOf of the network type starts the chain,
        // then each boolean adds 1 or 0 before the next multiply.
        int flagsHash = ((((ActionNames.ordinalOf(this.networkType) * 31 + (this.batteryNotLow ? 1 : 0)) * 31 + (this.charging ? 1 : 0)) * 31 + (this.deviceIdle ? 1 : 0)) * 31 + (this.storageNotLow ? 1 : 0)) * 31;
        long updateDelay = this.contentTriggerUpdateDelayMillis;
        long maxDelay = this.contentTriggerMaxDelayMillis;
        // Each long is folded with (v ^ v >>> 32), the same mixing Long.hashCode uses. For -1 the
        // two halves cancel once cast to int, giving 0. The items' hash is added last.
        return this.contentUriTriggers.items.hashCode() + ((flagsHash + (int)(updateDelay ^ updateDelay >>> 32)) * 31 + (int)(maxDelay ^ maxDelay >>> 32)) * 31;
    }

    public Constraints()
    {
        this.networkType = 1;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = new ObservedSet();
    }

    /**
     * Leaves networkType 0, both delays 0 and contentUriTriggers null, so the caller must fill
     * them, as the static block does.
     */
    public Constraints(int unused)
    {
    }
}
