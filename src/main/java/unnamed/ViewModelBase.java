package unnamed;

/**
 * A view model that a ViewModelProviderFactory creates.
 */
public abstract class ViewModelBase {
}
