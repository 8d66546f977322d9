/*
 * Serializable record for one group of videos, holding its name, bucket id and display name,
 * thumbnail path, last-modified text, video count and video list. Fields are public and also have
 * plain accessors, so callers may use either.
 */
package com;

import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable {
	public String name;
	public ArrayList<VideoItem> videos;
	public String bucketId;
	public String bucketDisplayName;
	public String thumbnailPath;
	public String lastModified;
	/**
	 * Starts at zero and is changed only through setCount or direct assignment, not by setVideos.
	 */
	public int count = 0;

	public String getLastModified() {
		return lastModified;
	}

	public ArrayList<VideoItem> getVideos() {
		return videos;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public void setVideos(ArrayList<VideoItem> videos) {
		this.videos = videos;
	}

	public String getBucketDisplayName() {
		return bucketDisplayName;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setBucketDisplayName(String bucketDisplayName) {
		this.bucketDisplayName = bucketDisplayName;
	}

	public String getName() {
		return name;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public void setName(String name) {
		this.name = name;
	}
}
