package unnamed;

public interface ListType {
}
