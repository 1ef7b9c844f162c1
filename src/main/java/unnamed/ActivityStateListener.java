package unnamed;

/** Told whether the activity it watches is active (true) or not. */
public interface ActivityStateListener {
    void setActive(boolean active);
}
