package app.network;

import android.os.Handler;
import android.os.Looper;

import photo.music.magical.video.maker.callerid.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the template API: base address from the base_url setting, Gson for the models.
 * Built when the class is first used, which is after App.onCreate.
 */
public class RetrofitClient {
    // Answers come back on the main thread (what Retrofit does by itself on a device).
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(SplashActivity.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();

    public static Retrofit getClient() {
        return retrofit;
    }
}
