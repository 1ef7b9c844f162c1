package unnamed;

/**
 * Hears the options button of a member row (UserCell2); returns whether it handled the press.
 */
public interface ItemClickListener5 {

    boolean onItemClick(UserCell2 cell, boolean longClick);
}
