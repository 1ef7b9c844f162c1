package unnamed;

/** Takes the text that a share to forum topics ends with (ForumTopicsDialog), to show it to the user. */
public abstract class TopicsCallback {
    public abstract void show(CharSequence text);
}
