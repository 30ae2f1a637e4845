package com.telterio.video;

import com.telterio.model.GalleryPhotoAlbum;

/**
 * One gallery bucket (album) of videos; the same fields as an image album.
 */
public class VideoAlbum extends GalleryPhotoAlbum {
}
