/*
 * Stand-in for the media picker's result (the picker library is not served): the paths of the
 * picked images.
 */
package com.doris.media.picker.result;

import java.util.ArrayList;

public class MediaPickerResult {
    private final ArrayList<String> pathData;

    public MediaPickerResult(ArrayList<String> pathData) {
        this.pathData = pathData;
    }

    public boolean isPicker() {
        return !pathData.isEmpty();
    }

    public ArrayList<String> getPathData() {
        return pathData;
    }
}
