package unnamed;

/**
 * Data of a session, such as the challenge answer a wallet connection returns.
 */
public class SessionData {
    public byte[] challengeAnswer;
}
