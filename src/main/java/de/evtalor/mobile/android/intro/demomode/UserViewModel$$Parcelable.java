/*
 * Converts a UserViewModel to and from an Android Parcel so it can travel in a Bundle. Each
 * instance is written once: the first time, its identity key goes out followed by its five fields;
 * later times, only the key. read returns the same instance when a key repeats. The field order in
 * write and read must stay identical, since the parcel carries no field names.
 */
package de.evtalor.mobile.android.intro.demomode;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserViewModel$$Parcelable implements Parcelable, ParcelWrapper<UserViewModel> {

  private UserViewModel userViewModel;

  public UserViewModel$$Parcelable(UserViewModel model) {
    userViewModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userViewModel, parcel, flags, new IdentityCollection());
  }

  public static void write(UserViewModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // Look up whether this instance was already written
    int identity = identityMap.getKey(model);
    // A key of -1 means the instance is not in the map yet, so it is registered and written in
    // full.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(model);
      parcel.writeInt(identity);
      parcel.writeString(model.mEmail);
      // The boolean is written as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(model.mVisitor ? 1 : 0);
      parcel.writeString(model.mName);
      parcel.writeString(model.mImagePath);
      parcel.writeString(model.mPassword);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UserViewModel getParcel() {
    return userViewModel;
  }

  public static final Parcelable.Creator<UserViewModel$$Parcelable> CREATOR = new Creator<UserViewModel$$Parcelable>() {
    @Override
    public UserViewModel$$Parcelable[] newArray(int size) {
      return new UserViewModel$$Parcelable[size];
    }

    @Override
    public UserViewModel$$Parcelable createFromParcel(Parcel parcel) {
      return new UserViewModel$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static UserViewModel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved slot means the instance is still being built
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap.get(identity);
    } else {
      // The slot is reserved before the fields are read so that a nested reference back to this
      // key can be detected. The model then replaces the reservation and is stored under the key
      // read from the parcel.
      int reservation = identityMap.reserve();
      UserViewModel model = new UserViewModel();
      identityMap.put(reservation, model);
      model.mEmail = parcel.readString();
      model.mVisitor = parcel.readInt()==1;
      model.mName = parcel.readString();
      model.mImagePath = parcel.readString();
      model.mPassword = parcel.readString();
      identityMap.put(identity, model);
      return model;
    }
  }
}
