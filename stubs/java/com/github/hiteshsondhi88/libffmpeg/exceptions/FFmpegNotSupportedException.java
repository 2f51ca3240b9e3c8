// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegNotSupportedException. Not the real library.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
