/*
 * Mutable record of one media item: its file path and, for images, its pixel dimensions.
 */
package com.renbeza.scane;

public class AllPhotoData {

    /**
     * Weight holds the pixel width; video items leave both fields at zero.
     */
    int Height,Weight;
    private String path;

    public String getPath(){
        return path;
    }
    public int getWeight(){
        return Weight;
    }
    public int getHeight(){
        return Height;
    }


    public void setPath(String path){
        this.path = path;
    }
    public void setWeight(int weight){
        Weight = weight;
    }
    public void setHeight(int height){
        Height = height;
    }
}
