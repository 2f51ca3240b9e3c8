// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegExecuteResponseHandler. Not the real library.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    /** One line of ffmpeg's output. */
    void onProgress(String line);

    /** The whole output. */
    void onFailure(String output);

    /** The whole output. */
    void onSuccess(String output);

    void onFinish();
}
