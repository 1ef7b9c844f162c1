package unnamed;

public interface CompletionTask {

    void run();
}
