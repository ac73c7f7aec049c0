/*
 * Writes a StreamResponse and its array of StreamItemModel entries into an Android Parcel and
 * reads them back, using Parceler's IdentityCollection so that an object already written is stored
 * only as its key. The instance wraps one response to meet the Parcelable contract. The static
 * write and read methods do the actual work, and other parcelables can call them with a shared
 * identity map. Read must take values in exactly the order write puts them: identity key, then
 * array length or -1, then each item.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
* Auto-generated parcelable for StreamResponse.
*/
public class StreamResponse$$Parcelable implements Parcelable, ParcelWrapper<StreamResponse> {

  private StreamResponse streamResponse;

  public StreamResponse$$Parcelable(StreamResponse wrappedResponse) {
    streamResponse = wrappedResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity map, so references are shared only within one
    // parcel operation.
    write(streamResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(StreamResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not seen yet. An object already seen is written as its key
    // alone and its contents are skipped, which also stops recursion on repeated references.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(response));
      StreamItemModel[] data = response.data;
      if (data == null) {
        // -1 marks a null array, which keeps it apart from an empty array written as length 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(data.length);
        StreamItemModel[] items = response.data;
        int length = items.length;
        for (int i = 0; i < length; i++) {
          // Items use the same identity map, so an item that appears twice is written in full only
          // once.
          StreamItemModel$$Parcelable.write(items[i], parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public static final Creator<StreamResponse$$Parcelable> CREATOR = new Creator<StreamResponse$$Parcelable>() {
    @Override
    public StreamResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Android calls this to rebuild the wrapper. Reading with a new identity map mirrors the new
      // map used in writeToParcel.
      return new StreamResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public StreamResponse$$Parcelable[] newArray(int size) {
      return new StreamResponse$$Parcelable[size];
    }
  };

  public static StreamResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map means this response was read earlier from the same parcel, so that
    // instance is returned instead of a new one.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (StreamResponse) identityMap.get(identity);
      }
    } else {
      // The new instance goes into the map before its items are read, and afterwards it is stored
      // again under the key taken from the parcel.
      int reservedKey = identityMap.reserve();
      StreamResponse response = new StreamResponse();
      identityMap.put(reservedKey, response);
      int length = parcel.readInt();
      StreamItemModel[] data;
      // A negative length is the null marker that write puts out.
      if (length < 0) {
        data = null;
      } else {
        data = new StreamItemModel[length];
        for (int index = 0; index < length; index++) {
          StreamItemModel streamItemModel = StreamItemModel$$Parcelable.read(parcel, identityMap);
          data[index] = streamItemModel;
        }
      }
      response.data = data;
      identityMap.put(identity, response);
      return response;
    }
  }

  @Override
  public StreamResponse getParcel() {
    return streamResponse;
  }

}
