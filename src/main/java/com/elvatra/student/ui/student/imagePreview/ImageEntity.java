package com.elvatra.student.ui.student.imagePreview;

import java.io.Serializable;

/**
 * One picture to preview: image is its full URL. Serializable so it can travel in an Intent.
 */
public class ImageEntity implements Serializable {
    public String image;
}
