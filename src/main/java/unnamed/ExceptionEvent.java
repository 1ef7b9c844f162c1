package unnamed;

/**
 * A reported exception; ExceptionEventValue holds its fields.
 */
public abstract class ExceptionEvent {
}
