package org.telegram.tgnet;

/** Told when the connection has acknowledged a request. */
public interface QuickAckDelegate {
    void run();
}
