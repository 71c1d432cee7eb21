/*
 * The binder interface the two keep-alive services hand each other, written out as the aidl tool
 * generates it for "interface IRemoteService { String getServiceName(); }": a Stub that services
 * extend and a Proxy that clients get from asInterface.
 */
package com.talromex.haobai.cloud.all;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Both sides must agree on DESCRIPTOR and on the transaction code below. A call carries no
 * arguments and gets one String back.
 */
public interface IRemoteService extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.talromex.haobai.cloud.all.IRemoteService";
        /**
         * Proxy sends this code and onTransact switches on it, so the two must stay identical.
         * FIRST_CALL_TRANSACTION is the lowest code Binder leaves to user interfaces.
         */
        static final int TRANSACTION_getServiceName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR. That is what lets
            // queryLocalInterface in asInterface hand the Stub back directly when the caller is in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A hit means the binder lives in this process, so the object is called directly with
            // no parceling. Otherwise a Proxy wraps the remote binder. A null binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoteService) {
                return (IRemoteService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answering INTERFACE_TRANSACTION with the descriptor lets the other side read
                // this interface's name from the binder.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getServiceName:
                    // This checks the token that Proxy writes with writeInterfaceToken. The reply
                    // is written in the order Proxy reads it: exception status first, then the
                    // string.
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getServiceName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    // Codes this interface does not know fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call that returns only once the reply
                    // parcel is filled.
                    mRemote.transact(Stub.TRANSACTION_getServiceName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from a shared pool and go back in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
