/*
 * Stand-in for the media picker (the picker library is not served): asks the system's document
 * picker for images and gives back the paths of at most max of the chosen files.
 */
package com.doris.media.picker.result.contract;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;

import java.util.ArrayList;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private int max = 1;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        max = input.getMax();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (intent != null && resultCode == android.app.Activity.RESULT_OK) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() < max && uri.getPath() != null) {
                paths.add(uri.getPath());
            }
        }
        return new MediaPickerResult(paths);
    }
}
