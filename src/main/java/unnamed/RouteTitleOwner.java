package unnamed;

/** Holds the titles a route provider gives for groupable and transferable routes. */
public class RouteTitleOwner {
    public String groupableTitle;
    public String transferableTitle;
}
