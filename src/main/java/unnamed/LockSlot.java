package unnamed;

public interface LockSlot {
}
