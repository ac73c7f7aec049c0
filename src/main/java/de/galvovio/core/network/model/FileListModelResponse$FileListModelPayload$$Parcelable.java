/*
 * Converts a FileListModelPayload to and from a Parcel in this order: an identity id, the keywords
 * array as a length plus one string per keyword, then the handle and url strings. Keywords travel
 * as enum constant names from name(), not as the JSON names from SerializedName, so
 * "SELFIE_FILTER" is written rather than "selfie-filter". CREATOR calls these methods directly,
 * and the response wrapper calls them for each array element with its shared IdentityCollection.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FileListModelResponse$FileListModelPayload$$Parcelable implements Parcelable, ParcelWrapper<FileListModelResponse.FileListModelPayload> {
    private FileListModelResponse.FileListModelPayload fileListModelPayload$$0;

    public FileListModelResponse$FileListModelPayload$$Parcelable(FileListModelResponse.FileListModelPayload fileListPayload) {
        fileListModelPayload$$0 = fileListPayload;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(fileListModelPayload$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A payload already written in this pass is written as its id alone, and none of its fields
     * follow.
     */
    public static void write(FileListModelResponse.FileListModelPayload fileListModelPayload, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(fileListModelPayload);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(fileListModelPayload));
        // Here length serves as the loop index over the keywords, while length2 holds the element
        // count.
        int length = 0;
        // A null keywords array is marked with -1 so read can restore null rather than an empty
        // array. A non-null array writes its size first, e.g. two keywords give 2 and then two
        // strings.
        if (fileListModelPayload.keywords == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(fileListModelPayload.keywords.length);
            FileListModelResponse.FileListKeyword[] fileListKeywordArr = fileListModelPayload.keywords;
            int length2 = fileListKeywordArr.length;
            while (length < length2) {
                FileListModelResponse.FileListKeyword fileListKeyword = fileListKeywordArr[length];
                // A null element is written as a null string and comes back as a null element on
                // read.
                parcel.writeString(fileListKeyword == null ? null : fileListKeyword.name());
                length++;
            }
        }
        parcel.writeString(fileListModelPayload.handle);
        parcel.writeString(fileListModelPayload.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FileListModelResponse.FileListModelPayload getParcel() {
        return fileListModelPayload$$0;
    }

    public static final Parcelable.Creator<FileListModelResponse$FileListModelPayload$$Parcelable> CREATOR = new Creator<FileListModelResponse$FileListModelPayload$$Parcelable>() {
        @Override
        public FileListModelResponse$FileListModelPayload$$Parcelable[] newArray(int size) {
            return new FileListModelResponse$FileListModelPayload$$Parcelable[size];
        }

        @Override
        public FileListModelResponse$FileListModelPayload$$Parcelable createFromParcel(Parcel parcel) {
            return new FileListModelResponse$FileListModelPayload$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * Reads in write's order: id, keyword count, keyword names, handle, url. A repeated id returns
     * the instance already built. An id that is still only reserved aborts with an exception as an
     * instance loop.
     */
    public static FileListModelResponse.FileListModelPayload read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FileListModelResponse.FileListModelPayload) identityCollection.get(readInt);
        }
        int g = identityCollection.reserve();
        FileListModelResponse.FileListModelPayload fileListModelPayload = new FileListModelResponse.FileListModelPayload();
        identityCollection.put(g, fileListModelPayload);
        FileListModelResponse.FileListKeyword[] fileListKeywordArr;
        int readInt2 = parcel.readInt();
        // A negative count gives null, matching the -1 written for a null array; a count of 0
        // gives an empty array.
        if (readInt2 < 0) {
            fileListKeywordArr = null;
        } else {
            fileListKeywordArr = new FileListModelResponse.FileListKeyword[readInt2];
            for (int i = 0; i < readInt2; i++) {
                String readString = parcel.readString();
                // Enum.valueOf needs the exact constant name, and a string that matches no
                // constant throws IllegalArgumentException.
                fileListKeywordArr[i] = readString == null ? null : Enum.valueOf(FileListModelResponse.FileListKeyword.class, readString);
            }
        }
        fileListModelPayload.keywords = fileListKeywordArr;
        fileListModelPayload.handle = parcel.readString();
        fileListModelPayload.url = parcel.readString();
        // Storing the payload under the parcel's id lets later back-references to it resolve to
        // this object.
        identityCollection.put(readInt, fileListModelPayload);
        return fileListModelPayload;
    }
}
