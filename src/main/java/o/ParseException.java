/*
 * Binder interface for a multi-instance invalidation service, with register returning an int, plus
 * unregister and a broadcast of table names. Stub receives transactions on the service side and
 * dispatches them by code to the abstract methods. Proxy wraps a remote IBinder and writes the
 * same arguments, in the same order, under the matching code. Any change to one side's parcel
 * layout must be mirrored on the other.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParseException extends IInterface {
   void broadcast(int clientId, String[] tables) throws RemoteException;

   void unregister(InvalidationCallback callback, int clientId) throws RemoteException;

   int register(InvalidationCallback callback, String packageName) throws RemoteException;

   public abstract static class Stub extends Binder implements ParseException {
      public Stub() {
         // Registers this object under the descriptor, so a same-process caller can get it
         // directly instead of through a proxy.
         this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         if (code != 1) {
            if (code != 2) {
               if (code != 3) {
                  // This is IBinder.INTERFACE_TRANSACTION, answered with the descriptor and no
                  // interface check.
                  if (code != 1598968902) {
                     return super.onTransact(code, data, reply, flags);
                  } else {
                     reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                     return true;
                  }
               } else {
                  data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                  this.broadcast(data.readInt(), data.createStringArray());
                  return true;
               }
            } else {
               data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
               this.unregister(InvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
               // writeNoException must come before the result, so the caller's readException
               // consumes the status first.
               reply.writeNoException();
               return true;
            }
         } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            int result = this.register(InvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
            reply.writeNoException();
            reply.writeInt(result);
            return true;
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      static final class Proxy implements ParseException {
         /**
          * Fallback that is used only when transact reports failure and this field is non-null.
          */
         private static ParseException defaultImpl;
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public final IBinder asBinder() {
            return this.remote;
         }

         @Override
         public final int register(InvalidationCallback callback, String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
               IBinder binder;
               if (callback != null) {
                  binder = callback.asBinder();
               } else {
                  binder = null;
               }

               data.writeStrongBinder(binder);
               data.writeString(packageName);
               // transact returns false when the remote did not handle the code. Only then, and
               // only with a fallback set, is the call delegated locally.
               if (!this.remote.transact(1, data, reply, 0) && defaultImpl != null) {
                  result = defaultImpl.register(callback, packageName);
                  return result;
               }

               // Rethrows any exception the service reported before the int is read.
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         @Override
         public final void unregister(InvalidationCallback callback, int clientId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
               IBinder binder;
               if (callback != null) {
                  binder = callback.asBinder();
               } else {
                  binder = null;
               }

               data.writeStrongBinder(binder);
               data.writeInt(clientId);
               if (!this.remote.transact(2, data, reply, 0) && defaultImpl != null) {
                  defaultImpl.unregister(callback, clientId);
                  return;
               }

               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public final void broadcast(int clientId, String[] tables) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
               data.writeInt(clientId);
               data.writeStringArray(tables);
               // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply parcel is
               // obtained or read.
               if (!this.remote.transact(3, data, null, 1) && defaultImpl != null) {
                  defaultImpl.broadcast(clientId, tables);
                  return;
               }
            } finally {
               data.recycle();
            }
         }
      }
   }
}
