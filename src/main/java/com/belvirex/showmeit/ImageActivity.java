/*
 * Fills a bare ImageView, set as the entire content, with the PNG that Utility.getImgFile locates
 * for the intent's name, decoded during onCreate.
 */
package com.belvirex.showmeit;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.belvirex.showmeit.utils.Utility;

/**
 * Shows the saved image named by EXTRA_IMG_NAME over the whole screen.
 */
public class ImageActivity extends Activity {

    public static final String EXTRA_IMG_NAME = "img_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        String name = getIntent().getStringExtra(EXTRA_IMG_NAME);
        // A missing or undecodable file makes decodeFile return null, so the screen stays blank
        // rather than failing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(Utility.getImgFile(this, name).getPath()));
        setContentView(imageView);
    }
}
