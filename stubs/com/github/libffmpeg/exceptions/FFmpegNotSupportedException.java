/*
 * Stand-in for the ffmpeg library's exception: ffmpeg can't be loaded on this machine.
 */
package com.github.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
