package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that carries its interface descriptor, checks it on each call and hands the call to
 * v().
 */
public class ServiceStubBase extends Binder implements IInterface {

    public ServiceStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above 0xffffff are system transactions handled by Binder itself
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return v(code, data, reply);
    }

    /** Handles one call; returns false for a code it does not know. */
    public boolean v(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
