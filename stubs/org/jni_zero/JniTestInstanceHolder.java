/*
 * Small replacement for the JNI generator library's holder of a test override: one mutable value.
 */
package org.jni_zero;

public final class JniTestInstanceHolder {
    public Object value;

    public static JniTestInstanceHolder create() {
        return new JniTestInstanceHolder();
    }
}
