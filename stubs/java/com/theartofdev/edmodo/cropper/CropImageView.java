// Stand-in for the image cropper library (not served by the registries here): only the members
// the app calls. See CropImage.
package com.theartofdev.edmodo.cropper;

/** Holds the crop window's guideline setting. */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
