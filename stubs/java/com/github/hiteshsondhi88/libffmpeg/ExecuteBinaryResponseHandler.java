// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) ExecuteBinaryResponseHandler. Not the real library.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler implements FFmpegExecuteResponseHandler {
    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onFailure(String output) {
    }

    public void onSuccess(String output) {
    }

    public void onFinish() {
    }
}
