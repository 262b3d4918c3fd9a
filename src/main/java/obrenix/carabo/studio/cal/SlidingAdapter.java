/*
 * Binds a list of ImageModel entries to zoomable image pages, one page per entry. For each entry
 * it picks one of four image URLs by a shared language index and loads it into a BigImageView.
 * Every bind first resets the page to a loading state. A loader callback then switches the
 * progress bar, the image and the no-internet text as loading starts, finishes, succeeds or fails.
 * After a successful load, a second listener on the inner SubsamplingScaleImageView sets the zoom
 * behaviour once the image is decoded.
 */
package obrenix.carabo.studio.cal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;
import java.util.ArrayList;

public class SlidingAdapter extends RecyclerView.Adapter<SlidingAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ImageModel> imageModelArrayList;
    /**
     * Index 0 to 3 selects which ImageModel getter supplies the URL in onBindViewHolder; any other
     * value matches no branch.
     */
    private int language;


    public SlidingAdapter(Context context, ArrayList<ImageModel> imageModelArrayList, int lang) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        this.language = lang;
    }
    /**
     * Only stores the index, so pages already bound keep their image until they are bound again;
     * the caller has to trigger a rebind for visible pages to reload.
     */
    public void changeLanguage(int lang) {
        this.language = lang;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // Holders are recycled, so each bind first restores the loading state over whatever the
      // previous item left visible.
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.bigImageView.setVisibility(View.GONE);
      String imageUrl = "";
      // Index 0 reads the hindi URL, 1 urdu, 2 guj and 3 hk; for example, language 2 at position 5
      // loads the sixth model's guj URL.
      if(language == 0)
            imageUrl = imageModelArrayList.get(position).getImage_drawable_hindi();
      if (language == 1)
          imageUrl = imageModelArrayList.get(position).getImage_drawable_urdu();
      if (language == 2)
          imageUrl = imageModelArrayList.get(position).getImage_drawable_guj();
      if (language == 3)
          imageUrl = imageModelArrayList.get(position).getImage_drawable_hk();

       holder.bigImageView.setOptimizeDisplay(false);
       // The callback is set on every bind and captures this holder, so its visibility changes act
       // on the views of the page being bound.
       holder.bigImageView.setImageLoaderCallback(new ImageLoader.Callback() {
           @Override
           public void onCacheHit(int imageType, File image) {
           }
           @Override
           public void onCacheMiss(int imageType, File image) {
           }
           @Override
           public void onStart() {
               holder.bigImageView.setVisibility(View.GONE);
               holder.noInternetText.setVisibility(View.GONE);
           }
           @Override
           public void onProgress(int progress) {
           }
           @Override
           public void onFinish() {
               // onSuccess and onFail repeat these visibility changes, so each outcome ends with
               // the spinner hidden and the image view shown.
               holder.progressBar.setVisibility(View.GONE);
               holder.bigImageView.setVisibility(View.VISIBLE);
           }
           @Override
           public void onSuccess(File image) {
               // getSSIV may return null, so the zoom settings below are applied only when the
               // inner view exists.
               final SubsamplingScaleImageView view = holder.bigImageView.getSSIV();
               holder.progressBar.setVisibility(View.GONE);
               holder.bigImageView.setVisibility(View.VISIBLE);
               holder.noInternetText.setVisibility(View.GONE);
               if (view != null) {
                   // In the subsampling library the minimum DPI caps the maximum zoom: the image
                   // can be enlarged until it is shown at 80 pixels per inch.
                   view.setMinimumDpi(80);
                   view.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                       @Override
                       public void onReady() {
                       }
                       @Override
                       public void onImageLoaded() {
                           // Set in onImageLoaded, after the full image is decoded: a double tap
                           // zooms to 250 DPI over 200 ms and keeps the tapped point fixed, and
                           // the double-tap-and-drag quick scale gesture is turned off.
                           view.setDoubleTapZoomDpi(250);
                           view.setDoubleTapZoomDuration(200);
                           view.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_FIXED);
                           view.setQuickScaleEnabled(false);
                       }
                       @Override
                       public void onPreviewLoadError(Exception e) {
                       }

                       @Override
                       public void onImageLoadError(Exception e) {
                       }
                       @Override
                       public void onTileLoadError(Exception e) {
                       }
                       @Override
                       public void onPreviewReleased() {
                       }
                   });
               }
           }
           @Override
           public void onFail(Exception error) {
               // Failure keeps the image view visible and also shows the no-internet text, which
               // onStart and onSuccess hide again.
               holder.progressBar.setVisibility(View.GONE);
               holder.bigImageView.setVisibility(View.VISIBLE);
               holder.noInternetText.setVisibility(View.VISIBLE);
           }
       });
       // The load starts only after the callback is in place, so the callback receives every
       // loading event.
       Uri uri = Uri.parse(imageUrl);
       holder.bigImageView.showImage(uri);


   }
    @Override
    public int getItemCount() {
        // One page per model; the count does not depend on the language.
        return imageModelArrayList.size();
    }


    /**
     * Looks up the three views once per inflated item, so binds reuse them instead of searching
     * the layout each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BigImageView bigImageView;
        public ProgressBar progressBar;
        public TextView noInternetText;

        public ViewHolder(View itemView) {
            super(itemView);
            bigImageView = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progress_bar);
            noInternetText = itemView.findViewById(R.id.no_internet_str);
        }
    }
}
