/*
 * Serializable description of one video file: its path, metadata, folder grouping, thumbnail and
 * selection state. Identity is by path alone, and toString prints every field under its own labels
 * for logging.
 */
package com;

import java.io.Serializable;

public class VideoItem implements Serializable {
	public String path;
	public long dateTaken;
	public String title;
	public int duration;
	public String bucketId;
	public String bucketDisplayName;
	public int folderVideoCount;
	public String thumbnail;
	public String videoId;
	public String size;
	public String formattedDate;
	public String mimeType;
	public int width;
	public int height;
	public String folderPath;
	public String frameAtTime;
	/**
	 * Starts as 1 for each new item until a caller changes it.
	 */
	public int selected = 1;

	public int getSelected() {
		return selected;
	}

	/**
	 * Compares only path strings, so two items with the same path are equal whatever their other
	 * fields; list lookups such as contains or indexOf match by path.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (obj instanceof VideoItem) {
				return (path.equals(((VideoItem) obj).path));
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public VideoItem() {
	}

	@Override
	public String toString() {
		// Labels differ from field names in places, e.g. bucketDisplayName prints as bucket_name
		// and dateTaken as date1.
		return "VideoDetails{" +
				"path='" + path + '\'' +
				", title='" + title + '\'' +
				", duration=" + duration +
				", bucket_name='" + bucketDisplayName + '\'' +
				", bucket_id='" + bucketId + '\'' +
				", No_of_Video=" + folderVideoCount +
				", video_thumnail='" + thumbnail + '\'' +
				", video_id='" + videoId + '\'' +
				", size='" + size + '\'' +
				", date='" + formattedDate + '\'' +
				", date1=" + dateTaken +
				", height=" + height +
				", width=" + width +
				", mime_type='" + mimeType + '\'' +
				", folderpath='" + folderPath + '\'' +
				", frameatTime='" + frameAtTime + '\'' +
				'}';
	}
}
