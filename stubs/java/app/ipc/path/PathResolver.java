package app.ipc.path;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for a vendor's ID-service interface (AIDL) that no machine here has. asInterface only
 * finds an implementation living in this process; it speaks no remote protocol.
 */
public interface PathResolver extends IInterface {

    String resolveA(String packageName) throws RemoteException;

    String resolveB(String packageName) throws RemoteException;

    String resolveC(String packageName) throws RemoteException;

    abstract class Stub {

        public static PathResolver asInterface(IBinder binder) {
            return binder == null ? null : (PathResolver) binder.queryLocalInterface(PathResolver.class.getName());
        }
    }
}
