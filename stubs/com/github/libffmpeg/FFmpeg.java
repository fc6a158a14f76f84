/*
 * Stand-in for the ffmpeg library's entry class: instead of a bundled binary it runs the machine's
 * own ffmpeg program (Debian's package ffmpeg) found on the PATH.
 */
package com.github.libffmpeg;

import android.content.Context;

import com.github.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private boolean running = false;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, "ffmpeg").canExecute()) {
                handler.onSuccess();
                return;
            }
        }
        throw new FFmpegNotSupportedException("no ffmpeg program on the PATH");
    }

    /**
     * Here the command runs on the calling thread and execute returns only after onFinish, unlike
     * the library, whose execute returns at once and calls the handler later from a background
     * task.
     */
    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("an ffmpeg command is already running");
            }
            running = true;
        }
        try {
            handler.onStart();
            StringBuilder output = new StringBuilder();
            int exit = -1;
            if (cmd == null || cmd.length == 0) {
                output.append("empty command");
            } else {
                List<String> args = new ArrayList<>();
                args.add("ffmpeg");
                args.addAll(Arrays.asList(cmd));
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    // No input: ffmpeg's question whether to overwrite a file is answered no.
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        handler.onProgress(line);
                        output.append(line).append('\n');
                    }
                    exit = process.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                }
            }
            if (exit == 0) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        } finally {
            synchronized (this) {
                running = false;
            }
        }
    }
}
