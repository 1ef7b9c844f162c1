package unnamed;

public interface AdListener {
}
