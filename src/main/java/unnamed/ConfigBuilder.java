/*
 * Builder whose setConfig calls d() before handing signalData to the kcg message held in b.
 */
package unnamed;

public final class ConfigBuilder extends v9j {
    public ConfigBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setConfig(rbg signalData) {
        d();
        ((kcg)b).C(signalData);
    }
}
