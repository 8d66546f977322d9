package com;

public interface DataLoadCallbacks {

    /**
     * Receives the loaded video data.
     */
    interface LoadCallback {
        void onLoaded(VideoDataStore data);
    }
}
