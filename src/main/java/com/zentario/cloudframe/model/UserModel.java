/*
 * Holds the logged-in user's profile as returned by the server. It has ids for the user, role,
 * profile, organization and manager, contact and display settings, and two boolean flags.
 */
package com.zentario.cloudframe.model;

public class UserModel {
	public String roleId;
	public String mobilePhone;
	public String email;
	public String userId;
	public String profileId;
	public String orgName;
	public String lang;
	public String phone;
	public String loginName;
	public String showColleague;
	public String orgId;
	public String userName;
	public String department;
	public String managerId;
	public String appMainPage;
	public String profileName;
	public boolean isUsingGotpFlag;
	public String version;
	public boolean isBoundMfa;
	public String roleName;
}
