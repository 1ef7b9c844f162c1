/*
 * Source-retained annotation holding one constant: a Property2 built from "android_log_tag",
 * String.class and two false flags.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AndroidLogTag {
    Property2 logTag = new Property2("android_log_tag", String.class, false, false);
}
