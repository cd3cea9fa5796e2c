package com.netease.htprotect.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class IdentityServiceClient {

    public static String getIdentifier(Context context) {
        try {
            return queryIdentity(context).identifier;

        } catch (Exception ex) {
            return null;
        }
    }

    static final class RemoteIdentityProxy implements IInterface {
        private final IBinder remote;

        public RemoteIdentityProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return remote;
        }

        public final String getIdentifier() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decode(new char[] {}, ""));
                remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public final boolean isTrackingLimited() throws RemoteException {
            boolean flag = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decode(new char[] {
                        0x7c, 0x5e, 0x96, 0xdd, 0x4e, 0xbe, 0xe7, 0x61, 0x9c, 0x9c,
                        0x7d, 0x7f, 0xaf, 0x41, 0x47, 0xc5, 0x9d, 0x9f, 0x9f, 0x21,
                        0x8e, 0x2c, 0x7d, 0x7f, 0x7c, 0x9f, 0xfc, 0xd4, 0xcf, 0xff,
                        0xa7, 0x3f, 0x1e, 0x5c, 0x95, 0xff, 0xcf, 0x76, 0x06, 0x45,
                        0x1c, 0xff, 0xb7, 0x7e, 0xec, 0x6d, 0x7d, 0xc5, 0xc1, 0xc0,
                        0x37, 0x74, 0x2e, 0x21, 0xe6, 0x1f, 0xff, 0x3d, 0xb7, 0x95,
                        0x6c, 0x2b, 0x65, 0xa5, 0x7c, 0x81, 0x74, 0x21
                }, ""));
                data.writeInt(1);
                remote.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0) {
                    flag = true;
                }
                return flag;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    static final class IdentityConnection implements ServiceConnection {

        boolean bound = false;
        final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);
        long timeoutMillis = 2000L;

        public IdentityConnection() {
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    public static final class IdentityResult {
        final String identifier;
        private final boolean limited;

        IdentityResult(String identifier, boolean limited) {
            this.identifier = identifier;
            this.limited = limited;
        }
    }

    // Decodes an obfuscated string in place using the given key.
    public static String decode(char[] chars, String key) {
        int n = key.length();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] > 255) {
                chars[i] = (char) ((chars[i] ^ (key.charAt(i % n) & 0xff)) & 0xffff);
            } else {
                int k = chars[i];
                k = (((k << 7) | (k >> 1)) & 0xff);
                k = (((k + i) & 0xff) ^ i) & 0xff;
                k += 0xa6;
                k &= 0xff;
                k = (((k << 7) & 0xff) ^ ((k >> 1) & 0xff));
                k &= 0xff;
                k -= 0x5a;
                k &= 0xff;
                k = (((k << 5) & 0xff) | ((k >> 3) & 0xff));
                k &= 0xff;
                chars[i] = (char) ((k ^ (key.charAt(i % n) & 0xff)) & 0xff);
                chars[i] &= 0xffff;
            }
        }
        return new String(chars);
    }

    private static IdentityResult queryIdentity(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(decode(new char[] {}, ""));
        }
        // Only proceeds when the service package is a system app (ApplicationInfo.FLAG_SYSTEM).
        if ((1 & context.getPackageManager().getPackageInfo(decode(new char[] {}, ""), 0).applicationInfo.flags) != 0) {
            IdentityConnection connection = new IdentityConnection();
            Intent intent = new Intent(decode(new char[] {}, ""));
            intent.setPackage(decode(new char[] {}, ""));
            if (!context.bindService(intent, connection, 1)) {
                throw new IOException(decode(new char[] {}, ""));
            }
            try {
                if (connection.bound) {
                    throw new IllegalStateException();
                }
                connection.bound = true;
                IBinder binder = (IBinder) connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                RemoteIdentityProxy remote = new RemoteIdentityProxy(binder);
                return new IdentityResult(remote.getIdentifier(), remote.isTrackingLimited());
            } finally {
                context.unbindService(connection);
            }
        }
        throw new IllegalStateException(decode(new char[] {}, ""));

    }

}
