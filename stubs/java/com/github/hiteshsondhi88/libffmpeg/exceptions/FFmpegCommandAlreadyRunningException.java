// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegCommandAlreadyRunningException. Not the real library.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
