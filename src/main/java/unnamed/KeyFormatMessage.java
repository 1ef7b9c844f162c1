package unnamed;

public interface KeyFormatMessage {
}
