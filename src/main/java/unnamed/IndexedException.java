package unnamed;

public final class IndexedException extends CodedException {
    public IndexedException(int index, Exception exception) {
        super(index, exception);
    }
}
