package unnamed;

/** The delegate that a chat message cell is made with; the build's cells only take and hold it. */
public interface CellDelegate {
}
