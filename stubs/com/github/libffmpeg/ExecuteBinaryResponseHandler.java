/*
 * Stand-in for the ffmpeg library's command handler: onStart() before the command runs,
 * onProgress(String) for each line that ffmpeg prints, onSuccess(String) or onFailure(String) with
 * the whole output, and onFinish() at the end.
 */
package com.github.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
