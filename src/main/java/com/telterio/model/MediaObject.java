package com.telterio.model;

import com.renbeza.scane.AllPhotoData;

/**
 * One picked-from-gallery file with its pixel size (Weight is the width). The same record the
 * scan uses, under the vault's name.
 */
public class MediaObject extends AllPhotoData {
}
