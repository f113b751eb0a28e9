/*
 * Stand-in for the media picker's request (the picker library is not served): how many images at
 * most.
 */
package com.doris.media.picker.model;

public class MediaPickerParameter {
    int max = 1;
    int requestCode;

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getMax() {
        return max;
    }
}
