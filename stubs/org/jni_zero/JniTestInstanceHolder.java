/*
 * Stand-in for jni_zero's JniTestInstanceHolder (not served by any registry): the slot in which a test puts
 * its replacement for a class's natives.
 */
package org.jni_zero;

public final class JniTestInstanceHolder {
    public Object value;

    public static JniTestInstanceHolder create() {
        return new JniTestInstanceHolder();
    }
}
