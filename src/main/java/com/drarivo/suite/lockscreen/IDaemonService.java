/*
 * Defines a Binder interface with two calls, setDaemonEnabled and restartDaemon, in AIDL-generated
 * form. On the service side, Stub.onTransact unpacks each transaction code and calls the abstract
 * method a subclass implements; on the client side, Proxy writes the same data into a Parcel and
 * sends it with transact. Both sides depend on the shared DESCRIPTOR and the two transaction
 * codes, so these must match in caller and callee.
 */
package com.drarivo.suite.lockscreen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDaemonService extends IInterface {

    public abstract void setDaemonEnabled(boolean isLockScreenOnEnabled) throws RemoteException;

    public abstract void restartDaemon() throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IDaemonService
    {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact;
         * changing it on only one side makes each call fail that check.
         */
        private static final String DESCRIPTOR = "com.drarivo.suite.lockscreen.DaemonServiceAIDL";

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDaemonService interface,
         * generating a proxy if needed.
         */
        public static IDaemonService asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // In the same process queryLocalInterface finds the Stub registered by
            // attachInterface, and it is returned directly with no marshalling; a binder from
            // another process is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IDaemonService))) {
                return ((IDaemonService)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setDaemonEnabled:
                {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    // Booleans travel as ints: Proxy writes 1 or 0, and any nonzero value reads
                    // back as true.
                    enabled = (0!=data.readInt());
                    this.setDaemonEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restartDaemon:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.restartDaemon();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the two calls and INTERFACE_TRANSACTION go to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements IDaemonService
        {
            private IBinder remote;
            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void setDaemonEnabled(boolean isLockScreenOnEnabled) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isLockScreenOnEnabled)?(1):(0)));
                    // Flags 0 makes this a blocking two-way call; readException then rethrows any
                    // exception the service wrote into the reply.
                    remote.transact(TRANSACTION_setDaemonEnabled, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restartDaemon() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_restartDaemon, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, 0 for setDaemonEnabled and 1 for
         * restartDaemon, and both ends must use the same values.
         */
        static final int TRANSACTION_setDaemonEnabled = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_restartDaemon = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
