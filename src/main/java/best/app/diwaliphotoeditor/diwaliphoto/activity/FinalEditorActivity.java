/*
 * The final editing screen shows the bitmap handed over by EditorActivity. The user can tint it
 * with a swatch colour, lay a semi-transparent overlay on top and add picture or text stickers,
 * each a StickerView stacked on mainView. Text is typed into an EditText and styled through
 * FontAdapter and ColorAdapter, which call back onFontSelected and onTextColorSelected. It is then
 * captured as a bitmap and added like any other sticker. Saving captures mainView into a JPEG,
 * opens ShareActivity and closes this screen when that returns OK. activeSticker tracks which
 * sticker is in edit mode, and static index fields record the last pick in each list.
 */
package best.app.diwaliphotoeditor.diwaliphoto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import best.app.diwaliphotoeditor.diwaliphoto.R;
import best.app.diwaliphotoeditor.diwaliphoto.SplashExit.activities.ShareActivity;

import common.Globals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FinalEditorActivity extends AppCompatActivity implements FontAdapter.FontListener, ColorAdapter.TextColorListener {
    /**
     * Each of these five static fields holds the last position picked in its list (text colour,
     * swatch, overlay, sticker, font). They start at 100 and change only when an item is picked,
     * and being static they are shared by every instance of the activity.
     */
    public static int textColorIndex = 100;
    public static int rainbowColorIndex = 100;
    public static int overlayIndex = 100;
    public static int stickerIndex = 100;
    public static int fontIndex = 100;
    /**
     * Assigned by the save button each time it captures mainView, so it holds the composed image
     * that was written to disk.
     */
    public static Bitmap savedBitmap;
    /**
     * Asset paths passed to Typeface.createFromAsset. The position reported through onFontSelected
     * indexes this array, so its order is the order of the font list.
     */
    private static String[] fontPaths = new String[]{"fonts/Abeganshi.ttf", "fonts/Aerotis.ttf", "fonts/AlexBrush-Regular.ttf", "fonts/Annamellia.ttf", "fonts/Boss Signature Demo.ttf", "fonts/DavidAndSovhieDEMO.ttf", "fonts/Ginchiest.ttf", "fonts/Kingsman Demo.ttf", "fonts/OneSignature.ttf", "fonts/Pacifico.ttf", "fonts/Radiant.ttf", "fonts/Reactin.ttf", "fonts/Riverside FREE.ttf", "fonts/Sansation-Regular.ttf", "fonts/Sexy Beachy.ttf"};
    ImageView mainImage;
    ImageView overlayForeground;
    HorizontalListView effectList;
    HorizontalListView stickerList;
    HorizontalListView overlayList;
    /**
     * clearStickerEdit only switches this sticker's edit mode off and leaves the field pointing at
     * it, so the save button and the next setActiveSticker still reach it.
     */
    private StickerView activeSticker;
    RelativeLayout mainView;
    RelativeLayout textLayout;
    RecyclerView fontList;
    RecyclerView colorList;
    /**
     * rainbowColors feeds the swatch list and the image tint, while colors feeds the text colour
     * list. loadRainbowColors fills the first two arrays and loadTextColors fills colors.
     */
    public int[] rainbowColors;
    public int[] textColors;
    public int[] colors;
    ImageView fontButton;
    ImageView colorButton;
    EditText textInput;
    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    String savedPath;
    /**
     * Sticker views added to mainView, in the order they were added. onDelete removes entries and
     * onDuplicate looks up the active sticker's index here.
     */
    private ArrayList<View> stickerViews = new ArrayList<View>();
    /**
     * Twenty sticker drawables, indexed directly by the position tapped in stickerList.
     */
    int[] stickerResIds = new int[]{R.drawable.str_1, R.drawable.str_2, R.drawable.str_3, R.drawable.str_4, R.drawable.str_5, R.drawable.str_6, R.drawable.str_7, R.drawable.str_8, R.drawable.str_9, R.drawable.str_10, R.drawable.str_11, R.drawable.str_12, R.drawable.str_13, R.drawable.str_14, R.drawable.str_15, R.drawable.str_16, R.drawable.str_17, R.drawable.str_18, R.drawable.str_19, R.drawable.str_20};
    /**
     * overlayResIds and overlayThumbIds both have sixteen entries in matching order, so the
     * thumbnail position tapped in the list picks the full overlay image at the same index.
     */
    int[] overlayResIds = new int[]{R.drawable.overlay_0, R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3, R.drawable.overlay_4, R.drawable.overlay_5, R.drawable.overlay_6, R.drawable.overlay_7, R.drawable.overlay_8, R.drawable.overlay_9, R.drawable.overlay_10, R.drawable.overlay_11, R.drawable.overlay_12, R.drawable.overlay_13, R.drawable.overlay_14, R.drawable.overlay_15};
    int[] overlayThumbIds = new int[]{R.drawable.overlay_thumb_0, R.drawable.overlay_thumb_1, R.drawable.overlay_thumb_2, R.drawable.overlay_thumb_3, R.drawable.overlay_thumb_4, R.drawable.overlay_thumb_5, R.drawable.overlay_thumb_6, R.drawable.overlay_thumb_7, R.drawable.overlay_thumb_8, R.drawable.overlay_thumb_9, R.drawable.overlay_thumb_10, R.drawable.overlay_thumb_11, R.drawable.overlay_thumb_12, R.drawable.overlay_thumb_13, R.drawable.overlay_thumb_14, R.drawable.overlay_thumb_15};

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw.
     * The background drawable is drawn first, or the ARGB_8888 canvas stays transparent, and then
     * the view draws itself on top at its current size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The previous sticker leaves edit mode before the new one enters it, so after this call only
     * stickerView is in edit mode.
     */
    private void setActiveSticker(StickerView stickerView) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Each sticker is its own full-size view stacked on mainView, matching its size. The new
     * sticker becomes the active one.
     */
    private void addSticker(Bitmap bitmap) {
        // Turns off edit mode on the current sticker before the new one is built, so the old one
        // is not left in edit mode alongside it.
        this.clearStickerEdit();
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onDelete() {
                // The view is removed from both the list and the layout, so stickerViews keeps
                // matching what is on mainView.
                FinalEditorActivity.this.stickerViews.remove(stickerView);
                FinalEditorActivity.this.mainView.removeView(stickerView);
            }

            @Override
            public void onDuplicate(StickerView sticker) {
                // Edit mode is cleared before the capture, so the copy shows the sticker as it
                // looks outside edit mode. The full-size capture is then trimmed to its drawn
                // pixels and added as a new sticker, which becomes active.
                FinalEditorActivity.this.clearStickerEdit();
                int index = FinalEditorActivity.this.stickerViews.indexOf(FinalEditorActivity.this.activeSticker);
                Bitmap stickerBitmap = FinalEditorActivity.captureView(FinalEditorActivity.this.stickerViews.get(index));
                Bitmap trimmed = FinalEditorActivity.this.trimTransparent(stickerBitmap);
                FinalEditorActivity.this.addSticker(trimmed);
            }

            @Override
            public void onSelect(StickerView selected) {
                // Moves edit mode from the current sticker to the tapped one.
                FinalEditorActivity.this.activeSticker.setInEdit(false);
                FinalEditorActivity.this.activeSticker = selected;
                FinalEditorActivity.this.activeSticker.setInEdit(true);
            }
        });
        // Match-parent makes each sticker view cover all of mainView, so a capture of it in
        // onDuplicate is mainView-sized before trimTransparent crops it.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.mainView.addView(stickerView, parms);
        this.stickerViews.add(stickerView);
        this.setActiveSticker(stickerView);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under external storage, then asks the media
     * scanner to index it. Two saves within the same second get the same name, and the later write
     * replaces the earlier file. Returns false, after telling the user, when the file could not be
     * written.
     */
    private boolean saveBitmapToFile(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/Diwali Photo Editor Frame");
        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // below throws, and the catch block handles it.
        myDir.mkdirs();
        // The name is a timestamp to the second with a .jpg suffix.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(myDir, fname);
        Globals.savedImageUri = "file://" + root.getAbsolutePath() + "/Diwali Photo Editor Frame/" + fname;
        this.savedPath = root.getAbsolutePath() + "/Diwali Photo Editor Frame/" + fname;
        try {
            OutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan broadcast lets the gallery list the new file without waiting for a rescan.
            this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void setupColorAdapter() {
        // this.colors must already be filled; the iv_text case calls loadTextColors just before
        // this. The activity is passed as the TextColorListener.
        this.colorAdapter = new ColorAdapter(this, this, this.colors);
        this.colorList.setAdapter(this.colorAdapter);
    }

    private void setupFontAdapter() {
        // Rebuilt each time the text panel opens; the activity is passed as the FontListener.
        this.fontAdapter = new FontAdapter(this, this, fontPaths);
        this.fontList.setAdapter(this.fontAdapter);
    }

    private void clearStickerEdit() {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
    }

    /**
     * Dispatches on the clicked view's id. The sticker, overlay and effect buttons each toggle
     * their own list with a slide animation. The text buttons drive the text panel, and iv_doneee
     * saves.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                this.onBackPressed();
                break;
            }
            case R.id.iv_sticker: {
                if (this.stickerList.getVisibility() == View.VISIBLE) {
                    this.stickerList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down_slide));
                    this.stickerList.setVisibility(View.GONE);
                } else {
                    this.stickerList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
                    this.stickerList.setVisibility(View.VISIBLE);
                }
                // The other two lists are hidden without animation, so at most one of the three
                // bottom lists is visible after this case.
                this.effectList.setVisibility(View.GONE);
                this.overlayList.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_text: {
                // Colours are reloaded and both adapters rebuilt every time the text panel opens.
                this.setupFontAdapter();
                this.loadTextColors();
                this.setupColorAdapter();
                this.textLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_font: {
                // The selected tab's icon is tinted with R.color.dis and the other with white, and
                // only the matching list is shown.
                this.fontButton.setColorFilter(this.getResources().getColor(R.color.dis));
                this.colorButton.setColorFilter(this.getResources().getColor(R.color.white));
                this.fontList.setVisibility(View.VISIBLE);
                this.colorList.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_color: {
                this.fontButton.setColorFilter(this.getResources().getColor(R.color.white));
                this.colorButton.setColorFilter(this.getResources().getColor(R.color.dis));
                this.fontList.setVisibility(View.GONE);
                this.colorList.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_txtclose: {
                // Closing clears the text and resets the panel to the font tab, so the next
                // opening starts from the same state.
                this.textInput.setText("");
                this.fontList.setVisibility(View.VISIBLE);
                this.colorList.setVisibility(View.GONE);
                this.fontButton.setColorFilter(this.getResources().getColor(R.color.dis));
                this.colorButton.setColorFilter(this.getResources().getColor(R.color.white));
                this.textLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_done: {
                // With empty text, break leaves the panel open and adds nothing.
                if (this.textInput.getText().length() == 0) {
                    Toast.makeText(this, "Enter Some Text", Toast.LENGTH_SHORT).show();
                    break;
                }
                this.textLayout.setVisibility(View.GONE);
                // The EditText itself is captured, so the current font and colour are baked into
                // the sticker bitmap. Later font or colour picks change only the next text.
                this.addSticker(FinalEditorActivity.captureView(this.textInput));
                this.textInput.setText("");
                this.fontList.setVisibility(View.VISIBLE);
                this.colorList.setVisibility(View.GONE);
                this.fontButton.setColorFilter(this.getResources().getColor(R.color.dis));
                this.colorButton.setColorFilter(this.getResources().getColor(R.color.white));
                break;
            }
            case R.id.iv_overlay: {
                if (this.overlayList.getVisibility() == View.VISIBLE) {
                    this.overlayList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down_slide));
                    this.overlayList.setVisibility(View.GONE);
                } else {
                    this.overlayList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
                    this.overlayList.setVisibility(View.VISIBLE);
                }
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_effect: {
                if (this.effectList.getVisibility() == View.VISIBLE) {
                    this.effectList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down_slide));
                    this.effectList.setVisibility(View.GONE);
                } else {
                    this.effectList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
                    this.effectList.setVisibility(View.VISIBLE);
                }
                this.stickerList.setVisibility(View.GONE);
                this.overlayList.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_doneee: {
                // The active sticker leaves edit mode for the capture, so the saved image shows it
                // as it looks outside edit mode. Edit mode is restored after the save, whether or
                // not ShareActivity is launched.
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                // The capture includes every child drawn inside mainView, including all sticker
                // views added by addSticker.
                savedBitmap = FinalEditorActivity.captureView(this.mainView);
                // ShareActivity opens only after a successful write. savedPath goes in the "URI"
                // extra, and request code 1300 is matched in onActivityResult.
                if (this.saveBitmapToFile(savedBitmap)) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("URI", this.savedPath);
                    this.startActivityForResult(intent, 1300);
                }
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(true);
                    break;
                }
            }
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none.
    Bitmap trimTransparent(Bitmap img) {
        int imgHeight = img.getHeight();
        int imgWidth = img.getWidth();
        // The bounds start inverted, so they stay inverted only when no pixel is opaque.
        int minX = imgWidth;
        int maxX = -1;
        int minY = imgHeight;
        int maxY = -1;
        // Example: in a 10x10 bitmap whose only opaque pixels are at (2,3) and (5,7), the scan
        // ends with minX 2, maxX 5, minY 3 and maxY 7.
        for (int i = 0; i < img.getWidth(); ++i) {
            for (int j = 0; j < img.getHeight(); ++j) {
                // Shifting by 24 and masking with 255 yields the alpha byte. Only fully
                // transparent pixels are skipped, so faint pixels still widen the bounds.
                if ((img.getPixel(i, j) >> 24 & 255) <= 0) continue;
                if (i < minX) {
                    minX = i;
                }
                if (j < minY) {
                    minY = j;
                }
                if (i > maxX) {
                    maxX = i;
                }
                // j rises within each column, so any opaque pixel below the current maxY moves it
                // down.
                if (j <= maxY) continue;
                maxY = j;
            }
        }
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // The bounds are inclusive, hence the +1. With the example above, the crop starts at (2,3)
        // and is 4 wide and 5 high.
        return Bitmap.createBitmap(img, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    @Override
    public void onTextColorSelected(int colorIndex) {
        // The index from ColorAdapter indexes this.colors, loaded when the text panel opened. Only
        // the EditText changes; stickers already made keep their colours.
        this.textInput.setTextColor(this.colors[colorIndex]);
        textColorIndex = colorIndex;
        this.colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFontSelected(int fontIndex) {
        // The typeface is created from the asset on every pick and applied to the EditText only.
        Typeface selectedtypeface = Typeface.createFromAsset(this.getAssets(), fontPaths[fontIndex]);
        this.textInput.setTypeface(selectedtypeface);
        FinalEditorActivity.fontIndex = fontIndex;
        this.fontAdapter.notifyDataSetChanged();
    }

    public void loadRainbowColors() {
        // This reads two colour arrays, rainbow and textcolorarr. getColor falls back to 0 for any
        // entry that is not a colour, and each TypedArray is recycled once read.
        TypedArray rainbowArray = this.getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.rainbowColors = new int[rainbowArray.length()];
        int i = 0;
        while (i < rainbowArray.length()) {
            this.rainbowColors[i] = rainbowArray.getColor(i, 0);
            ++i;
        }
        rainbowArray.recycle();
        TypedArray colorArray = this.getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        this.textColors = new int[colorArray.length()];
        int i2 = 0;
        while (i2 < colorArray.length()) {
            this.textColors[i2] = colorArray.getColor(i2, 0);
            ++i2;
        }
        colorArray.recycle();
    }

    public void loadTextColors() {
        // Reloaded whenever the text panel opens, which replaces the colors array the new
        // ColorAdapter receives.
        TypedArray colorArray = this.getApplication().getResources().obtainTypedArray(R.array.colors);
        this.colors = new int[colorArray.length()];
        int i2 = 0;
        while (i2 < colorArray.length()) {
            this.colors[i2] = colorArray.getColor(i2, 0);
            ++i2;
        }
        colorArray.recycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ShareActivity finishes with OK, this screen reports OK and closes as well.
        if (RESULT_OK == resultCode && requestCode == 1300) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_final_editor);
        this.mainImage = this.findViewById(R.id.iv_main);
        this.effectList = this.findViewById(R.id.hlv_effect);
        this.stickerList = this.findViewById(R.id.hlv_sticker);
        this.overlayList = this.findViewById(R.id.hlv_overlay);
        this.overlayForeground = this.findViewById(R.id.iv_overlayfore);
        this.textLayout = this.findViewById(R.id.rl_text);
        this.textInput = this.findViewById(R.id.et_txt);
        this.mainView = this.findViewById(R.id.mainview);
        // Reads a static bitmap from EditorActivity, which must be set before this screen starts.
        this.mainImage.setImageBitmap(EditorActivity.finalBitmap);
        final OverlayAdapter overlayAdapter = new OverlayAdapter(this, this.overlayThumbIds);
        this.overlayList.setAdapter(overlayAdapter);
        this.overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint(value={"Range"})
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The overlay becomes the background of the foreground view at alpha 0.4,
                // replacing any earlier overlay.
                FinalEditorActivity.this.overlayForeground.setAlpha(0.4f);
                FinalEditorActivity.this.overlayForeground.setBackgroundResource(FinalEditorActivity.this.overlayResIds[position]);
                FinalEditorActivity.overlayIndex = position;
                overlayAdapter.notifyDataSetChanged();
            }
        });
        final StickerAdapter2 stickerAdapter = new StickerAdapter2(this, this.stickerResIds);
        this.stickerList.setAdapter(stickerAdapter);
        this.stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Each tap decodes the drawable afresh, so tapping the same item twice adds two
                // separate stickers.
                Bitmap stickerBitmap = BitmapFactory.decodeResource(FinalEditorActivity.this.getResources(), FinalEditorActivity.this.stickerResIds[position]);
                FinalEditorActivity.this.addSticker(stickerBitmap);
                FinalEditorActivity.stickerIndex = position;
                stickerAdapter.notifyDataSetChanged();
            }
        });
        // This must run before SwatchAdapter is created, since rainbowColors is null until it has
        // run.
        this.loadRainbowColors();
        final SwatchAdapter swatchAdapter = new SwatchAdapter(this, this.rainbowColors);
        this.effectList.setAdapter(swatchAdapter);
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // ImageView.setColorFilter with a colour uses SRC_ATOP, tinting the image's
                // visible pixels. Each pick replaces the previous tint.
                FinalEditorActivity.this.mainImage.setColorFilter(FinalEditorActivity.this.rainbowColors[position]);
                FinalEditorActivity.rainbowColorIndex = position;
                swatchAdapter.notifyDataSetChanged();
            }
        });
        this.mainImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (FinalEditorActivity.this.activeSticker != null) {
                    // Tapping the photo only turns edit mode off. activeSticker is kept, so the
                    // save button switches it back on after saving.
                    FinalEditorActivity.this.activeSticker.setInEdit(false);
                }
            }
        });
        // The font and colour lists and their tab buttons are looked up here. The text-panel cases
        // in OnClick and the two adapter setups rely on them.
        this.fontList = this.findViewById(R.id.rv_font);
        this.fontButton = this.findViewById(R.id.iv_font);
        this.colorList = this.findViewById(R.id.rv_color);
        this.colorButton = this.findViewById(R.id.iv_color);
    }

}
