/*
 * Holds one booking's values as plain strings, filled field by field through setters and read back
 * through getters. Nothing is parsed or checked: a setter stores whatever it is given, null
 * included, and a second call to the same setter replaces the first value.
 */
package com.garrelix.runnutsav.Beans;

/**
 * One booking as read from the checkbooking reply: reference, guest, dates and the first room.
 * Every field is a String and starts as null until its setter runs.
 */
public class GetBookingDetails {

	/**
	 * This field has a setter but no getter, so this class cannot give its value back. The same
	 * holds for currency, number, roomCategoryId, roomTypeId, roomType, rateType, taxIncluded,
	 * roomRent, extraBed, kid and baseTax.
	 */
	private String responseCode;
	private String bookRefNo;
	private String currency;
	private String name;
	private String email;
	private String phone;
	private String identityNo;
	private String type;
	private String checkin;
	private String checkout;
	private String number;
	private String roomCategoryId;
	private String roomCategory;
	private String roomTypeId;
	private String roomType;
	private String rateType;
	private String taxIncluded;
	/**
	 * Amounts are kept as text with no number check, so "4500", "" and "abc" are all stored alike.
	 */
	private String roomRent;
	private String extraBed;
	private String kid;
	private String baseTax;

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * bookRefNo is the only reference field with a getter; the room category is readable by name
	 * only, not by id.
	 */
	public String getBookRefNo() {
		return bookRefNo;
	}

	public void setBookRefNo(String bookRefNo) {
		this.bookRefNo = bookRefNo;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRoomCategoryId(String roomCategoryId) {
		this.roomCategoryId = roomCategoryId;
	}

	public String getRoomCategory() {
		return roomCategory;
	}

	public void setRoomCategory(String roomCategory) {
		this.roomCategory = roomCategory;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setTaxIncluded(String taxIncluded) {
		this.taxIncluded = taxIncluded;
	}

	public void setRoomRent(String roomRent) {
		this.roomRent = roomRent;
	}

	public void setExtraBed(String extraBed) {
		this.extraBed = extraBed;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setBaseTax(String baseTax) {
		this.baseTax = baseTax;
	}
}
