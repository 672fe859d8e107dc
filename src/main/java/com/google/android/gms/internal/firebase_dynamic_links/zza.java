/*
 * Serves as a Binder base that registers itself under the descriptor given to its constructor and
 * routes incoming transactions to the overridable handler a, which returns false here, so a code
 * nobody handles is reported as not handled.
 */
package com.google.android.gms.internal.firebase_dynamic_links;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza extends Binder implements IInterface {
  private static zzc a;
  
  protected zza(String paramString) {
    attachInterface(this, paramString);
  }
  
  protected boolean a(int paramInt, Parcel paramParcel) throws RemoteException {
    return false;
  }
  
  @Override
  public IBinder asBinder() {
    return this;
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
    boolean bool;
    // codes above the last user transaction code are left to the default Binder handling
    if (paramInt1 > 16777215) {
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    } else {
      bool = false;
      // Reads and checks the interface header, throwing SecurityException when the parcel was
      // written for a different descriptor, and leaves the parcel positioned at the arguments that
      // a then reads.
      paramParcel1.enforceInterface(getInterfaceDescriptor());
    } 
    if (bool) {
      return true;
    } 
    return a(paramInt1, paramParcel1);
  }
}
