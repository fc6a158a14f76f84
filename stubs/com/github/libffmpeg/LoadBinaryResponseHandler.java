/*
 * Stand-in for the ffmpeg library's load handler: onSuccess() is called once ffmpeg is loaded,
 * onFailure() when it fails to load.
 */
package com.github.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
