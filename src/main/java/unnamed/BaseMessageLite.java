package unnamed;

/** Base of the small generated protocol messages whose public fields are the message's fields. */
public abstract class BaseMessageLite {
}
