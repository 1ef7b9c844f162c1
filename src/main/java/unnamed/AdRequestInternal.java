package unnamed;

public interface AdRequestInternal {
}
