/*
 * Holds app update details: the version, download url, description and name, all as text.
 */
package com.zentario.cloudframe.model;

public class UpdateModel {
	public String version;
	public String url;
	public String description;
	public String name;
}
