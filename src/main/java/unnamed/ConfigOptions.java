/*
 * A plain mutable holder for one mode byte and three independent boolean switches.
 */
package unnamed;

public final class ConfigOptions
{
    public byte mode;
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;
}
