package unnamed;

public interface LifecycleOwner2 {
}
