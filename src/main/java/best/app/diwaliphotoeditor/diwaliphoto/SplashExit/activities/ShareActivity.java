/*
 * Shows the picture at the path passed in extra "URI" and offers two buttons. onCreate reads the
 * path once into imagePath and decodes it for display. OnClick then reuses that path, either to
 * send the same file to a share chooser or to end the screen with RESULT_OK for the caller.
 */
package best.app.diwaliphotoeditor.diwaliphoto.SplashExit.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import best.app.diwaliphotoeditor.diwaliphoto.R;

import java.io.File;

/**
 * Shows the picture saved at the path in extra "URI" and shares it; home closes the chain of
 * screens with RESULT_OK.
 */
public class ShareActivity extends AppCompatActivity {
    /**
     * Kept in a field because the share button needs the same file that onCreate showed.
     */
    String imagePath;

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The plain path is wrapped as a content URI under the provider authority, and the
                // read flag gives the receiving app access to it for this send only.
                Intent share = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "best.app.diwaliphotoeditor.diwaliphoto.provider", new File(imagePath)))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
                break;
            case R.id.btn_home:
                // RESULT_OK tells the screen that started this one that the user chose home.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("URI");
        ((ImageView) findViewById(R.id.iv_share)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }
}
