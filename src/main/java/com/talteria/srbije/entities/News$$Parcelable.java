/*
 * Writes a News into a Parcel as an identity int followed by id, date, title and text, and read
 * rebuilds it in that same order. CREATOR and writeToParcel each begin with an empty
 * IdentityCollection. read and write are static and take the collection, so nested calls can share
 * it. Within one collection, a News written twice is stored once and then only by its identity.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Wraps a News for a Parcel. Each write and create uses a fresh IdentityCollection, so identities
 * only hold within one parcel operation.
 */
public class News$$Parcelable
    implements Parcelable, ParcelWrapper<News>
{

    /**
     * The News this wrapper carries, returned by getParcel and written by writeToParcel.
     */
    private News news;
    public static final Parcelable.Creator<News$$Parcelable> CREATOR = new Parcelable.Creator<News$$Parcelable>() {


        @Override
        public News$$Parcelable createFromParcel(Parcel parcel) {
            // An empty collection makes the first identity new, so the full record is always read
            // first.
            return new News$$Parcelable(News$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public News$$Parcelable[] newArray(int size) {
            return new News$$Parcelable[size] ;
        }

    }
    ;

    public static News read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the earlier instance without reading any fields.
        int identity = parcel .readInt();
        // A known identity means the writer put only the int, so no fields follow and the earlier
        // News is returned.
        if (identityMap .containsKey(identity)) {
            // A reserved identity belongs to a News still being read; returning it would give back
            // one with unset fields.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return (News) identityMap .get(identity);
        }
        // Reserved and stored before any field is read, so a loop back to this object is detected
        // instead of followed.
        int reservedId = identityMap .reserve();
        News news = new News();
        identityMap .put(reservedId, news);
        // Order must match write() exactly.
        news .id = parcel .readInt();
        // The date travels through Java serialization, so a null date is written and read back as
        // null. It is cast to Date because readSerializable returns Serializable.
        news .date = ((Date) parcel .readSerializable());
        news .title = parcel .readString();
        news .text = parcel .readString();
        // Mapped under the parcel's identity once all four fields are set, so later repeats of
        // that int resolve to the finished News.
        identityMap .put(identity, news);
        return news;
    }

    public static void write(News news, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks a News this collection has not written yet.
        int existingId = identityMap .getKey(news);
        if (existingId != -1) {
            parcel .writeInt(existingId);
        } else {
            // The id from put goes first. Then come id, date, title and text, which is exactly the
            // order read uses.
            parcel .writeInt(identityMap .put(news));
            parcel .writeInt(news .id);
            parcel .writeSerializable(news .date);
            parcel .writeString(news .title);
            parcel .writeString(news .text);
        }
    }

    @Override
    public News getParcel() {
        return news;
    }

    public News$$Parcelable(News news) {
        super();
        this.news = news;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every top-level write starts a new collection, so ids restart per parcel.
        write(news, parcel, flags, new IdentityCollection());
    }

}
