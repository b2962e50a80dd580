/*
 * Runs the photo import flow for the editor: the user takes a camera shot or picks a JPEG/PNG, the
 * image goes through uCrop, the cropped bitmap is parked in a static field, and then
 * FreeCropActivity and EditorActivity run in turn. Every hop is a startActivityForResult whose
 * request code onActivityResult routes to the next step, and only RESULT_OK moves forward. Ads run
 * alongside this flow: a Facebook native banner and interstitial load once in onCreate, and an
 * AdMob interstitial is reloaded on each onResume and shown when cropping starts.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it keeps counting across instances for the life of the process and starts again
     * at 0 after a restart. It is incremented before the name is built, so the first shot is
     * 1.jpg.
     */
    public static int photoCounter = 0;

    /**
     * Holds the most recent successful crop and is replaced by the next one; a failed decode
     * leaves the previous bitmap in place.
     */
    public static Bitmap croppedBitmap;
    /**
     * Set by launchCamera and read back when request 1888 returns, because the camera writes the
     * image to this Uri rather than returning it in the result intent.
     */
    Uri cameraImageUri;
    /**
     * Must stay distinct from 1888, 1025, 2000, 2500 and UCrop.REQUEST_CROP, or onActivityResult
     * would send the picker result down the wrong branch.
     */
    private int pickRequestCode = 1;


    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private InterstitialAd facebookInterstitial;
    /**
     * Null means there is nothing to show, either because the ad was closed or because loading
     * failed.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Created in loadFacebookInterstitial and dismissed by whichever comes first: the load, the
     * error, or the 5-second timeout, with onDestroy as a last resort.
     */
    private ProgressDialog progressDialog;


    /**
     * Each call replaces the previous ad object, so every return to this screen requests a fresh
     * AdMob interstitial.
     */
    private void loadAdmobInterstitial(final Context context) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the field makes showAdmobInterstitial skip the spent ad until the next
                // onResume loads another.
                admobInterstitial = null;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                admobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Reads the crop output from the uCrop result intent, decodes it through the content resolver,
     * and only then opens FreeCropActivity; a missing Uri or a failed decode just shows a toast
     * and stays here.
     */
    private void handleCropResult(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            try {
                // The bitmap goes into a static field instead of the intent. On IOException
                // FreeCropActivity does not open.
                croppedBitmap = MediaStore.Images.Media.getBitmap(MainActivity.this.getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Try Again!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Request 1025 returns to onActivityResult, which then opens EditorActivity.
            startActivityForResult(new Intent(MainActivity.this, FreeCropActivity.class), 1025);
            overridePendingTransition(R.anim.enter1, R.anim.enter2);
            return;
        } else {
            Toast.makeText(MainActivity.this, "Try Again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void startCrop(Uri uri) {
        // Every crop is written to the same cache file named ".jpg", so each crop overwrites the
        // last. start(this) delivers the result under UCrop.REQUEST_CROP. The interstitial is
        // called right after launch, so a loaded ad appears over the crop screen.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), ".jpg"))).start(this);
        showAdmobInterstitial();


    }

    private void populateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Detaching the ad from any earlier view first keeps clicks and impressions from staying
        // bound to a layout that is about to be removed.
        nativeBannerAd.unregisterView();

        nativeAdContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        // The layout is inflated with attachToRoot false and then added by hand, so after
        // removeAllViews the container holds exactly one ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native banner ad failed to load
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                // Hiding the whole card on failure keeps an empty ad slot off the screen.
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.GONE);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.VISIBLE);
                // Native banner ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeBannerAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native Banner ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native Banner ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    private void launchCamera() {
        // The result of mkdirs is not checked; the folder name starts with a dot.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/").mkdirs();
        photoCounter++;
        // For example, the third camera launch in a process gives Pictures/.picFolder/3.jpg.
        // Reusing a number after a restart points at a file that already exists, and createNewFile
        // then leaves that file as it is.
        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/" + photoCounter + ".jpg";
        File newfile = new File(file);
        try {
            // A failure to create the file is swallowed, and the Uri is still built and handed to
            // the camera.
            newfile.createNewFile();
        } catch (IOException e) {
        }

        // From Android M on, a content Uri from FileProvider under this authority is passed
        // instead of a raw file path. getUriForFile throws if no provider with this authority is
        // configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraImageUri = FileProvider.getUriForFile(this, "best.app.diwaliphotoeditor.diwaliphoto.provider", newfile);
        } else {
            cameraImageUri = Uri.fromFile(newfile);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // This result does not read data; request 1888 crops the saved cameraImageUri.
        startActivityForResult(cameraIntent, 1888);
    }

    private void pickImage() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
            getIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        Intent pickIntent = Intent.createChooser(getIntent, "Choose Picture");
        startActivityForResult(pickIntent, pickRequestCode);

    }

    /**
     * When there is no ad or it is not loaded yet, nothing happens: there is no wait and no retry,
     * and the flow goes on without an ad.
     */
    private void showAdmobInterstitial() {
        if (admobInterstitial != null) {
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            }
        }
    }

    private void loadFacebookInterstitial() {


        // The dialog blocks the screen while the ad loads, so the ad can appear as soon as it is
        // ready.
        progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();
        // After 5000 ms a dialog that is still showing is dismissed and the ad reference is
        // cleared. An ad that finishes loading at, say, 7 seconds then finds a null field in
        // onAdLoaded and is never shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    facebookInterstitial = null;
                }
            }
        }, 5000);
        // Back cannot close the dialog, so only the load, the error or the timeout ends the wait.
        progressDialog.setCancelable(false);

        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                facebookInterstitial = null;
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The null check is what enforces the timeout above: once the Runnable has cleared
                // the field, a late load does nothing.
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        progressDialog.dismiss();
                        facebookInterstitial.show();
                    }
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        facebookInterstitial.setAdListener(interstitialAdListener);
        facebookInterstitial.loadAd();
    }

    public void OnClick(View view) {
        // Dispatches on the clicked view's id to either start the camera or the picker; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.btn_camera:
                launchCamera();
                break;

            case R.id.btn_pick:
                pickImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result at any stage is dropped silently, which leaves the user on
        // this screen.
        if (resultCode == RESULT_OK) {

            if (requestCode == pickRequestCode) {
                // A picker result without a data Uri cannot be cropped, so it ends with a toast.
                if (data.getData() != null)
                    startCrop(data.getData());
                else {
                    Toast.makeText(MainActivity.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP || requestCode == 2000) {
                handleCropResult(data);
            } else if (requestCode == 1025) {
                // Request 2500 is how the editor's success later reaches this activity.
                startActivityForResult(new Intent(this, EditorActivity.class), 2500);
                Log.d("TAG", "onActivityResult: 3");
            } else if (requestCode == 1888) {
                startCrop(cameraImageUri);
            }
            else if (requestCode == 2500){
                // Passes the editor's success back to whatever started this activity and closes
                // it, ending the flow.
                setResult(RESULT_OK);
                finish();
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Brings back the camera target Uri if the process was recreated while the camera app was
        // in front.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        loadNativeBannerAd();
        // Called only here, so the Facebook interstitial and its dialog appear once per activity
        // creation, not on every resume.
        loadFacebookInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the ad objects when the activity goes away, and the interstitial field
        // is cleared as well.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Dismisses the loading dialog in case it is still showing when the activity is destroyed.
        progressDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to this Uri; it outlives the process while the camera app is in front.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including returns from the camera, the picker and the crop
        // screens, so a fresh ad is ready for the next crop.
        loadAdmobInterstitial(this);
    }
}
