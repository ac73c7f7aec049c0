/*
 * Flattens an ImageFile into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so an instance met twice in one pass is written once and afterwards only by
 * its key. writeToParcel and the CREATOR each start a fresh collection and hand off to the static
 * write and read. Being public and static, those two can be chained from other wrappers with a
 * shared collection. The nested teaser image goes through ImageFile$TeaserImage$$Parcelable with
 * the same collection. read must consume values in exactly the order write produced them, because
 * parcel values are positional.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.network.model.stream.AStreamItemSource$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageFile$$Parcelable
    implements Parcelable, ParcelWrapper<ImageFile>
{

    private ImageFile imageFile;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(imageFile, parcel, flags, new IdentityCollection());
    }

    public static void write(ImageFile file, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet seen in this pass; a known instance is written
        // as its key alone, with none of its fields.
        int identity = identityCollection .getKey(file);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns the key for a new instance, and it is written before the fields so read
            // can tell a full record from a back-reference.
            parcel .writeInt(identityCollection .put(file));
            FileListModelResponse.FileListKeyword[] keywords = file .keywords;
            // A null array is written as length -1 so read restores null rather than an empty
            // array; each keyword is written by enum name, and a null element as a null string.
            if (keywords == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(keywords .length);
                for (FileListModelResponse.FileListKeyword keyword: file .keywords) {
                    parcel .writeString((keyword == null)?null:keyword .name());
                }
            }
            parcel .writeString(file .handle);
            parcel .writeString(file .locale);
            parcel .writeString(file .url);
            ImageFile$TeaserImage$$Parcelable.write(file .teaseImage, parcel, flags, identityCollection);
            // comment and id live in the superclass and are reached through the package helper,
            // after the teaser image and in the order read expects.
            parcel .writeString(AStreamItemSource$$PackageHelper.getComment(file));
            parcel .writeString(AStreamItemSource$$PackageHelper.getId(file));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ImageFile getParcel() {
        return imageFile;
    }

    public ImageFile$$Parcelable(ImageFile file) {
        this.imageFile = file;
    }

    public static final Parcelable.Creator<ImageFile$$Parcelable> CREATOR = new Parcelable.Creator<ImageFile$$Parcelable>() {


        @Override
        public ImageFile$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageFile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ImageFile$$Parcelable[] newArray(int size) {
            return new ImageFile$$Parcelable[size] ;
        }
    }
    ;

    public static ImageFile read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A key that is still only reserved belongs to an object whose read has not finished,
            // which the library treats as an instance loop and refuses.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ImageFile) identityCollection .get(identity));
        }
        // Reserve an id first so that instance loops can be detected while reading
        int nextId = identityCollection .reserve();
        ImageFile file = new ImageFile();
        // The empty instance is registered under the reserved key before its fields are read, so
        // nested reads sharing this collection can find it.
        identityCollection .put(nextId, file);
        int keywordCount = parcel .readInt();
        FileListModelResponse.FileListKeyword[] keywords = null;
        if (keywordCount >= 0) {
            keywords = new FileListModelResponse.FileListKeyword[keywordCount];
            for (int i = 0; (i < keywordCount); i ++) {
                String keywordName = parcel .readString();
                // Enum.valueOf throws IllegalArgumentException for a name that is not a
                // FileListKeyword constant.
                keywords [i] = ((keywordName == null)?null:Enum.valueOf(FileListModelResponse.FileListKeyword.class, keywordName));
            }
        }
        file .keywords = keywords;
        file .handle = parcel .readString();
        file .locale = parcel .readString();
        file .url = parcel .readString();
        file .teaseImage = ImageFile$TeaserImage$$Parcelable.read(parcel, identityCollection);
        AStreamItemSource$$PackageHelper.setComment(file, parcel .readString());
        AStreamItemSource$$PackageHelper.setId(file, parcel .readString());
        // Mapping the key read from the parcel to the finished instance lets later back-references
        // in the same parcel resolve to this object.
        identityCollection .put(identity, file);
        return file;
    }

}
