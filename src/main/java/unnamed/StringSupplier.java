package unnamed;

public interface StringSupplier {
    /**
     * @return the string.
     */
    String run();
}
