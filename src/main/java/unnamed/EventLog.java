package unnamed;

public final class EventLog {
}
