package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the meuser event.<br>
 * <br>
 * 
 *
 */

public class MeUserBuilder {
	
	/**
	 * All values are plain strings sent unchanged; Age is not parsed as a number.
	 */
	private String Registration_Status;
	private String F_Name;
	private String L_Name;
	private String Age;
	private String Gender;
	private String City;
	private String Address;
	private String Phone_No;
	private String Contact_Info;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MeUserBuilder() {
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies if user has registered or not.
	 * Mandatory field
	 * @param regStatus
	 * @return
	 */
	protected MeUserBuilder setRegStatus(final String regStatus) {
		
		// Setters are protected, so only this package or a subclass can set user details.
		this.Registration_Status = regStatus;
		
		return this;
		
	}

	/**
	 * Specifies user first name.
	 * Mandatory field
	 * @param firstName
	 * @return
	 */
	protected MeUserBuilder setFirstName(final String firstName) {

		this.F_Name = firstName; 

		return this;

	}

	/**
	 * Specifies user last name.
	 * Mandatory field
	 * @param lastName
	 * @return
	 */
	protected MeUserBuilder setLastName(final String lastName) {

		this.L_Name = lastName;

		return this;

	}
	
	/**
	 * Specifies user age.
	 * Mandatory field
	 * @param age
	 * @return
	 */
	protected MeUserBuilder setAge(final String age) {

		this.Age = age;

		return this;

	}

	/**
	 * Specifies user gender.
	 * Mandatory field
	 * @param gender
	 * @return
	 */
	protected MeUserBuilder setGender(final String gender) {

		this.Gender = gender;

		return this;

	}

	/**
	 * Specifies user city.
	 * Mandatory field
	 * @param city
	 * @return
	 */
	protected MeUserBuilder setCity(final String city) {

		this.City = city;

		return this;

	}
	
	/**
	 * Specifies user address.
	 * Mandatory field
	 * @param address
	 * @return
	 */
	protected MeUserBuilder setAddress(final String address) {

		this.Address = address;

		return this;

	}

	/**
	 * Specifies user phone number.
	 * Mandatory field
	 * @param phoneNo
	 * @return
	 */
	protected MeUserBuilder setPhoneNo(final String phoneNo) {

		this.Phone_No = phoneNo;

		return this;

	}

	/**
	 * Specifies user contact info.
	 * Mandatory field
	 * @param contactInfo
	 * @return
	 */
	protected MeUserBuilder setContactInfo(final String contactInfo) {

		this.Contact_Info = contactInfo;

		return this;

	}
	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			// Arguments follow meUser's order: status, first name, last name, age, gender, city,
			// address, phone, contact info, then two fixed flags, false and true. Any field not
			// set is sent as null.
			listener.meUser(Registration_Status, F_Name, L_Name, Age, Gender, City, Address, Phone_No, Contact_Info,false,true);
		}
		
	}
	
	
}
