package unnamed;

public interface LayoutResolver {
}
