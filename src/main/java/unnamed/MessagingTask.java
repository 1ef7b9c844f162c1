package unnamed;

public interface MessagingTask {
}
