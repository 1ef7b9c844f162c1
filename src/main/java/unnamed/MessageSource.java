package unnamed;

public interface MessageSource {
}
