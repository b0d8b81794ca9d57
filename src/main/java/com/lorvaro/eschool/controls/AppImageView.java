package com.lorvaro.eschool.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lorvaro.eschool.net.HttpClient;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Image view that shows a bitmap from either a URL, fetched on a background thread, or a local
 * file, decoded at reduced size.
 */
public class AppImageView extends AppCompatImageView {

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String url;

    public void setUrl(String url) {
        // An equal value, including null followed by null, is ignored, so binding the same URL
        // again does not fetch again.
        if (Objects.equals(this.url, url)) {
            return;
        }

        this.url = url;
        // A null or empty URL clears the image without any network call.
        if (url == null || url.isEmpty()) {
            this.setImageBitmap(null);
            return;
        }

        // The request runs off the UI thread, and every outcome is posted back with post(). A
        // failed status, a null body or any exception all clear the image. An outcome for a URL
        // that is no longer the current one is dropped, so a late answer cannot replace the image.
        new Thread(() -> {
            try {
                HttpClient httpClient = HttpClientFactory.CreateHttpClient();
                HttpResponseMessage responseMessage = httpClient.get(url);
                if (responseMessage.isSuccessStatusCode()) {
                    byte[] content = responseMessage.read();
                    if (content == null) {
                        post(() -> setImageBitmap(url, null));
                    } else {
                        // decodeByteArray yields null for bytes it cannot decode, which also
                        // clears the image.
                        post(() -> setImageBitmap(url, BitmapFactory.decodeByteArray(content, 0, content.length)));
                    }
                } else {
                    post(() -> setImageBitmap(url, null));
                }
            } catch (Exception e) {
                post(() -> setImageBitmap(url, null));
            }
        }).start();
    }

    private void setImageBitmap(String url, Bitmap bitmap) {
        if (Objects.equals(this.url, url)) {
            setImageBitmap(bitmap);
        }
    }

    private String filePath;

    public void setFilePath(String filePath) {
        if (Objects.equals(this.filePath, filePath)) {
            return;
        }

        this.filePath = filePath;
        if (filePath == null || filePath.isEmpty()) {
            this.setImageBitmap(null);
            return;
        }

        File imgFile = new File(filePath);
        // A missing path or a directory clears the image.
        if (imgFile.exists() && imgFile.isFile()) {
            try {
                Bitmap imageBitmap = decodeFile(imgFile);
                setImageBitmap(imageBitmap);
            } catch (Exception e) {
            }
        } else {
            setImageBitmap(null);
        }
    }

    /**
     * Two-pass decode: read the bounds only, then decode with a power-of-two subsample. Returns
     * null if the file cannot be opened. Each pass closes the stream it opens.
     */
    private Bitmap decodeFile(File file) {
        Bitmap bitmap = null;
        try {
            // Decode image size
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            try (FileInputStream stream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(stream, null, boundsOptions);
            }
            final int REQUIRED_SIZE = 50;
            int width_tmp = boundsOptions.outWidth, height_tmp = boundsOptions.outHeight;
            int scale = 1;
            while (true) {
                // Halving stops once the next step would take either side below 50. For example,
                // 400x300 gives scale 4 and a 100x75 bitmap. A failed bounds read leaves outWidth
                // at -1, so the scale stays 1.
                if (width_tmp / scale / 2 < REQUIRED_SIZE || height_tmp / scale / 2 < REQUIRED_SIZE) {
                    break;
                }
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = scale;
            try (FileInputStream stream = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
            }
        } catch (IOException e) {
        }
        return bitmap;
    }
}
