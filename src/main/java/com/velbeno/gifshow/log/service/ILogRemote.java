/*
 * Defines the binder contract for the log service: calls that report serialized events, keep
 * key-page and start-page lists, ask whether reporting is allowed and start an upload.
 * LogRemoteStub is the receiving side: onTransact checks the interface token, reads arguments in
 * the order the proxy wrote them, calls the matching abstract method, then writes a no-exception
 * header and any result. LogRemoteProxy is the sending side: each method writes the token and
 * arguments into pooled parcels, sends a numbered transaction and waits for the reply, rethrows
 * any remote exception, and recycles both parcels. The numeric codes must agree on both sides; for
 * example, isReportable is 6 in the proxy and in the stub's switch.
 */
package com.velbeno.gifshow.log.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every call can throw RemoteException because the proxy side carries it across a process
 * boundary.
 */
public interface ILogRemote extends IInterface {

    boolean isReportable() throws RemoteException;
    void enableBeforePageCreate() throws RemoteException;
    void uploadEvents(int num) throws RemoteException;
    void addKeyPage(String page) throws RemoteException;
    void removeStartPage(String page) throws RemoteException;
    void addStartPage(String page) throws RemoteException;
    /**
     * messageNanoBytes is a serialized ClientLog.ReportEvent, which LogOperate parses with
     * MessageNano.mergeFrom. realtime travels as an int, 1 or 0.
     */
    void reportEvent(boolean realtime, byte[] messageNanoBytes) throws RemoteException;
    void removeKeyPage(String page) throws RemoteException;

    public abstract static class LogRemoteStub extends Binder implements ILogRemote {

        /**
         * The proxy writes this token before the arguments of every call, and the stub's
         * enforceInterface checks it. It is also the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.velbeno.gifshow.log.service.LogBinder";

        /**
         * A flags value of 0 makes a two-way call, so transact blocks the caller until the stub
         * has written its reply.
         */
        public static final int NO_FLAGS = 0;

        public LogRemoteStub() {
            // Registers this object under DESCRIPTOR, so a caller in the same process that looks
            // up the interface gets the stub itself rather than a proxy.
            this.attachInterface(this, LogRemoteStub.DESCRIPTOR);
        }

        // Served only by the local binder; the proxy does not send these.
        public abstract void reportEventImmediately(boolean realTime, byte[] data) throws RemoteException;

        /**
         * Served under transaction code 7, which writes the returned count as an int after the
         * no-exception header.
         */
        public abstract int getStartPageCount();

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answered without a token check; it only reports which interface this binder
                // implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(LogRemoteStub.DESCRIPTOR);
                    return true;
                }
                case 1: {
                    // If the caller's interface token differs from DESCRIPTOR, enforceInterface
                    // throws and no method is called.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // The boolean arrives as an int, and any non-zero value counts as true.
                    _arg0 = (0 != data.readInt());
                    // Yields null when the sender wrote a null array; LogOperate.reportEvent then
                    // ignores the call.
                    byte[] _size = data.createByteArray();
                    this.reportEvent(_arg0, _size);
                    reply.writeNoException();
                    return true;
                }
                // Same wire layout as code 1, but the stub-only reportEventImmediately handles it.
                case 2: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    byte[] _size = data.createByteArray();
                    this.reportEventImmediately(_arg0, _size);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    this.enableBeforePageCreate();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    // readString returns null if the sender wrote null, and that null is passed on
                    // unchanged.
                    String page = data.readString();
                    this.addKeyPage(page);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    String page = data.readString();
                    this.removeKeyPage(page);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    boolean result = this.isReportable();
                    reply.writeNoException();
                    // The result follows the no-exception header, matching the proxy, which calls
                    // readException and then readInt.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 7: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    int result = this.getStartPageCount();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 8: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    String page = data.readString();
                    this.addStartPage(page);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    String page = data.readString();
                    this.removeStartPage(page);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(LogRemoteStub.DESCRIPTOR);
                    // Read as one int, matching the single writeInt in uploadEvents on the proxy
                    // side.
                    int num = data.readInt();
                    this.uploadEvents(num);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which does not dispatch to any method
            // here.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class LogRemoteProxy implements ILogRemote {
            /**
             * Binder of the remote stub; every call goes through its transact.
             */
            public IBinder remote;

            public LogRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so the framework sees the
                // real endpoint.
                return remote;
            }

            @Override
            public boolean isReportable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    // Blocks until the stub has handled code 6 and written its reply.
                    remote.transact(6, _data, _reply, LogRemoteStub.NO_FLAGS);
                    // Rethrows an exception that the remote side reported; otherwise it consumes
                    // the header, so the following readInt reads the result.
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    // Runs even when transact or readException throws, returning both parcels to
                    // the pool; they must not be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void enableBeforePageCreate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    // 0 equals NO_FLAGS, so this is also a blocking two-way call.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadEvents(int num) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    // Written after the token so that case 10 reads it with readInt.
                    _data.writeInt(num);
                    remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addKeyPage(String page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    // A null page is written as a null string, and the stub reads it back as null.
                    _data.writeString(page);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeKeyPage(String page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    _data.writeString(page);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeStartPage(String page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    _data.writeString(page);
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addStartPage(String page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    _data.writeString(page);
                    remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportEvent(boolean realtime, byte[] messageNanoBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(LogRemoteStub.DESCRIPTOR);
                    _data.writeInt((realtime ? 1 : 0));
                    _data.writeByteArray(messageNanoBytes);
                    // Code 1 reaches reportEvent on the stub, not reportEventImmediately, so the
                    // flag and bytes go through LogOperate's policy checks.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
