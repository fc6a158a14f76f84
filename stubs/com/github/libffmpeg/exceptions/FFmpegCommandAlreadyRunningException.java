/*
 * Stand-in for the ffmpeg library's exception: a command was started while another one runs.
 */
package com.github.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
