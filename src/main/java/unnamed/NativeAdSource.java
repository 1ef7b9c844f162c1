package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;

public interface NativeAdSource {

    void initialize() throws RemoteException;

    ArrayList getImages() throws RemoteException;
}
