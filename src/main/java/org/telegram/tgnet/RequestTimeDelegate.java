package org.telegram.tgnet;

/** Gets the time a request took, in milliseconds. */
public interface RequestTimeDelegate {
    void run(long time);
}
