/*
 * Static fields shared process-wide: folder list, count, loading flag.
 */
package com;

import java.util.ArrayList;

public class GlobalState {
	public static ArrayList<Folder> folders = new ArrayList<>();
	public static int count = 0;
	public static boolean loading = false;
}
