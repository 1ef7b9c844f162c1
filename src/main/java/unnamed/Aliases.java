/*
 * Annotation kept at run time, so reflection can read its array of name strings.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface Aliases {
    public String[] names();
}
