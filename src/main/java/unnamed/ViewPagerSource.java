package unnamed;

/** Marks an object that holds a ViewPager; declares no methods. */
public interface ViewPagerSource {
}
