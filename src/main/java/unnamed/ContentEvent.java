package unnamed;

/**
 * An event with a content to encode; ContentEventWithValue holds the content. ContentEncoder
 * writes it under the field "content".
 */
public abstract class ContentEvent {
}
