package com.mivino.IntruderSelfe;

/**
 * One settings row: a title and the line of text shown under it.
 */
public class Movie {
    private String title, genre;

    public Movie(String title, String genre) {
        this.title = title;
        this.genre = genre;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }
}
