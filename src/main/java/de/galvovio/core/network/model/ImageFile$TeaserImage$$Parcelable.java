/*
 * Writes an ImageFile.TeaserImage to an Android Parcel and reads it back, either on its own
 * through writeToParcel and the CREATOR or nested inside an ImageFile record through the static
 * write and read. An IdentityCollection keyed per pass lets an image already written be emitted as
 * its key only. The record is a key followed by width, url and height, and read takes them in that
 * same order.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageFile$TeaserImage$$Parcelable
    implements Parcelable, ParcelWrapper<ImageFile.TeaserImage>
{

    private ImageFile.TeaserImage teaserImage;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(teaserImage, parcel, flags, new IdentityCollection());
    }

    public static void write(ImageFile.TeaserImage image, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the image is new to this pass; otherwise only its existing key is written.
        int identity = identityCollection .getKey(image);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(image));
            // Ints and strings are positional in a Parcel, so reordering these three calls without
            // changing read would put the url into width or height.
            parcel .writeInt(image .width);
            parcel .writeString(image .url);
            parcel .writeInt(image .height);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ImageFile.TeaserImage getParcel() {
        return teaserImage;
    }

    public ImageFile$TeaserImage$$Parcelable(ImageFile.TeaserImage image) {
        this.teaserImage = image;
    }

    public static final Parcelable.Creator<ImageFile$TeaserImage$$Parcelable> CREATOR = new Parcelable.Creator<ImageFile$TeaserImage$$Parcelable>() {


        @Override
        public ImageFile$TeaserImage$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageFile$TeaserImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ImageFile$TeaserImage$$Parcelable[] newArray(int size) {
            return new ImageFile$TeaserImage$$Parcelable[size] ;
        }
    }
    ;

    public static ImageFile.TeaserImage read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        // A known key returns the instance already built earlier in this parcel, unless it is
        // still reserved, which signals a loop.
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ImageFile.TeaserImage) identityCollection .get(identity));
        }
        // Reserve an id first so that instance loops can be detected while reading
        int nextId = identityCollection .reserve();
        ImageFile.TeaserImage image = new ImageFile.TeaserImage();
        // Registering the empty image under the reserved key comes before reading its fields.
        identityCollection .put(nextId, image);
        image .width = parcel .readInt();
        image .url = parcel .readString();
        image .height = parcel .readInt();
        // The identity read from the parcel is bound to the finished image so later references in
        // this parcel return the same object.
        identityCollection .put(identity, image);
        return image;
    }

}
