/*
 * Holds the push-registration request fields: user, organization, channel, group tags and device
 * identifiers, all as text.
 */
package com.zentario.cloudframe.model.param;

public class PushRegisterParam {
	public String ccuserId;
	public String orgId;
	public String channelId;
	public String groupTags;
	public String deviceType;
	public String deviceUserId;
}
