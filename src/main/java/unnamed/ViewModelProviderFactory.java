/*
 * Declares two ways to create a ViewModelBase: from a model descriptor or from a class.
 */
package unnamed;

public interface ViewModelProviderFactory {
    ViewModelBase createForModel(ModelDescriptor modelDescriptor, CodedOutput mutableCreationExtras);

    ViewModelBase createViewModel(Class cls, CodedOutput borderInfo);
}
