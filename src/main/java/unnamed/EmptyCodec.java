package unnamed;

public interface EmptyCodec {
}
