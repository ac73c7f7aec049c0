/*
 * Static accessors that read and write the package-private comment and id of any
 * AStreamItemSource, subclasses included; the gallery image parcel reader sets both fields through
 * them.
 */
package de.galvovio.core.network.model.stream;

public class AStreamItemSource$$PackageHelper {

	public static java.lang.String getComment(AStreamItemSource instance) {
		return instance.comment;
	}

	public static java.lang.String getId(AStreamItemSource instance) {
		return instance.id;
	}

	public static void setComment(AStreamItemSource instance, java.lang.String v) {
		instance.comment = v;
	}

	public static void setId(AStreamItemSource instance, java.lang.String v) {
		instance.id = v;
	}

}
