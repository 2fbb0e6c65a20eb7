/*
 * Models a feed post as decoded from the server: author, body, counts as text, location as text
 * coordinates, a link, a task or event reference, vote options, attached files and nested
 * comments. Every type here implements Serializable, so a whole post with its nested objects can
 * go through Java serialization.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;
import java.util.List;

/**
 * 动态
 * 
 */
@SuppressWarnings("serial")
public class DynamicModel implements Serializable {
	public String authorId;
	public String authorIdname;
	public List<Comments> comments;
	public String createDate;
	public boolean ispraised;
	public boolean isfavorited;
	public String marknum;
	public String praisenum;
	public String body;
	public String feedType;
	public String targetId;
	public String targetType;
	public String targetIdname;
	public String id;
	public String address;
	public String latitude;
	public String longitude;
	public String taskOrEventName;
	public String taskIdOrEventId;
	public String linkName;
	public String linkValue;
	public String fileId;
	public List<Polls> polls;
	public List<FeedFile> feedFile;
	public boolean photo;
	public String yylength;
	public boolean tpflag;

	/**
	 * A comment on a post; its commentsFile holds a Comments reference back, which Java
	 * serialization writes by reference rather than looping.
	 */
	public static class Comments implements Serializable {
		public String id;
		public String parendId;
		public String authorId;
		public String authorIdname;
		public String createDate;
		public String body;
		public boolean ispraised;
		public boolean photo;
		public String praisenum;
		public String yylength;
		public CommentsFile commentsFile;

		public static class CommentsFile implements Serializable {
			public String contentType;
			public String filename;
			public String fileLength;
			public String fileid;
			public Comments comments;
			public String id;

		}
	}

	/**
	 * One vote option with its index and the users who chose it, all as text.
	 */
	public static class Polls implements Serializable {
		public String option;
		public String optionIndex;
		public String[] optionUsers;
		public String parendId;
	}

	/**
	 * Metadata of a file attached to a post: content type, name, length as text and file id.
	 */
	public static class FeedFile implements Serializable {
		public String contentType;
		public String filename;
		public String fileLength;
		public String fileid;
		public String parendId;
	}


	/**
	 * The nested classes declare no serialVersionUID, so theirs is computed from their structure,
	 * and changing their fields can stop earlier serialized data from loading.
	 */
	private static final long serialVersionUID = 1L;
}
