package unnamed;

public class CountersStyle {
}
