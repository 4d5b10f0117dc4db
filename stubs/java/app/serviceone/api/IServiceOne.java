package app.serviceone.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for a vendor's ID-service interface (AIDL) that no machine here has. asInterface only
 * finds an implementation living in this process; it speaks no remote protocol.
 */
public interface IServiceOne extends IInterface {

    boolean check() throws RemoteException;

    String resolveA(String packageName) throws RemoteException;

    String resolveC(String packageName) throws RemoteException;

    String resolveD() throws RemoteException;

    abstract class Stub {

        public static IServiceOne asInterface(IBinder binder) {
            return binder == null ? null : (IServiceOne) binder.queryLocalInterface(IServiceOne.class.getName());
        }
    }
}
