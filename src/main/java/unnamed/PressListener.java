package unnamed;

/** A listener told of press changes; files only implement it, none calls a member through it. */
public interface PressListener {
}
