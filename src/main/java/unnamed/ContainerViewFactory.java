package unnamed;

public interface ContainerViewFactory {
}
