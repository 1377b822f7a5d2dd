// Stand-in for the Google Play services certificate-data interface: a hash and the wrapped bytes.
package b2;

import android.os.RemoteException;

import j2.a_2;

public interface n1_2 {
    int d() throws RemoteException;

    a_2 i() throws RemoteException;
}
