/*
 * Receives incoming binder transactions for a result-receiver interface and hands them to the
 * enclosing receiver of a ResultReceiver.MyResultReceiver. Stub registers itself under the
 * descriptor string when it is constructed, onTransact dispatches by transaction code, and Proxy
 * wraps a remote IBinder for the calling side.
 */
package android.support.v4.os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

import java.util.Objects;

public interface IResultReceiver extends IInterface {

    public abstract static class Stub extends Binder implements IResultReceiver {
        public static final int TRANSACTION_onReceiveResult = 0;

        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // For this code only the descriptor is written back. Any code other than this one and
            // 1 goes to Binder's default handling.
            if (i == 1598968902) {
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                // The first int is read and dropped only to advance the parcel. The next int is a
                // flag: nonzero means a Bundle follows.
                parcel.readInt();
                Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                // The cast requires the concrete Stub to be a ResultReceiver.MyResultReceiver. Any
                // other subclass throws ClassCastException here.
                ResultReceiver.MyResultReceiver receiver = (ResultReceiver.MyResultReceiver) this;
                Objects.requireNonNull(receiver.this$0);
                receiver.this$0.onReceiveResult();
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
