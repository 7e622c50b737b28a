/*
 * Defines eight lock-screen control calls and the binder transport behind them. A service
 * implements Stub, whose onTransact unpacks each numbered transaction and invokes the matching
 * method. A client calls asInterface on the service's IBinder and gets either that same object or
 * a Proxy, which packs each call into a Parcel and blocks for the reply. Apart from getState,
 * which returns an int, every call takes at most one argument and returns nothing.
 * notifyWallpaperChanged is a default method that reaches the service as a refreshKeyguard
 * transaction.
 */
package com.drarivo.suite.lockscreen;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for driving the lock screen from another process. Stub, Proxy and every caller
 * must agree on DESCRIPTOR, the transaction codes and the read/write order of each call.
 */
public interface KeyguardRuntime extends android.os.IInterface {
    public abstract static class Stub extends android.os.Binder implements KeyguardRuntime {
        /**
         * Every Proxy call writes this as its interface token, the service checks it with
         * enforceInterface, and it is also the answer to INTERFACE_TRANSACTION. Changing it breaks
         * every client built with the old value.
         */
        private static final java.lang.String DESCRIPTOR = "com.drarivo.suite.lockscreen.KeyguardRuntimeAIDL";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION. Each code must match
         * between Proxy.transact and the onTransact switch.
         */
        static final int TRANSACTION_lock = 1;
        static final int TRANSACTION_unlock = 2;
        static final int TRANSACTION_pause = 3;
        static final int TRANSACTION_resume = 4;
        static final int TRANSACTION_getState = 5;
        static final int TRANSACTION_notifyBundle = 6;
        static final int TRANSACTION_notifyByName = 7;
        static final int TRANSACTION_refreshKeyguard = 8;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns this instance.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process returns the local object, so
         * calls skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static KeyguardRuntime asInterface(IBinder obj) {
            KeyguardRuntime iRemoteService;
            if (obj == null) {
                iRemoteService = null;
            } else {
                android.os.IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof guard means a local object registered under this descriptor but
                // of another type falls back to a Proxy instead of failing the cast.
                if (iInterface != null && iInterface instanceof KeyguardRuntime) {
                    iRemoteService = (KeyguardRuntime) iInterface;
                } else {
                    iRemoteService = new Proxy(obj);
                }
            }
            return iRemoteService;
        }

        @Override
        public IBinder asBinder() {
            // On the service side the stub is its own binder.
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the system's descriptor query; replying with DESCRIPTOR
                // tells the caller which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_lock: {
                    // enforceInterface throws SecurityException when the caller's token differs,
                    // so a mismatched client fails before any method runs.
                    data.enforceInterface(DESCRIPTOR);
                    lock();
                    // writeNoException comes first in every reply, because Proxy calls
                    // readException before reading any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unlock: {
                    data.enforceInterface(DESCRIPTOR);
                    unlock();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    // The state travels as a plain int. LockScreenUtils compares it with LockState2
                    // ordinals, so the order of LockState constants is part of this protocol.
                    int _result = getState();
                    reply.writeNoException();
                    // Written after the no-exception marker, in the order Proxy.getState reads it
                    // back.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_notifyBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0;
                    // A leading int marks presence: 0 means a null bundle, any other value means a
                    // bundle follows.
                    if ((0 != data.readInt())) {
                        // Bundle.CREATOR reads the bytes that bundle.writeToParcel wrote in
                        // Proxy.notifyBundle.
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    notifyBundle(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyByName: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // May be null if the caller wrote a null string.
                    _arg0 = data.readString();
                    notifyByName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshKeyguard: {
                    data.enforceInterface(DESCRIPTOR);
                    refreshKeyguard();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side stub. Each call is synchronous, with flags 0 rather than one-way, so the
         * caller blocks until the service replies.
         */
        private static class Proxy implements KeyguardRuntime {
            /**
             * Remote binder supplied by asInterface; every call goes through its transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so passing the interface on
                // passes the original binder.
                return mRemote;
            }

            @Override
            public void lock() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because onTransact reads it first through
                    // enforceInterface.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_lock, _data, _reply, 0);
                    // Rethrows any exception the service recorded with writeNoException's
                    // counterpart.
                    _reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unlock() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unlock, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getState() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    // The int is read only after readException, in the order onTransact wrote it.
                    // If the service threw, readException throws and this line is never reached.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void notifyBundle(Bundle bundle) throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if ((bundle != null)) {
                        // Must mirror the flag read in onTransact: 1 followed by the bundle, or 0
                        // alone for null.
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_notifyBundle, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public void notifyByName(java.lang.String body) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Same DESCRIPTOR as the other calls; it needs no Stub prefix because Proxy is
                    // nested inside Stub.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(body);
                    mRemote.transact(Stub.TRANSACTION_notifyByName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshKeyguard() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_refreshKeyguard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    /**
     * Called through a Proxy, implementations run on a binder thread; called through the local
     * Stub that asInterface returned, they run on the caller's thread.
     */
    void lock() throws RemoteException;

    void unlock() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    int getState() throws RemoteException;

    /**
     * A null bundle is allowed and arrives at the service as null.
     */
    void notifyBundle(Bundle bundle) throws RemoteException;

    void notifyByName(String body) throws RemoteException;

    void refreshKeyguard() throws RemoteException;

    /**
     * This is not a transaction of its own. Through a Proxy it sends TRANSACTION_refreshKeyguard,
     * so the service cannot tell the two calls apart, and overriding it in a Stub affects only
     * in-process callers.
     */
    default void notifyWallpaperChanged() throws RemoteException {
        refreshKeyguard();
    }
}
