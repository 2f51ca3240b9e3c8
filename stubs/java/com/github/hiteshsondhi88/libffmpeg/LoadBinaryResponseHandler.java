// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) LoadBinaryResponseHandler. Not the real library.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }
}
