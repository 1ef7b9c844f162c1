package unnamed;

/**
 * What parsing a font-family resource gives: font files or a downloadable font request.
 */
public interface FontFamilyOutcome {
}
