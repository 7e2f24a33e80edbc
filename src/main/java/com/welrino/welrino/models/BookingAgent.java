/*
 * Holds a booking agent's contact details, its BookingSourceType and an id. The object is passed
 * through a Parcel in a fixed field order, with the enum sent as its ordinal.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.data.BookingSourceType;

public class BookingAgent implements Parcelable {
	public String name;
	public String phone;
	public String mail;
	public String address;
	public String website;
	public String emergency_phone;
	public String emergency_mail;
	public BookingSourceType type;
	public String unique_id;

	public BookingAgent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeString(this.mail);
		dest.writeString(this.address);
		dest.writeString(this.website);
		dest.writeString(this.emergency_phone);
		dest.writeString(this.emergency_mail);
		// Sends the enum as its ordinal, with -1 for null, so the reader must see the same
		// BookingSourceType constant order as the writer.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeString(this.unique_id);
	}

	public static final Creator<BookingAgent> CREATOR = new Creator<BookingAgent>() {
		public BookingAgent createFromParcel(Parcel source) {
			return new BookingAgent(source);
		}

		public BookingAgent[] newArray(int size) {
			return new BookingAgent[size];
		}
	};

	protected BookingAgent(Parcel in) {
		this.name = in.readString();
		this.phone = in.readString();
		this.mail = in.readString();
		this.address = in.readString();
		this.website = in.readString();
		this.emergency_phone = in.readString();
		this.emergency_mail = in.readString();
		int tmpType = in.readInt();
		// Turns the ordinal back into a constant through values() and restores null for -1.
		this.type = tmpType == -1 ? null : BookingSourceType.values()[tmpType];
		this.unique_id = in.readString();
	}
}
