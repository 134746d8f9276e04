/*
 * Opens the gallery and crops the picked image to its centred largest square. The square is saved
 * as a PNG under the app's files folder, and its path is returned in the "path" extra with
 * RESULT_OK. Any cancel or failure returns RESULT_CANCELED. The activity finishes after the one
 * result in every case.
 */
package com.yhxk.qpgame.sgwwl.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片剪切：从图库选图，剪出居中的最大正方形，保存后把路径返回
 */
public class MainActivity extends Activity {
    private static final int FLAG_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), FLAG_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled is the default, so every early exit below ends as a cancel.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image != null) {
                    int side = Math.min(image.getWidth(), image.getHeight());
                    // The offset centres the square. A 300x200 image gives side 200 at x 50, y 0.
                    Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
                    // The timestamp keeps each clip in its own file.
                    File file = new File(getFilesDir(), "clip_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        square.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every path and hands the result to the caller.
        finish();
    }
}
