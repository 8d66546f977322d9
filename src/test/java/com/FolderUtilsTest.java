/*
 * Tests that FolderUtils groups videos into a map keyed by folder name, keeping their input order,
 * and finds the VSMP folder only once one exists.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class FolderUtilsTest {

    private static VideoItem video(String folder, String path) {
        VideoItem video = new VideoItem();
        video.bucketDisplayName = folder;
        video.path = path;
        return video;
    }

    @Test
    public void videosAreGroupedUnderTheirFoldersNameAndVsmpIsFoundOnlyWhenThere() {
        HashMap<String, List<VideoItem>> folders = new HashMap<>();
        VideoItem a = video("Movies", "/m/a.mp4");
        VideoItem b = video("Camera", "/c/b.mp4");
        VideoItem c = video("Movies", "/m/c.mp4");
        FolderUtils.groupByFolder(Arrays.asList(a, b, c), folders);
        assertEquals(Arrays.asList(a, c), folders.get("Movies"));
        assertEquals(Arrays.asList(b), folders.get("Camera"));
        // With no VSMP entry, the lookup gives an empty list, not null.
        assertTrue(FolderUtils.findVsmpFolder(folders).isEmpty());

        VideoItem vsmp = video("VSMP", "/v/d.mp4");
        // The filled map is reused. The second call only has to add the VSMP entry for the lookup
        // to find it.
        FolderUtils.groupByFolder(Arrays.asList(vsmp), folders);
        assertEquals(Arrays.asList(vsmp), FolderUtils.findVsmpFolder(folders));
    }
}
