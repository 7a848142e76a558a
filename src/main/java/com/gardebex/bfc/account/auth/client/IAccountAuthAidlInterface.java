/*
 * Binder contract for a single call, request(type, request), which returns a String. Stub is the
 * receiving side: onTransact checks the descriptor token, reads an int and then a string, calls
 * request, and writes a no-exception marker and the result. Proxy is the calling side and writes
 * the same fields in the same order. The descriptor, transaction code 1 and field order must match
 * the remote service exactly. asInterface chooses between the two.
 */
package com.gardebex.bfc.account.auth.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountAuthAidlInterface extends IInterface {
    String request(int type, String request) throws RemoteException;

    public abstract static class Stub extends Binder implements IAccountAuthAidlInterface {
        /**
         * If the token in the incoming data differs from this, enforceInterface throws
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.gardebex.bfc.account.auth.IAccountAuthAidlInterface";
        static final int TRANSACTION_request = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAccountAuthAidlInterface asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                // queryLocalInterface returns non-null only for a Stub in this process attached
                // with DESCRIPTOR, so cross-process binders get a Proxy.
                return iIn != null && iIn instanceof IAccountAuthAidlInterface?(IAccountAuthAidlInterface)iIn:new IAccountAuthAidlInterface.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch(code) {
                case TRANSACTION_request:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _result = this.request(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    result = true;
                    break;
                // Answers the system's descriptor query, which is what
                // IBinder.getInterfaceDescriptor reads.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
            }

            return result;
        }

        private static class Proxy implements IAccountAuthAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String request(int type, String request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(request);
                    // Flag 0 makes the call synchronous, so this thread blocks until the remote
                    // request returns.
                    this.mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    // Rethrows here any exception that the remote side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the
                    // transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
