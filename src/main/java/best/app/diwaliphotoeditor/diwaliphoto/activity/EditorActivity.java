/*
 * Lets the user place the photo cropped in FreeCropActivity over a background image or gradient,
 * add one sticker, and drag, pinch-scale and rotate either the photo or the sticker, with a radio
 * group deciding which of the two views takes touches. Taps in three horizontal lists set the
 * sticker drawable or the layout background and record the tapped position in static indices. Flip
 * and erase replace the shared currentBitmap, the erase result arriving through onActivityResult.
 * Done captures the whole layout into finalBitmap and opens FinalEditorActivity; when that returns
 * RESULT_OK, this screen returns RESULT_OK too and closes.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import best.app.diwaliphotoeditor.diwaliphoto.R;

public class EditorActivity extends AppCompatActivity implements View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Photo as currently shown in imgView; it starts as FreeCropActivity.croppedBitmap and is
     * replaced, not edited in place, by each flip and by an accepted erase result.
     */
    public static Bitmap currentBitmap;
    /**
     * Last tapped position in each list; they start at 50, past the end of every array here, and
     * being static they are shared by all instances.
     */
    public static int bgIndex = 50;
    public static int stickerIndex = 50;
    public static int gcolorIndex = 50;
    /**
     * Snapshot of mainLayout taken when done is tapped, stored here before FinalEditorActivity
     * starts.
     */
    public static Bitmap finalBitmap = null;
    ImageView imgView;
    ImageView stickerView;
    RelativeLayout.LayoutParams layoutParams;
    HorizontalListView stickerList;
    HorizontalListView bgList;
    HorizontalListView gcolorList;
    RelativeLayout mainLayout;
    RadioGroup typeGroup;
    float scale;
    /**
     * Entry 0 appears as a list item, but tapping it sets the transparent drawable instead of this
     * resource.
     */
    int[] stickerIds = {R.drawable.str_0, R.drawable.sticky1, R.drawable.sticky2, R.drawable.sticky3, R.drawable.sticky4, R.drawable.sticky5, R.drawable.sticky6,
            R.drawable.sticky7, R.drawable.sticky8, R.drawable.sticky9, R.drawable.sticky10, R.drawable.sticky11, R.drawable.sticky12,
            R.drawable.sticky13, R.drawable.sticky14, R.drawable.sticky15, R.drawable.sticky16, R.drawable.sticky17,
            R.drawable.sticky18, R.drawable.sticky19, R.drawable.sticky20};

    /**
     * Full-size backgrounds, indexed by the position tapped in bgList, whose adapter shows
     * bgThumbIds; both arrays hold 15 entries and must stay in the same order.
     */
    int[] bgIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
            R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
            R.drawable.bg15};
    int[] bgThumbIds = {R.drawable.bg_thumb_1, R.drawable.bg_thumb_2, R.drawable.bg_thumb_3, R.drawable.bg_thumb_4, R.drawable.bg_thumb_5,
            R.drawable.bg_thumb_6, R.drawable.bg_thumb_7, R.drawable.bg_thumb_8, R.drawable.bg_thumb_9, R.drawable.bg_thumb_10,
            R.drawable.bg_thumb_11, R.drawable.bg_thumb_12, R.drawable.bg_thumb_13, R.drawable.bg_thumb_14, R.drawable.bg_thumb_15};


    /**
     * Same pairing as the background arrays: gcolorThumbIds fill the list, and a tap at position p
     * sets gcolorIds[p] as the layout background.
     */
    int[] gcolorIds = {R.drawable.gcolor_1, R.drawable.gcolor_2, R.drawable.gcolor_3, R.drawable.gcolor_4, R.drawable.gcolor_5, R.drawable.gcolor_6, R.drawable.gcolor_7,
            R.drawable.gcolor_8, R.drawable.gcolor_9, R.drawable.gcolor_10, R.drawable.gcolor_11, R.drawable.gcolor_12, R.drawable.gcolor_13, R.drawable.gcolor_14,
            R.drawable.gcolor_15};
    int[] gcolorThumbIds = {R.drawable.gcolor_thumb_1, R.drawable.gcolor_thumb_2, R.drawable.gcolor_thumb_3, R.drawable.gcolor_thumb_4, R.drawable.gcolor_thumb_5,
            R.drawable.gcolor_thumb_6, R.drawable.gcolor_thumb_7, R.drawable.gcolor_thumb_8, R.drawable.gcolor_thumb_9, R.drawable.gcolor_thumb_10,
            R.drawable.gcolor_thumb_11, R.drawable.gcolor_thumb_12, R.drawable.gcolor_thumb_13, R.drawable.gcolor_thumb_14,
            R.drawable.gcolor_thumb_15};


    /**
     * Gesture state shared by the photo and the sticker: 0 idle, 1 one-finger drag, 2 two-finger
     * scale and rotate.
     */
    private int touchMode = 0;
    /**
     * Finger spacing when the second finger went down; mode 2 is entered only when it exceeds 10,
     * so the scale ratio never divides by a tiny value.
     */
    private float startDistance = 1f;
    private float startAngle = 0f;
    private float angle = 0f;

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180 via atan2; with
     * pointer 0 at (100,100) and pointer 1 at (0,0) it returns 45. The event must hold at least
     * two pointers.
     */
    private float rotationAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; pointers 30 apart in x and 40 apart
     * in y give 50.
     */
    private float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Finger position minus the view's top-left margins at ACTION_DOWN, so that while dragging,
     * the view keeps the same point under the finger.
     */
    float offsetX = 0;
    float offsetY = 0;
    float rawX = 0f;
    float rawY = 0f;

    /**
     * Mirrors left to right by scaling x by -1 and returns a new bitmap of the same size, with
     * filtering on; the source bitmap is not changed.
     */
    public static Bitmap flipBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Renders the view, background first, into a new ARGB_8888 bitmap of the view's current size;
     * the view must already be laid out, because Bitmap.createBitmap throws for a zero width or
     * height.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    private com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * Creates a new interstitial on each call, takes the ad unit id from resources, and starts
     * loading it. The listener nulls the field when the ad closes or fails to load, which makes
     * showInterstitial skip it until the next onResume builds another.
     */
    private void loadInterstitialAd(Context context) {
        this.interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        this.interstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        this.interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitial = null;
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                interstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + error);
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
     * Shows only an ad that still exists and that has loaded.
     */
    private void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so an ad that was shown or failed earlier is
        // replaced by one that is newly loading.
        loadInterstitialAd(this);

    }

    /**
     * Handles toolbar taps by view id; ids not listed are ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_done:
                // The capture is taken before the next screen starts, so it holds the background,
                // photo and sticker exactly as placed, including their scale and rotation.
                finalBitmap = captureView(mainLayout);
                Intent intent = new Intent(this, FinalEditorActivity.class);
                startActivityForResult(intent, 1000);
                // Called after the next screen is launched, and it shows the ad only if the ad has
                // finished loading by then.
                showInterstitial();
                break;
            case R.id.iv_sticker:
                // The sticker and background buttons each toggle their own list with a slide
                // animation and hide the other two lists, so at most one list is visible after
                // either tap.
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down_slide));
                    stickerList.setVisibility(View.GONE);
                    bgList.setVisibility(View.GONE);
                } else {
                    stickerList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
                    stickerList.setVisibility(View.VISIBLE);
                    bgList.setVisibility(View.GONE);
                }
                gcolorList.setVisibility(View.GONE);
                break;
            case R.id.iv_background:
                if (bgList.getVisibility() == View.VISIBLE) {
                    bgList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down_slide));
                    stickerList.setVisibility(View.GONE);
                    bgList.setVisibility(View.GONE);
                } else {
                    bgList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
                    stickerList.setVisibility(View.GONE);
                    bgList.setVisibility(View.VISIBLE);
                }
                gcolorList.setVisibility(View.GONE);
                break;
            case R.id.iv_flip:
                // Each tap mirrors the current bitmap again, so two taps bring back the original
                // orientation.
                currentBitmap = flipBitmap(currentBitmap);
                imgView.setImageBitmap(currentBitmap);
                break;
            case R.id.iv_eraser: {
                // The edited bitmap comes back through onActivityResult under request code 1200.
                Intent erase = new Intent(this, EraseActivity.class);
                startActivityForResult(erase, 1200);
            }
            break;
            case R.id.iv_color:
                // This button only shows the color list and has no animation; only the sticker and
                // background buttons hide it again.
                stickerList.setVisibility(View.GONE);
                bgList.setVisibility(View.GONE);
                gcolorList.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1200) {
                currentBitmap = EraseActivity.erasedBitmap;
                imgView.setImageBitmap(currentBitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        mainLayout = findViewById(R.id.mainRL);

        imgView = findViewById(R.id.iv_imgf);
        stickerView = findViewById(R.id.iv_stkrf);
        stickerList = findViewById(R.id.hlv_sticker);
        bgList = findViewById(R.id.hlv_bg);
        gcolorList = findViewById(R.id.hlv_gcolor);

        typeGroup = findViewById(R.id.radioGroup);
        // The listener is registered before check(R.id.rb_photo) below, so that call also runs
        // onCheckedChanged.
        typeGroup.setOnCheckedChangeListener(this);

        // Editing starts on the photo: the sticker view is disabled so that its touch listener is
        // skipped, and the radio group is checked to match.
        stickerView.setEnabled(false);
        imgView.setEnabled(true);
        typeGroup.check(R.id.rb_photo);

        imgView.setOnTouchListener(this);
        stickerView.setOnTouchListener(this);

        // FreeCropActivity must already have set croppedBitmap before this screen opens; the same
        // bitmap also becomes currentBitmap at the end of onCreate.
        imgView.setImageBitmap(FreeCropActivity.croppedBitmap);

        final StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 clears the sticker by showing a transparent drawable.
                if (position == 0) {
                    stickerView.setImageResource(R.drawable.transperent);
                } else {
                    stickerView.setImageResource(stickerIds[position]);
                }

                // Choosing a sticker switches editing to it; checking rb_sticker runs
                // onCheckedChanged, which sets the same enabled states.
                stickerView.setEnabled(true);
                imgView.setEnabled(false);
                typeGroup.check(R.id.rb_sticker);
                stickerIndex = position;
                stickerAdapter.notifyDataSetChanged();
            }
        });


        final BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, bgThumbIds);
        bgList.setAdapter(backgroundAdapter);

        bgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both the background list and the color list set mainLayout's background, so the
                // latest pick from either one replaces the other, while bgIndex and gcolorIndex
                // keep separate positions.
                mainLayout.setBackgroundResource(bgIds[position]);
                bgIndex = position;
                backgroundAdapter.notifyDataSetChanged();
            }
        });

        final GcolorAdapter gcolorAdapter = new GcolorAdapter(this, gcolorThumbIds);
        gcolorList.setAdapter(gcolorAdapter);

        gcolorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mainLayout.setBackgroundResource(gcolorIds[position]);
                gcolorIndex = position;
                gcolorAdapter.notifyDataSetChanged();
            }
        });


        currentBitmap = FreeCropActivity.croppedBitmap;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (view.getId()) {
            case R.id.iv_imgf:

                ImageView child1 = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // These params are captured at DOWN and changed in place by later MOVE
                        // events, then reapplied with setLayoutParams so that the layout moves the
                        // view.
                        layoutParams = (RelativeLayout.LayoutParams) child1.getLayoutParams();

                        // Example: a touch at raw x 300 on a view with leftMargin 100 gives
                        // offsetX 200; moving to raw x 350 then sets leftMargin to 150, a 50 px
                        // shift.
                        offsetX = event.getRawX() - layoutParams.leftMargin;
                        offsetY = event.getRawY() - layoutParams.topMargin;
                        touchMode = 1;

                        break;
                    case MotionEvent.ACTION_POINTER_UP:

                        // Lifting any finger stops all motion; the remaining finger does not drag
                        // again until a fresh ACTION_DOWN.
                        touchMode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:

                        // If the fingers are 10 px apart or closer, the current mode stays as it
                        // is, so a drag in progress continues; the start angle is recorded either
                        // way.
                        startDistance = pointerDistance(event);

                        if (startDistance > 10f)
                            touchMode = 2;

                        startAngle = rotationAngle(event);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            layoutParams.leftMargin = (int) (rawX - offsetX);
                            layoutParams.topMargin = (int) (rawY - offsetY);
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                            layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
                            child1.setLayoutParams(layoutParams);
                        } else if (touchMode == 2) {

                            if (event.getPointerCount() == 2) {

                                float scale;

                                angle = rotationAngle(event);
                                float deltaAngle = angle - startAngle;

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                float distance = pointerDistance(event);

                                if (distance > 10f) {
                                    // The new scale is the spread ratio times the current scaleX:
                                    // a start spacing of 100, a current spacing of 120 and scaleX
                                    // 1 give 1.2.
                                    scale = (distance / startDistance) * child1.getScaleX();

                                    // Any result at or below 0.6 is rejected and the view keeps
                                    // its previous scale, which puts a lower limit on shrinking.
                                    if (scale > 0.6) {
                                        this.scale = scale;
                                        child1.setScaleX(scale);
                                        child1.setScaleY(scale);
                                    }
                                }
                                // With zero duration, rotationBy applies the turn at once, adding
                                // deltaAngle to the view's current rotation.
                                child1.animate().rotationBy(deltaAngle).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                layoutParams.leftMargin = (int) (rawX - offsetX + this.scale);
                                layoutParams.topMargin = (int) (rawY - offsetY + this.scale);
                                layoutParams.rightMargin = 0;
                                layoutParams.bottomMargin = 0;
                                layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                                layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
                                child1.setLayoutParams(layoutParams);

                            }
                        }
                        break;
                }
                break;
            case R.id.iv_stkrf:

                // The sticker branch repeats the photo branch step for step, so any change to the
                // gestures has to be made in both.
                ImageView child = (ImageView) view;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();

                        offsetX = event.getRawX() - layoutParams.leftMargin;
                        offsetY = event.getRawY() - layoutParams.topMargin;
                        touchMode = 1;

                        break;
                    case MotionEvent.ACTION_POINTER_UP:

                        touchMode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:

                        startDistance = pointerDistance(event);

                        if (startDistance > 10f)
                            touchMode = 2;

                        startAngle = rotationAngle(event);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            layoutParams.leftMargin = (int) (rawX - offsetX);
                            layoutParams.topMargin = (int) (rawY - offsetY);
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                            layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
                            child.setLayoutParams(layoutParams);
                        } else if (touchMode == 2) {

                            if (event.getPointerCount() == 2) {

                                float scale;

                                angle = rotationAngle(event);
                                float deltaAngle = angle - startAngle;

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                float distance = pointerDistance(event);

                                if (distance > 10f) {
                                    scale = (distance / startDistance) * child.getScaleX();

                                    if (scale > 0.6) {
                                        this.scale = scale;
                                        child.setScaleX(scale);
                                        child.setScaleY(scale);
                                    }
                                }
                                child.animate().rotationBy(deltaAngle).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                layoutParams.leftMargin = (int) (rawX - offsetX + this.scale);
                                layoutParams.topMargin = (int) (rawY - offsetY + this.scale);
                                layoutParams.rightMargin = 0;
                                layoutParams.bottomMargin = 0;
                                layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                                layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
                                child.setLayoutParams(layoutParams);
                            }
                        }
                        break;
                }
                break;
        }

        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_sticker:

                stickerView.setEnabled(true);
                imgView.setEnabled(false);
                break;
            case R.id.rb_photo:
                stickerView.setEnabled(false);
                imgView.setEnabled(true);
                break;
        }
    }
}
