package unnamed;

public interface MediaMetadata2 {
}
