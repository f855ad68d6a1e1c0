/*
 * Converts an AccidentMobileRequest to and from an Android Parcel, reading and writing its private
 * fields by name through Parceler's InjectionUtil. write puts an identity id first and then every
 * field in a fixed order, and read consumes the same sequence in the same order, so the two must
 * change together. An IdentityCollection passed through both calls gives each instance an id. An
 * instance already seen is written as its id alone and read back as the same object. The vehicle
 * list is handled by MobileRequestVehicle$$Parcelable using that same collection. writeToParcel
 * and CREATOR each start with a fresh collection.
 */
package international.softec.saaed.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;
import unnamed.RequestStatusType;

/**
 * Parcel implementations for {@link AccidentMobileRequest}
 * allowing it to be parceled.
 */
@SuppressWarnings({"NullableProblems", "ConstantConditions", "SuspiciousMethodCalls"})
public class AccidentMobileRequest$$Parcelable implements Parcelable, ParcelWrapper<AccidentMobileRequest>
{

	// The wrapped request, either the one passed to the constructor or the one rebuilt by CREATOR;
	// getParcel hands it back.
	private AccidentMobileRequest accidentMobileRequest;

	public AccidentMobileRequest$$Parcelable(AccidentMobileRequest accidentMobileRequest)
	{
		this.accidentMobileRequest = accidentMobileRequest;
	}
	@Override
	public AccidentMobileRequest getParcel()
	{
		return accidentMobileRequest;
	}

	// Android calls this to rebuild the wrapper. A new IdentityCollection per call means ids from
	// one parcel never match objects from another.
	public static final Creator<AccidentMobileRequest$$Parcelable> CREATOR = new Creator<AccidentMobileRequest$$Parcelable>()
	{
		@Override
		public AccidentMobileRequest$$Parcelable createFromParcel(Parcel parcel)
		{
			return new AccidentMobileRequest$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public AccidentMobileRequest$$Parcelable[] newArray(int size)
		{
			return new AccidentMobileRequest$$Parcelable[size];
		}
	};

	// Rebuilds one request from the parcel's current position. The leading int is the id that
	// write assigned. If that id is already in objectMap, the existing instance is returned, or an
	// exception is thrown if the id is still only reserved. Otherwise a slot is reserved and the
	// new instance is placed in it before any field is read.
	public static AccidentMobileRequest read(Parcel parcel, IdentityCollection objectMap)
	{
		int id = parcel.readInt();
		if (objectMap.containsKey(id))
		{
			if (objectMap.isReserved(id) == true)
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (AccidentMobileRequest)objectMap.get(id);
		}
		int reservation = objectMap.reserve();
		// The no-argument constructor sets defaults, but every field, including the vehicle list
		// and the status, is then overwritten from the parcel.
		AccidentMobileRequest accidentMobileRequest = new AccidentMobileRequest();
		objectMap.put(reservation, accidentMobileRequest);
		// Booleans travel as ints; only 1 reads as true, and any other value reads as false.
		boolean fieldIsFaultyAdded_1 = parcel.readInt() == 1;
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "isFaultyAdded"
				, fieldIsFaultyAdded_1);
		String fieldDescription_2 = parcel.readString();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "Description"
				, fieldDescription_2);
		int fieldIncidentTypeID_3 = parcel.readInt();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "IncidentTypeID"
				, fieldIncidentTypeID_3);
		double fieldLatitude_4 = parcel.readDouble();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "Latitude"
				, fieldLatitude_4);
		boolean fieldIsSecondary_5 = parcel.readInt() == 1;
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "isSecondary"
				, fieldIsSecondary_5);
		int fieldChannelId_6 = parcel.readInt();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "ChannelId"
				, fieldChannelId_6);
		double fieldLongitude_7 = parcel.readDouble();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "Longitude"
				, fieldLongitude_7);
		long fieldRequestNumber_8 = parcel.readLong();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "RequestNumber"
				, fieldRequestNumber_8);
		java.util.List<MobileRequestVehicle> fieldMobileRequestVehicles_9;
		// This is the count written by write: -1 for a null list, otherwise the number of
		// vehicles, so 2 means two vehicle records follow.
		int flag_fieldMobileRequestVehicles_9 = parcel.readInt();
		if (flag_fieldMobileRequestVehicles_9 < 0)
		{
			fieldMobileRequestVehicles_9 = null;
		}
		else
		{
			fieldMobileRequestVehicles_9 = new java.util.ArrayList<MobileRequestVehicle>(flag_fieldMobileRequestVehicles_9);
			for (int i = 0; i < flag_fieldMobileRequestVehicles_9; i++)
			{
				// Passes the same objectMap, so a vehicle that appears more than once comes back
				// as one shared instance.
				fieldMobileRequestVehicles_9.add(MobileRequestVehicle$$Parcelable.read(parcel, objectMap));
			}
		}

		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "MobileRequestVehicles"
				, fieldMobileRequestVehicles_9);
		boolean fieldIsClosed_10 = parcel.readInt() == 1;
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "isClosed"
				, fieldIsClosed_10);
		String fieldPhoneNumber_11 = parcel.readString();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "PhoneNumber"
				, fieldPhoneNumber_11);
		String fieldDeviceCode_12 = parcel.readString();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "DeviceCode"
				, fieldDeviceCode_12);
		int fieldLastVehicleSerial_13 = parcel.readInt();
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "lastVehicleSerial"
				, fieldLastVehicleSerial_13);
		boolean fieldIsUpdate_14 = parcel.readInt() == 1;
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "isUpdate"
				, fieldIsUpdate_14);
		// The enum travels as its constant name and null stays null. A name with no matching
		// RequestStatusType constant makes Enum.valueOf throw IllegalArgumentException.
		String parcelledStringCmp_fieldRequestStatus_15 = parcel.readString();
		RequestStatusType fieldRequestStatus_15 = parcelledStringCmp_fieldRequestStatus_15 == null?null:Enum.valueOf(RequestStatusType.class, parcelledStringCmp_fieldRequestStatus_15);
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "requestStatus"
				, fieldRequestStatus_15);
		boolean fieldIsShared_16 = parcel.readInt() == 1;
		InjectionUtil.setField(AccidentMobileRequest.class
				, accidentMobileRequest
				, "isShared"
				, fieldIsShared_16);
		// Also records the instance under the id read from the parcel, so later references to that
		// id resolve to it.
		objectMap.put(id, accidentMobileRequest);
		return accidentMobileRequest;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		write(accidentMobileRequest, parcel, flags, new IdentityCollection());
	}

	// getKey returns -1 for an instance not yet in objectMap. A known instance is written as its
	// id alone, which read then resolves to the earlier object.
	public static void write(final AccidentMobileRequest accidentMobileRequest, final Parcel parcel, final int flags, final IdentityCollection objectMap)
	{
		int id = objectMap.getKey(accidentMobileRequest);
		if (id != -1)
		{
			parcel.writeInt(id);
		}
		else
		{
			// put assigns the new id that read sees first; the fields then follow in exactly the
			// order read consumes them.
			parcel.writeInt(objectMap.put(accidentMobileRequest));
			parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentMobileRequest.class, accidentMobileRequest, "isFaultyAdded") ? 1 : 0);
			parcel.writeString(InjectionUtil.getField(String.class, AccidentMobileRequest.class, accidentMobileRequest, "Description"));
			parcel.writeInt(InjectionUtil.getField(int.class, AccidentMobileRequest.class, accidentMobileRequest, "IncidentTypeID"));
			parcel.writeDouble(InjectionUtil.getField(double.class, AccidentMobileRequest.class, accidentMobileRequest, "Latitude"));
			parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentMobileRequest.class, accidentMobileRequest, "isSecondary") ? 1 : 0);
			parcel.writeInt(InjectionUtil.getField(int.class, AccidentMobileRequest.class, accidentMobileRequest, "ChannelId"));
			parcel.writeDouble(InjectionUtil.getField(double.class, AccidentMobileRequest.class, accidentMobileRequest, "Longitude"));
			parcel.writeLong(InjectionUtil.getField(long.class, AccidentMobileRequest.class, accidentMobileRequest, "RequestNumber"));
			// The list is fetched by reflection each time it is used. Null is encoded as -1 so
			// that read restores null rather than an empty list.
			if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestVehicle>>(), AccidentMobileRequest.class, accidentMobileRequest, "MobileRequestVehicles") == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestVehicle>>(), AccidentMobileRequest.class, accidentMobileRequest, "MobileRequestVehicles").size());
				for (MobileRequestVehicle mobilerequestvehicles_ParcelableHandler_Item : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MobileRequestVehicle>>(), AccidentMobileRequest.class, accidentMobileRequest, "MobileRequestVehicles"))
				{
					MobileRequestVehicle$$Parcelable.write(mobilerequestvehicles_ParcelableHandler_Item, parcel, flags, objectMap);
				}
			}
			parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentMobileRequest.class, accidentMobileRequest, "isClosed") ? 1 : 0);
			parcel.writeString(InjectionUtil.getField(String.class, AccidentMobileRequest.class, accidentMobileRequest, "PhoneNumber"));
			parcel.writeString(InjectionUtil.getField(String.class, AccidentMobileRequest.class, accidentMobileRequest, "DeviceCode"));
			parcel.writeInt(InjectionUtil.getField(int.class, AccidentMobileRequest.class, accidentMobileRequest, "lastVehicleSerial"));
			parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentMobileRequest.class, accidentMobileRequest, "isUpdate") ? 1 : 0);

			RequestStatusType parcelledStringCmp_fieldRequestStatus_15 = InjectionUtil.getField(RequestStatusType.class, AccidentMobileRequest.class, accidentMobileRequest, "requestStatus");
			// Writes name() rather than the ordinal, so the value depends on the constant names,
			// not on their order in RequestStatusType.
			parcel.writeString(parcelledStringCmp_fieldRequestStatus_15 == null? null:parcelledStringCmp_fieldRequestStatus_15.name());
			parcel.writeInt(InjectionUtil.getField(boolean.class, AccidentMobileRequest.class, accidentMobileRequest, "isShared") ? 1 : 0);
		}
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

}
