package com.garrelix.runnutsav.util;

/**
 * One booked person: name, gender and category, as entered on the confirm booking screen.
 */
public class person {

	private String name;
	private String gender;
	private String category;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
