package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.ProxyActivity;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image: a screenshot of the game, a new photo or an existing one. A photo is
 * previewed first, to be used or retaken. The image goes to the listener, then the view goes back.
 */
@SuppressLint("ViewConstructor")
public class ImageChooser extends ContentView {

    public interface OnImageListener {
        void onImagePath(String path);

        void onImageBitmap(Bitmap bitmap);
    }

    private int scaleTo;
    private OnImageListener onImageListener;

    private LinearLayout options;
    private LinearLayout preview;
    private ImageView previewImage;

    /**
     * The intent the previewed photo came from; a retake starts it again.
     */
    private Intent source;
    /**
     * The previewed photo: a copy of the file when the other app answered with one, else the
     * bitmap it answered with.
     */
    private String path;
    private Bitmap bitmap;

    /**
     * scaleTo is the size, on each side, that the preview is decoded at.
     */
    public ImageChooser(Context context, int scaleTo, final OnImageListener onImageListener) {
        super(context);
        setTitle(Localisation.getLanguageStrings().ChoosePhoto);

        this.scaleTo = scaleTo;
        this.onImageListener = onImageListener;

        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        // Options and preview both live in the scrolling area; only one of them is visible at a
        // time.
        addScrollingView(options);

        addButton(options, Localisation.getLanguageStrings().TakeScreenshotOption, new OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSocial.getInstance().takeScreenshot(new GetSocial.OnScreenshotTakenListener() {
                    @Override
                    public void onScreenshotTaken(Bitmap bitmap) {
                        // A screenshot goes straight to the listener, with no preview.
                        onImageListener.onImageBitmap(bitmap);
                        previous();
                    }
                });
            }
        });
        addButton(options, Localisation.getLanguageStrings().TakePhotoOption, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is given, so the camera answers with the small bitmap that pick
                // reads from the data extra.
                pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            }
        });
        addButton(options, Localisation.getLanguageStrings().ChooseExistingPhotoOption, new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            }
        });

        preview = new LinearLayout(context);
        preview.setOrientation(LinearLayout.VERTICAL);
        // Hidden until a photo comes back.
        preview.setVisibility(GONE);
        addScrollingView(preview);

        previewImage = new ImageView(context);
        // The preview is 200 scaled pixels high and the image is fitted inside it, keeping its
        // shape.
        previewImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(200)));
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.addView(previewImage);

        addButton(preview, Localisation.getLanguageStrings().RetakePhotoButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // source is the intent whose answer is being previewed, so a retake repeats that
                // same request.
                pick(source);
            }
        });
        addButton(preview, Localisation.getLanguageStrings().UsePhotoButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path != null) {
                    // The copied file is preferred to the bitmap, which for a file is only the
                    // preview decoded at scaleTo.
                    onImageListener.onImagePath(path);
                } else {
                    onImageListener.onImageBitmap(bitmap);
                }
                previous();
            }
        });
    }

    private void addButton(LinearLayout parent, String text, OnClickListener onClickListener) {
        // Each button is 48 scaled pixels high, with 10 scaled pixels of margin on every side but
        // the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(48));
        layoutParams.setMargins(scale(10), scale(10), scale(10), 0);
        AssetButton button = new AssetButton(getContext(), "load-more-button.bg-image-normal", "load-more-button.bg-image-normal-insets",
                "load-more-button.bg-image-pressed", "load-more-button.bg-image-pressed-insets");
        button.setLayoutParams(layoutParams);
        button.setText(text);
        button.setTextStyle(GetSocial.getConfiguration().getTextStyle("load-more-button.text-style"));
        button.setTextYOffsets(GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-normal"),
                GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-pressed"));
        button.setOnClickListener(onClickListener);
        parent.addView(button);
    }

    /**
     * Starts the other app through the SDK's ProxyActivity and previews what it answers. A cancel
     * leaves the view as it was.
     */
    private void pick(final Intent intent) {
        ProxyActivity.startActivityForResult(getContext(), intent, new ProxyActivity.OnActivityResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A cancel or an empty answer changes nothing; the options or the earlier preview
                // stay as they were.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                // A gallery answers with the image's uri; a camera given no output file answers
                // with a small bitmap in the "data" extra.
                if (data.getData() != null) {
                    // copy sets both path and bitmap, or clears both when the uri cannot be read.
                    copy(data.getData());
                } else {
                    path = null;
                    bitmap = data.getParcelableExtra("data");
                }

                // Nothing is previewed when no image could be decoded; the options then stay on
                // screen.
                if (bitmap != null) {
                    source = intent;
                    previewImage.setImageBitmap(bitmap);
                    options.setVisibility(GONE);
                    preview.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * The uri may only be readable for a while, so the image is copied to the cache dir, and the
     * preview is decoded from the same bytes. Both are null if it could not be read.
     */
    private void copy(Uri uri) {
        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            byte[] image;
            try {
                image = Utilities.readStream(inputStream);
            } finally {
                inputStream.close();
            }
            // The name is fixed, so each chosen image replaces the file of the one before.
            File file = new File(getContext().getCacheDir(), "getsocial-chosen-image");
            Utilities.writeStream(new FileOutputStream(file), image);
            path = file.getPath();
            // Decoded from the bytes already read, so the uri is opened only once.
            bitmap = Utilities.getBitmapFromBlob(image, scaleTo, scaleTo, true);
        } catch (IOException e) {
            // Both are cleared together, so the Use button never gets a path without a preview or
            // a preview from an older pick.
            path = null;
            bitmap = null;
        }
    }
}
