/*
 * Carries a TollBooth through a Parcel. After the identity int, write emits the RSD and EUR toll
 * arrays as a length followed by the doubles, then import index and import title, then the
 * inherited English and local texts and coordinates. read rebuilds them in that order, using the
 * package-visible no-argument constructor and the setters for the toll fields. writeToParcel and
 * createFromParcel each open a new IdentityCollection, so the same booth met twice in one pass is
 * written once and read back as one shared instance. Both methods must keep the same field order.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class TollBooth$$Parcelable
    implements Parcelable, ParcelWrapper<TollBooth>
{

    private TollBooth tollBooth;


    public TollBooth$$Parcelable(TollBooth tollBooth) {
        this.tollBooth = tollBooth;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(tollBooth, parcel, flags, new IdentityCollection());
    }

    /**
     * An identity other than -1 means this booth was already written in the pass, so only that
     * number is emitted.
     */
    public static void write(TollBooth tollBooth, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(tollBooth);
        if ((identity != (- 1))) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(tollBooth));
            // a length of -1 marks a null array
            if ((tollBooth .getOpenSegmentTollRsd() == null)) {
                parcel .writeInt((- 1));
            } else {
                // Example: {120.0, 250.0} is written as the int 2 and the two doubles. An empty
                // array is written as 0 with nothing after it and reads back empty, not null.
                parcel .writeInt(tollBooth .getOpenSegmentTollRsd().length);
                for (double tollRsd : tollBooth .getOpenSegmentTollRsd()) {
                    parcel .writeDouble(tollRsd);
                }
            }
            // Reads the field itself rather than getOpenSegmentTollEur, so a null EUR array stays
            // null after a round trip instead of turning into zeros.
            if ((tollBooth .openSegmentTollEur == null)) {
                parcel .writeInt((- 1));
            } else {
                parcel .writeInt(tollBooth .openSegmentTollEur.length);
                for (double tollEur : tollBooth .openSegmentTollEur) {
                    parcel .writeDouble(tollEur);
                }
            }
            parcel .writeInt(tollBooth.getImportIndex());
            parcel .writeString(tollBooth.getImportTitle());
            parcel .writeString(tollBooth.descriptionEn);
            parcel .writeString(tollBooth.titleEn);
            parcel .writeString(tollBooth.description);
            parcel .writeString(tollBooth.title);
            parcel .writeDouble(tollBooth.latitude);
            parcel .writeDouble(tollBooth.longitude);
        }
    }

    public TollBooth getParcel() {
        return tollBooth;
    }

    public final static Parcelable.Creator<TollBooth$$Parcelable> CREATOR = new Creator<TollBooth$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public TollBooth$$Parcelable createFromParcel(Parcel parcel) {
            return new TollBooth$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @SuppressWarnings({
            "unchecked"
        })
        public TollBooth$$Parcelable[] newArray(int size) {
            return new TollBooth$$Parcelable[size] ;
        }

    }
    ;

    @SuppressWarnings({
        "unchecked"
    })
    public static TollBooth read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity returns the already rebuilt booth; one that is only reserved means a
        // cycle and throws.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((TollBooth) identityMap .get(identity));
            }
        } else {
            // Reserving before reading any field lets a reference back to this booth be caught as
            // a loop.
            int reservedIdentity = identityMap .reserve();
            TollBooth tollBooth = new TollBooth();
            identityMap .put(reservedIdentity, tollBooth);
            double[] tollRsd;
            int tollRsdLength = parcel .readInt();
            // Any negative length, not just -1, reads back as null, and a length of 0 gives an
            // empty array.
            if ((tollRsdLength < 0)) {
                tollRsd = null;
            } else {
                tollRsd = new double[tollRsdLength] ;
                for (int index = 0; (index < tollRsdLength); index ++) {
                    tollRsd [index] = parcel .readDouble();
                }
            }
            tollBooth .setOpenSegmentTollRsd(tollRsd);
            double[] tollEur;
            int tollEurLength = parcel .readInt();
            if ((tollEurLength < 0)) {
                tollEur = null;
            } else {
                tollEur = new double[tollEurLength] ;
                for (int index = 0; (index < tollEurLength); index ++) {
                    tollEur [index] = parcel .readDouble();
                }
            }
            tollBooth .setOpenSegmentTollEur(tollEur);
            tollBooth .setImportIndex(parcel .readInt());
            // The import title is stored as read, without the lowercasing that the public
            // constructors apply.
            tollBooth .setImportTitle(parcel .readString());
            tollBooth .descriptionEn = parcel .readString();
            tollBooth .titleEn = parcel .readString();
            tollBooth .description = parcel .readString();
            tollBooth .title = parcel .readString();
            tollBooth .latitude = parcel .readDouble();
            tollBooth .longitude = parcel .readDouble();
            identityMap .put(identity, tollBooth);
            return tollBooth;
        }
    }

}
