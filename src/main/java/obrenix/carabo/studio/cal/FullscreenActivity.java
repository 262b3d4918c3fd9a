/*
 * Shows twelve monthly calendar images in a swipeable ViewPager2 whose page stays in step with a
 * month spinner. onCreate wires the views and prefetches one image. It shows the option dialog
 * when fresh_knob is not 1, or a notification dialog when launched with extras, and picks one of
 * two ad networks before calling getImageFromAPI for the current month. That method reads the
 * image index JSON from a cached file or downloads it. checkConnection then probes one image to
 * choose between two URL sets, and getImageDataFromPojo builds the pages and adapter. The
 * preferences file local_preference carries language, fresh_knob, from_bunny and ad_opening across
 * launches.
 */
package obrenix.carabo.studio.cal;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import obrenix.carabo.studio.cal.data.ImageData;
import obrenix.carabo.studio.cal.data.ImagesPojo;
import obrenix.carabo.studio.cal.network.APIClient;
import obrenix.carabo.studio.cal.network.APIInterface;
import obrenix.carabo.studio.cal.network.Downloader;
import obrenix.carabo.studio.cal.notifications.NotificationDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullscreenActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener {
    private static int NUM_PAGES;
    public static final String local_preference = "local_preference";
    private ViewPager2 mPager;
    private SlidingAdapter mPagerAdapter;
    private ArrayList<ImageModel> imageModelArrayList;
    /**
     * Static month index written by the spinner handler and by both list builders. The last writer
     * wins.
     */
    private static int currentPage = 0;
    Spinner spinner;
    private ImageView noInternet;
    private ProgressBar progressBar;
    APIInterface apiInterface;
    CustomArrayAdapter customArrayAdapter;
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Language index handed to SlidingAdapter. onCreate reads it with default 1 only when
     * fresh_knob is 1, doRefresh reads it with default 0, and otherwise it stays 0.
     */
    int language = 0;
    private com.google.android.gms.ads.AdView mAdView;
    private LinearLayout fbAdView;
    private AdView adView;

    public SharedPreferences sharedpreferences;

    /**
     * The four per-language URL lists are replaced wholesale by the list builders. populateList
     * needs each of them to hold at least twelve entries.
     */
    List<String> uImageList = new ArrayList<>();

    List<String> hImageList = new ArrayList<>();

    List<String> gImageList = new ArrayList<>();

    List<String> hkImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_fullscreen);
        // Both the permission request and the token fetch finish asynchronously, so onCreate
        // continues without waiting for them.
        askNotificationPermission();
        getFCMToken();
        // The image viewer must be initialized before the prefetch below and before any page loads
        // an image.
        BigImageViewer.initialize(GlideImageLoader.with(this));
        spinner = findViewById(R.id.spinner);
        mPager = findViewById(R.id.pager);
        noInternet = findViewById(R.id.no_internet);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        apiInterface = APIClient.bunnyInterface().create(APIInterface.class);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so in March month is 2. It indexes the spinner rows, the
        // default image list and the pager pages directly.
        int month = calendar.get(Calendar.MONTH);
        // The string array must hold twelve month names in calendar order for the spinner index to
        // match the page index.
        String[] monthNames = getResources().getStringArray(R.array.planets_array);
        ArrayList<String> monthNameList = new ArrayList<>(Arrays.asList(monthNames));
        customArrayAdapter = new CustomArrayAdapter(this, R.layout.custom_spinner_layout, monthNameList);
        spinner.setAdapter(customArrayAdapter);
        spinner.setOnItemSelectedListener(this);
        // The selection can reach onItemSelected before any adapter is attached.
        // getImageDataFromPojo sets the page again itself once the pages exist.
        spinner.setSelection(month);

        sharedpreferences = getSharedPreferences(local_preference,
                Context.MODE_PRIVATE);

        // The last stored host choice decides which default URL set is prefetched. It is false
        // until checkConnection stores otherwise.
        boolean preFetchFromBunny = sharedpreferences.getBoolean("from_bunny", false);

        // When fresh_knob equals 1, the saved language's image is prefetched. Otherwise the
        // language 0 image is prefetched and the option dialog is shown, which cannot be dismissed
        // by Back or an outside touch.
        if (sharedpreferences.getInt("fresh_knob", 0) == 1) {
            language = sharedpreferences.getInt("language", 1);
            List<String> defaultImages = new ImageData().getListForLanguage(language, preFetchFromBunny);
            BigImageViewer.prefetch(Uri.parse(defaultImages.get(month)));
        } else {
            List<String> defaultImages = new ImageData().getListForLanguage(0, preFetchFromBunny);
            BigImageViewer.prefetch(Uri.parse(defaultImages.get(month)));
            showDialogBox();
        }

        // Any extras at all trigger this block. Keys that are absent are stored as null before the
        // dialog opens.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String imgUrl = bundle.getString("notification_image");
            String message = bundle.getString("notification_message");
            sharedpreferences.edit().putString("notification_message", message).apply();
            sharedpreferences.edit().putString("notification_image", imgUrl).apply();
            showNotificationDialog();
        }
        mAdView = findViewById(R.id.adView);
        fbAdView = findViewById(R.id.fbAdView);

        // ad_opening true selects the Audience Network banner for this launch. Both branches write
        // it back as false, so the next launch takes the AdMob path unless it is set to true
        // again.
        if (sharedpreferences.getBoolean("ad_opening", false)) {
            AudienceNetworkAds.initialize(this);

            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            fbAdView.addView(adView);

            adView.loadAd();

            mAdView.setVisibility(View.GONE);
            fbAdView.setVisibility(View.VISIBLE);
            sharedpreferences.edit().putBoolean("ad_opening", false).apply();
        } else {
            // The completion callback is empty, so setupAd sends its request without waiting for
            // initialization.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            setupAd();
            mAdView.setVisibility(View.VISIBLE);
            fbAdView.setVisibility(View.GONE);
            sharedpreferences.edit().putBoolean("ad_opening", false).apply();

        }

        // Loading starts at the current month, so the first page shown matches the spinner
        // selection made above.
        getImageFromAPI(month);
    }



    /**
     * Gets the image index for the month at position and hands it to checkConnection. Every
     * failure path shows the no-internet image and hides the pager.
     */
    private void getImageFromAPI(int position) {
        // The call is created before the try so the outer catch can cancel it. It is only enqueued
        // on the download path.
        final Call<ResponseBody> downloadImageJsonCall = apiInterface.downloadImageJson();
        try {
            final Gson gson = new Gson();
            // If getExternalFilesDir returns null because storage is unavailable, the resulting
            // exception lands in the outer catch.
            final String filename = getExternalFilesDir(null).getPath() + "/" + "imageData.json";
            File file = new File(filename);
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Saved under dayOfMonth after a successful download.
            final int day = cal.get(Calendar.DAY_OF_MONTH);
            // With a cache present, month 0 or 1 downloads again on a Thursday, while month 2
            // onward uses the cache.
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            // Download the image list only when no cached copy exists, or early in the year on the refresh weekday
            if (!file.exists() || (position <= 1 && dayOfWeek == Calendar.THURSDAY)) {
                // The progress bar shows only while the request is in flight, and both callbacks
                // hide it first.
                progressBar.setVisibility(View.VISIBLE);
                downloadImageJsonCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // The reader is opened before the success check. A missing file, a failed
                        // write and an index that can't be read all end in the no-internet view.
                        boolean isSuccessfull = Downloader.writeResponseBodyToDisk(response.body(), filename);
                        try (JsonReader reader = new JsonReader(new FileReader(filename))) {
                            if (isSuccessfull) {
                                ImagesPojo imagesPojo = gson.fromJson(reader, ImagesPojo.class);
                                // The probe target is the primary-set Hindi URL for this month. An
                                // index with fewer than position+1 Hindi entries throws and ends
                                // in the catch below.
                                checkConnection(position, imagesPojo.getHindi(false).get(position), imagesPojo);
                                sharedpreferences.edit().putInt("dayOfMonth", day).apply();
                            } else {
                                throw new FileNotFoundException();
                            }
                        } catch (Exception e) {
                            noInternet.setVisibility(View.VISIBLE);
                            mPager.setVisibility(View.GONE);
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        noInternet.setVisibility(View.VISIBLE);
                        mPager.setVisibility(View.GONE);
                        call.cancel();
                    }
                });
            } else {
                // On the cache path the same parse runs synchronously on the main thread. A
                // corrupt file throws into the outer catch.
                final JsonReader reader = new JsonReader(new FileReader(filename));
                ImagesPojo imagesPojo = gson.fromJson(reader, ImagesPojo.class);
                reader.close();
                // An empty Hindi list skips the probe, so no adapter is attached and the pager
                // stays empty. A list with 1 to position entries throws into the outer catch.
                if (imagesPojo.getHindi(false).size() > 0)
                    checkConnection(position, imagesPojo.getHindi(false).get(position), imagesPojo);
            }
        } catch (Exception e) {
            noInternet.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
            downloadImageJsonCall.cancel();
        }
    }

    /**
     * Checks whether the primary image host answers by requesting one image. A failed request, an
     * error status or a malformed URL switches to the alternate set and stores from_bunny as true.
     * When offline, no probe is made and the last stored choice is reused.
     */
    private void checkConnection(int pageNumber, String url, ImagesPojo imagesPojo) {
        if (isNetworkConnected()) {
            try {
                URL myUrl = new URL(url);
                String serverPath = myUrl.getProtocol() + "://" + myUrl.getHost();
                String path = myUrl.getPath();

                Call<ResponseBody> downloadImageCall = APIClient.imageTestInterface(serverPath).create(APIInterface.class).testImage(path);
                progressBar.setVisibility(View.VISIBLE);
                downloadImageCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        boolean fromBunny = !response.isSuccessful();
                        // The stored flag is what the offline branch below and the next onCreate
                        // prefetch reuse.
                        sharedpreferences.edit().putBoolean("from_bunny", fromBunny).apply();
                        getImageDataFromPojo(imagesPojo, fromBunny, pageNumber);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        sharedpreferences.edit().putBoolean("from_bunny", true).apply();
                        getImageDataFromPojo(imagesPojo, true, pageNumber);
                    }
                });

            } catch (MalformedURLException e) {
                progressBar.setVisibility(View.INVISIBLE);
                sharedpreferences.edit().putBoolean("from_bunny", true).apply();
                getImageDataFromPojo(imagesPojo, true, pageNumber);
            }

        } else {
            boolean isBunny = sharedpreferences.getBoolean("from_bunny", false);
            getImageDataFromPojo(imagesPojo, isBunny, pageNumber);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It does not
     * tell whether the image host answers, which checkConnection probes separately. It needs the
     * network-state permission.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Fills the four language lists from the index using the URL set picked by isBunny. It builds
     * twelve ImageModel pages and attaches a new SlidingAdapter with the current language. The
     * parameter currentPage shadows the static field and is copied into it.
     */
    private void getImageDataFromPojo(ImagesPojo imagesPojo, boolean isBunny, int currentPage) {
        gImageList = imagesPojo.getGujarati(isBunny);
        hImageList = imagesPojo.getHindi(isBunny);
        uImageList = imagesPojo.getUrdu(isBunny);
        hkImageList = imagesPojo.getHyderabad(isBunny);
        imageModelArrayList = populateList();
        mPagerAdapter = new SlidingAdapter(getBaseContext(), imageModelArrayList, language);
        // Keeps three pages on each side of the visible one alive, so neighbouring months stay
        // loaded while swiping.
        mPager.setOffscreenPageLimit(3);
        // Swipes move the spinner, and spinner picks move the pager through onItemSelected, so
        // both stay on the same month index.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                spinner.setSelection(position);
            }
        });
        // The adapter must be set before setCurrentItem, because ViewPager2 ignores a jump when it
        // has no adapter.
        mPager.setAdapter(mPagerAdapter);

        NUM_PAGES = imageModelArrayList.size();
        FullscreenActivity.currentPage = currentPage;

        mPager.setCurrentItem(currentPage, true);
    }


    /**
     * Does the same page build as getImageDataFromPojo, but the URL lists come from a new
     * ImageData instance instead of the parsed index.
     */
    private void getImageDataLocal(int currentPage, boolean isBunny) {
        ImageData imageData = new ImageData();
        gImageList = imageData.getGujarati(isBunny);
        hImageList = imageData.getHindi(isBunny);
        uImageList = imageData.getUrdu(isBunny);
        hkImageList = imageData.getHyderabad(isBunny);
        imageModelArrayList = populateList();
        mPagerAdapter = new SlidingAdapter(getBaseContext(), imageModelArrayList, language);
        mPager.setOffscreenPageLimit(3);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                spinner.setSelection(position);
            }
        });
        mPager.setAdapter(mPagerAdapter);

        NUM_PAGES = imageModelArrayList.size();
        FullscreenActivity.currentPage = currentPage;

        mPager.setCurrentItem(currentPage, true);
    }


    /**
     * Sends one banner request with default options to the layout's AdMob view.
     */
    private void setupAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Spinner row i is a zero-based month and equals the page index, so it is passed straight to
     * the pager.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        FullscreenActivity.currentPage = i;
        mPager.setCurrentItem(i, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Always builds exactly twelve pages, one per month, pairing entry i of each language list.
     * Any list shorter than twelve throws IndexOutOfBoundsException.
     */
    private ArrayList<ImageModel> populateList() {
        ArrayList<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable_hindi(hImageList.get(i));
            imageModel.setImage_drawable_urdu(uImageList.get(i));
            imageModel.setImage_drawable_guj(gImageList.get(i));
            imageModel.setImage_drawable_hk(hkImageList.get(i));
            list.add(imageModel);
        }

        return list;
    }

    /**
     * The View parameter gives it the signature that an XML onClick handler needs.
     */
    public void runMenu(View view) {
        showDialogBox();
    }

    public void runNotification(View view) {
        showNotificationDialog();
    }

    /**
     * Removes any dialog already under tag dialog before showing a new one, so at most one is
     * attached. setCancelable(false) means neither Back nor an outside touch closes it. The
     * transaction goes on the back stack, so dismissing the dialog pops that entry.
     */
    private void showDialogBox() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = new optionDialogFragment();
        newFragment.setCancelable(false);
        newFragment.show(ft, "dialog");
    }

    /**
     * Follows the same pattern under its own tag, so it can sit alongside the option dialog.
     */
    private void showNotificationDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("notification_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = new NotificationDialog();
        newFragment.setCancelable(false);
        newFragment.show(ft, "notification_dialog");
    }

    /**
     * Rereads language with default 0 and rebinds every existing page to it. Before the first
     * index loads there is no adapter, so only the field changes.
     */
    public void doRefresh() {
        language = sharedpreferences.getInt("language", 0);
        if (mPagerAdapter != null) {
            mPagerAdapter.changeLanguage(language);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The Audience Network banner exists only after the ad_opening branch ran, hence the null
     * check before releasing it.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Declared as a field initializer because registerForActivityResult must be called before the
     * activity starts. A granted result subscribes to the global topic, and a denial does nothing.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.global_notification_topic));
                }
            });

    /**
     * When the system suggests a rationale, nothing is asked and no subscription happens here.
     * CalenderApp still subscribes on every process start.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.global_notification_topic));
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Fetches the messaging registration token and only writes it to the log under tag token. A
     * failed task is ignored.
     */
    void getFCMToken() {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                Log.d("token", token);
            }
        });
    }

}
