package unnamed;

public interface ErrorLevel {
}
