/*
 * Shared Comparator constants for sorting Folder and VideoItem lists by name, bucket, modification
 * date, size, duration, date taken, MIME type or resolution. Name, title and bucket comparisons
 * are ascending and ignore case. Every other comparator swaps or negates its operands, so the
 * larger, later or alphabetically last value comes first.
 */
package com;

import android.util.Log;

import java.util.Comparator;

public class SortComparators {

	public static Comparator<Folder> BY_NAME = new Comparator<Folder>() {

		@Override
		public int compare(Folder lhs, Folder rhs) {
			return lhs.getName().compareToIgnoreCase(rhs.getName());
		}
	};

	public static Comparator<Folder> BY_LAST_MODIFIED = new Comparator<Folder>() {

		@Override
		public int compare(Folder lhs, Folder rhs) {

			// Parses the stored strings as longs on each comparison, so a non-numeric value throws
			// NumberFormatException; the arguments are swapped so that newer folders come first.
			return Long.compare(Long.parseLong(rhs.getLastModified()), Long
					.parseLong(lhs.getLastModified()));

		}
	};

	public static Comparator<VideoItem> BY_TITLE = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			return lhs.title.compareToIgnoreCase(rhs.title);
		}
	};
	public static Comparator<VideoItem> BY_VIDEO_BUCKET = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			return lhs.bucketDisplayName.compareToIgnoreCase(rhs.bucketDisplayName);
		}
	};
	public static Comparator<VideoItem> BY_SIZE = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			// Numeric parsing puts size "1200" before "900", whereas a descending string
			// comparison would put "900" first.
			return Long.compare(Long.parseLong(rhs.size), Long.parseLong(lhs.size));
		}
	};
	public static Comparator<Folder> BY_FOLDER_BUCKET = new Comparator<Folder>() {

		@Override
		public int compare(Folder lhs, Folder rhs) {
			return lhs.getBucketDisplayName().compareToIgnoreCase(rhs.getBucketDisplayName());
		}
	};
	public static Comparator<VideoItem> BY_DURATION = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			// For lhs 5000 and rhs 3000 this returns -2000, so the longer video sorts first.
			return rhs.duration - lhs.duration;
		}
	};
	public static Comparator<VideoItem> BY_DATE_TAKEN = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			// A later dateTaken sorts first, and equal dates return 0, so a stable sort such as
			// Collections.sort keeps their input order.
			if(lhs.dateTaken > rhs.dateTaken){
				return -1;
			} else if(lhs.dateTaken< rhs.dateTaken){
				return 1;
			} else {
				return 0;
			}
		}
	};
	public static Comparator<VideoItem> BY_MIME_TYPE = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			return rhs.mimeType.compareToIgnoreCase(lhs.mimeType);
		}
	};
    public static Comparator<VideoItem> BY_RESOLUTION = new Comparator<VideoItem>() {

		@Override
		public int compare(VideoItem lhs, VideoItem rhs) {
			Log.e("sortingresolution", String.valueOf((rhs.width*rhs.height-lhs.width*lhs.height)));

			// For lhs 1280x720 and rhs 1920x1080 this returns 2073600 - 921600 = 1152000, which
			// places the larger frame first.
			return rhs.width*rhs.height-lhs.width*lhs.height;
		}
	};
}
