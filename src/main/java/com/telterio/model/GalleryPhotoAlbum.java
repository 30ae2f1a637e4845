/*
 * Holds one gallery album's fields through plain getters and setters, with no logic of its own.
 */
package com.telterio.model;

/**
 * One gallery bucket (album) of images: id, name, newest date taken, a sample file and the count.
 */
public class GalleryPhotoAlbum {
    /**
     * The media store's bucket id of the album.
     */
    private long bucketId;
    private String bucketName;
    private String dateTaken;
    private String data;
    /**
     * Number of images in the bucket.
     */
    private int totalCount;

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
