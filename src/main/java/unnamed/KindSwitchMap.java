/*
 * Static table that a switch over ItemKind reads, sized to the count of ItemKind values and filled
 * once when the class loads.
 */
package unnamed;

// Maps each kind ordinal to its switch case.
public abstract class KindSwitchMap {
  public static final int[] CASES = new int[ItemKind.all().length];

  static {
    // Ordinals 3, 4, 2, 5, 6, 0 and 1 receive cases 1 to 7 in that order, so ordinal 0 maps to
    // case 6. Any slot not assigned stays 0.
    try {
      CASES[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[6] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[0] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      CASES[1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
