/*
 * Declares the Retrofit calls: the category list, paged video lists for one category or for the
 * home feed, and the endpoints for the view and download counters.
 */
package photo.music.magical.video.maker.callerid.retrofits;

import java.util.List;

import photo.music.magical.video.maker.callerid.models.CategoryVideo;
import photo.music.magical.video.maker.callerid.models.ModelTabData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("api/category/2")
    Call<List<ModelTabData>> gettabData();
    /**
     * The page number goes into the query string, so page 2 of category 7 requests
     * api/theme/1/7?page=2 relative to the Retrofit base URL.
     */
    @GET("api/theme/1/{category_id}")
    Call<CategoryVideo> getpagenation(@Path("category_id") int catid, @Query("page") int page);

    @GET("api/home/1/")
    Call<CategoryVideo> gethomepagenation(@Query("page") int page);

    @GET("api/views/{theme_id}")
    Call<CategoryVideo> ViewIncrease(@Path("theme_id") int theme_id);

    @GET("api/downloads/{theme_id}")
    Call<CategoryVideo> DownloadIncrease(@Path("theme_id") int theme_id);

}
