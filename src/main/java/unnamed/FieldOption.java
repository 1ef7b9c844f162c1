/*
 * Annotation that carries an int value plus a FixedPointMode, which defaults to
 * FixedPointMode.DEFAULT.
 */
package unnamed;

public @interface FieldOption {
  int value ();

  FixedPointMode mode () default FixedPointMode.DEFAULT;
}
