/*
 * Holds the profile fields for a user update request, including imgStr for the picture, all as
 * text.
 */
package com.zentario.cloudframe.model.param;

public class UpdateUserParam {
	public String mobile;
	public String aboutme;
	public String imgStr;
	public String phone;
	public String email;
	public String fax;
	public String title;
	public String address;
	public String postalcode;
	public String country;
}
