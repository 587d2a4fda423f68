// Stand-in for TakePhoto (jph): picks photos through the system camera / document picker intents.
//
// onPickFromCapture* starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT = the given uri; onPickFromGalleryWithCrop and
// onPickMultiple start ACTION_GET_CONTENT (image/*, multiple for onPickMultiple). The activity must pass its
// onActivityResult here: RESULT_OK gives takeSuccess(TResult) whose TImage original path is the uri's path
// (the output uri for the camera, the returned uri(s) for the gallery); RESULT_CANCELED gives takeCancel();
// a failure to start the intent or a result without uri gives takeFail. Crop options are accepted but not applied.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_CAPTURE = 0x3001;
    public static final int REQUEST_GALLERY = 0x3002;
    public static final int REQUEST_MULTIPLE = 0x3003;

    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromCapture(outPutUri);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.limit = 1;
        start(galleryIntent(false), REQUEST_GALLERY);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        start(galleryIntent(true), REQUEST_MULTIPLE);
    }

    private static Intent galleryIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no app for the intent, or a file:// uri refused by the system
            listener.takeFail(TResult.of(new ArrayList<TImage>()), e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY && requestCode != REQUEST_MULTIPLE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<TImage> images = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            Uri uri = outPutUri != null ? outPutUri : (data != null ? data.getData() : null);
            addImage(images, uri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                    addImage(images, clip.getItemAt(i).getUri());
                }
            }
            if (images.isEmpty()) {
                addImage(images, data.getData());
            }
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    private static void addImage(List<TImage> images, Uri uri) {
        if (uri != null && uri.getPath() != null) {
            images.add(TImage.of(uri.getPath()));
        }
    }
}
