package unnamed;

public interface AdMediaContent {
}
