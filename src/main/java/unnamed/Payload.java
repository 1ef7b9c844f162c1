package unnamed;

/** An event payload that a transport encodes before sending it; files only hold and pass it. */
public interface Payload {
}
