/*
 * Six connection states: Initial through Healthy, then Error and Backoff.
 */
package unnamed;

public enum ConnectionState2 {
    Initial,
    Starting,
    Open,
    Healthy,
    Error,
    Backoff;
}
