/*
 * Holds the ids of the images attached to a photo post, as a string array.
 */
package com.zentario.cloudframe.model;

public class SendPhotoDynamicModel {

	public String[] imgId;
}
