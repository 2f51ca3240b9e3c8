/*
 * Fetches a category's templates through Retrofit one page at a time and appends each page to the
 * list the two-column grid adapter shares. The paging state works as follows. loading blocks a
 * second request while one is running, page moves forward only after a successful response, and a
 * null nextPageUrl stops further loads. The category id is read from the arguments that
 * newInstance sets, so the fragment must be created through it.
 */
package photo.music.magical.video.maker.callerid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.RetrofitClient;
import app.video.share.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;
import photo.music.magical.video.maker.callerid.models.CategoryVideo;
import photo.music.magical.video.maker.callerid.models.ModelVideoData;
import photo.music.magical.video.maker.callerid.retrofits.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One category tab: its templates page by page. The next page loads when the list is scrolled to
 * its end (or does not fill the screen) while next_page_url is set.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so additions here show after
     * notifyDataSetChanged.
     */
    public List<ModelVideoData> videos = new ArrayList<>();
    /**
     * The last page loaded successfully; 0 before the first one.
     */
    public int page;
    /**
     * Null before the first response and after the last page, and in both cases scrolling loads
     * nothing.
     */
    public String nextPageUrl;
    public boolean loading;

    public static CategoryFragment newInstance(int categoryId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = view.findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new VideoListAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);
        // Also called after a layout with dy = 0, so a first page that does not fill the screen
        // pulls the next one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loading && nextPageUrl != null && !rv.canScrollVertically(1)) {
                    // For example, once page 2 has loaded this asks for page 3; a failed request
                    // leaves page unchanged, so the next scroll asks for the same number again.
                    loadPage(page + 1);
                }
            }
        });
        loadPage(1);
        return view;
    }

    public void loadPage(final int pageNo) {
        loading = true;
        ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
        // The id is read from the arguments at every call, so every page comes from the same
        // category.
        apiInterface.getpagenation(getArguments().getInt("category_id"), pageNo).enqueue(new Callback<CategoryVideo>() {
            @Override
            public void onResponse(Call<CategoryVideo> call, Response<CategoryVideo> response) {
                loading = false;
                if (response.isSuccessful()) {
                    page = pageNo;
                    // Only a successful response moves the paging state forward.
                    nextPageUrl = response.body().getpageurl();
                    videos.addAll(response.body().getinfo());
                    adapter.notifyDataSetChanged();
                }
                // The activity's static loading view is hidden after any response, successful or
                // not; onFailure leaves it showing.
                ParticlesCategoryActivity.statusLoadImage.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CategoryVideo> call, Throwable t) {
                // A failed first page leaves nextPageUrl null, so scrolling does not retry it.
                loading = false;
            }
        });
    }
}
