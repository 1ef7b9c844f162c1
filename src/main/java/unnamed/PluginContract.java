package unnamed;

public interface PluginContract extends BaseContract {
}
