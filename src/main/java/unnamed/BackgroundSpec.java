package unnamed;

public interface BackgroundSpec {
}
