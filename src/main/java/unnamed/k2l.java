package unnamed;

/** Binder interface marker; declares no methods of its own. */
public interface k2l {
}
