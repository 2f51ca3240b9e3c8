// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegLoadBinaryResponseHandler. Not the real library.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onStart();

    void onFailure();

    void onSuccess();

    void onFinish();
}
