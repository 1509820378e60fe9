/*
 * Writes a WifiPoint into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an object already written in the same pass is sent again only as its integer id.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read methods. Those two must handle the fields in the same order: id, numberOfUsers, speed,
 * four strings, then latitude and longitude.
 */
package com.talteria.srbije.entities;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiPoint$$Parcelable implements Parcelable, ParcelWrapper<WifiPoint> {
	private WifiPoint wifiPoint;

	@Override
	public WifiPoint getParcel() {
		return wifiPoint;
	}

	public WifiPoint$$Parcelable(WifiPoint dep) {
		wifiPoint = dep;
	}

	public static void write( WifiPoint obj, Parcel parcel,
			int flags, IdentityCollection identityMap )
	{
		// getKey gives -1 when the object has not been written yet in this pass; otherwise only
		// its earlier id goes out, so shared references stay shared.
		int id = identityMap.getKey( obj );
		if( id != -1 )
		{
			parcel.writeInt( id );
		}
		else
		{
			// The id goes before the fields so that read can tell a back-reference from a full
			// record.
			int objID = identityMap.put( obj );
			parcel.writeInt( objID );
			parcel.writeInt( obj.numberOfUsers );
			parcel.writeInt( obj.speed );
			parcel.writeString(obj.descriptionEn);
			parcel.writeString(obj.titleEn);
			parcel.writeString(obj.description);
			parcel.writeString(obj.title);
			parcel.writeDouble(obj.latitude);
			parcel.writeDouble(obj.longitude);
		}
	}

	public static WifiPoint read( Parcel parcel, IdentityCollection identityMap )
	{
		int id = parcel.readInt();

		// A known id means the stream repeats an object read earlier; a reserved but unfilled id
		// would mean a construction loop.
		if( identityMap.containsKey( id ) )
		{
			if( identityMap.isReserved( id ) )
			{
				throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
			}
			return ((WifiPoint)identityMap.get( id ));
		}
		else
		{
			// The empty instance is registered before its fields are read, so a nested
			// back-reference finds it instead of a reserved slot.
			int objID = identityMap.reserve();
			WifiPoint result = new WifiPoint();
			identityMap.put( objID, result );
			// Reads mirror write's order; swapping two same-typed lines would silently move
			// values, for example speed into numberOfUsers.
			result.numberOfUsers = parcel.readInt();
			result.speed = parcel.readInt();
			result.descriptionEn = parcel.readString();
			result.titleEn = parcel.readString();
			result.description = parcel.readString();
			result.title = parcel.readString();
			result.latitude = parcel.readDouble();
			result.longitude = parcel.readDouble();
			identityMap.put( id, result );
			return( result );
		}
	}

	public static final Creator<WifiPoint$$Parcelable> CREATOR = new Creator<WifiPoint$$Parcelable>()
	{
		@Override
		public WifiPoint$$Parcelable createFromParcel( Parcel parcel )
		{
			return new WifiPoint$$Parcelable(
					WifiPoint$$Parcelable.read( parcel, new IdentityCollection() ) );
		}

		@Override
		public WifiPoint$$Parcelable[] newArray(
				int size )
		{
			return new WifiPoint$$Parcelable[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		WifiPoint$$Parcelable.write( this.wifiPoint, dest, flags, new IdentityCollection() );
	}
}
