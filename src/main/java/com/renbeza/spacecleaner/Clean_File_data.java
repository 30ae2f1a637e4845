/*
 * Holds one cleaner list entry as three strings: a display name, a file path and a size already
 * formatted for display.
 */
package com.renbeza.spacecleaner;

public class Clean_File_data {
    private String FileName = "";
    private String FilePath = "";

    /**
     * Reads null until setFilesSize runs, while the name and path start empty.
     */
    private String FilesSize ;

    public String getFileName() {
        return FileName;
    }
    public String getFilesSize() {
        return FilesSize;
    }
    public String getFilePath(){
        return FilePath;
    }

    public void setFileName(String name) {
        FileName = name;
    }
    public void setFilesSize(String filesize) {
        FilesSize = filesize;
    }

    public void setFilePath(String url) {
        FilePath = url;
    }
}
