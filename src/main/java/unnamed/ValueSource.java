package unnamed;

// unnamed.ValueSource
public interface ValueSource {


	Object get();
}
