/*
 * Subclass of MessageBuilder7 that only passes its message to the superclass constructor.
 */
package unnamed;

public final class TaskForwarder extends MessageBuilder7 {

    public TaskForwarder(GeneratedMessageLite message) {
        super(message);
    }

}
