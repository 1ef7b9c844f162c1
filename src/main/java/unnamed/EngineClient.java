package unnamed;

import android.os.RemoteException;

/**
 * The widget client as the engine's backend calls it: fonts, text widths, images, recorded
 * layers, canvas runs, signals and state go back to the process that shows the widget. A payload
 * larger than one part arrives first as sendPart calls and then as the call itself with no
 * payload of its own.
 */
public interface EngineClient {
    float[] createFont(int font, byte[] family, float size, int weight, boolean italic, byte[] variation) throws RemoteException;

    float textWidth(int font, byte[] text) throws RemoteException;

    void deleteFont(int font) throws RemoteException;

    void loadImage(int image, int width, int height, byte[] pixels) throws RemoteException;

    void sendPart(byte[] part) throws RemoteException;

    void record(byte[] picture, byte[] bytes, double stroke, int width, int height, float strokeWidth, float layer, int round, int image) throws RemoteException;

    void recordLayer(int image, int layer, byte[] script) throws RemoteException;

    void selectableText(byte[] runs) throws RemoteException;

    void signal(int name, byte[] payload) throws RemoteException;

    void state(int width, float height) throws RemoteException;

    void canvasRun(int table, int handle, int flags, int[] requests) throws RemoteException;

    byte[] canvasRead(int table, int handle, int output, int width, int height) throws RemoteException;

    void canvasRelease(int canvas) throws RemoteException;
}
