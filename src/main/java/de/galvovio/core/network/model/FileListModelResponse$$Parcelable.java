/*
 * Converts a FileListModelResponse to and from an Android Parcel for Parceler. The payload array
 * is written as a length followed by one record per payload, produced by the payload wrapper. The
 * static write and read methods pass one IdentityCollection per parcel pass to the nested payload
 * calls. An object met twice in that pass is therefore written once, and after that only as its
 * id. Read must take values in exactly the order write put them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FileListModelResponse$$Parcelable implements Parcelable, ParcelWrapper<FileListModelResponse> {
    /**
     * Holds the instance handed to the constructor, or the freshly rebuilt one when created
     * through CREATOR.
     */
    private FileListModelResponse fileListModelResponse$$0;

    public FileListModelResponse$$Parcelable(FileListModelResponse file) {
        fileListModelResponse$$0 = file;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(fileListModelResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Each object starts with an int. The first time, that int is a new id from the collection.
     * When the same instance reappears, it is the earlier id and nothing else follows. The data
     * array is then written as -1 for null or as its length, e.g. three payloads give 3 followed
     * by three nested payload records.
     */
    public static void write(FileListModelResponse file, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(file);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(file));
        if (file.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(file.data.length);
            for (FileListModelResponse.FileListModelPayload fileListModelPayload : file.data) {
                FileListModelResponse$FileListModelPayload$$Parcelable.write(fileListModelPayload, parcel, i, identityCollection);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FileListModelResponse getParcel() {
        return fileListModelResponse$$0;
    }

    public static final Parcelable.Creator<FileListModelResponse$$Parcelable> CREATOR = new Creator<FileListModelResponse$$Parcelable>() {
        @Override
        public FileListModelResponse$$Parcelable[] newArray(int size) {
            return new FileListModelResponse$$Parcelable[size];
        }

        @Override
        public FileListModelResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new FileListModelResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * Mirrors write. An id already in the collection means the instance was rebuilt earlier in
     * this pass, so that instance is returned and shared references stay shared. If the id is
     * still only reserved, the object is mid-construction and reading stops with an exception. A
     * negative length restores a null array and 0 restores an empty one.
     */
    public static FileListModelResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FileListModelResponse) identityCollection.get(readInt);
        }
        FileListModelResponse.FileListModelPayload[] fileListModelPayloadArr;
        // The new object is registered under a reserved slot before any payload is read, so nested
        // reads find it in the collection.
        int g = identityCollection.reserve();
        FileListModelResponse file = new FileListModelResponse();
        identityCollection.put(g, file);
        int readInt2 = parcel.readInt();
        if (readInt2 < 0) {
            fileListModelPayloadArr = null;
        } else {
            fileListModelPayloadArr = new FileListModelResponse.FileListModelPayload[readInt2];
            for (int i = 0; i < readInt2; i++) {
                fileListModelPayloadArr[i] = FileListModelResponse$FileListModelPayload$$Parcelable.read(parcel, identityCollection);
            }
        }
        file.data = fileListModelPayloadArr;
        // Storing the object under the id read from the parcel lets later back-references to it
        // resolve to this same instance.
        identityCollection.put(readInt, file);
        return file;
    }
}
