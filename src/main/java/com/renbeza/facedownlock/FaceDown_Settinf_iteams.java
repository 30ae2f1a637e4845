package com.renbeza.facedownlock;

import com.mivino.IntruderSelfe.Movie;

/**
 * One row of the face-down settings list: a title and its description, as the intruder settings
 * rows hold them.
 */
public class FaceDown_Settinf_iteams extends Movie {

    public FaceDown_Settinf_iteams(String title, String genre) {
        super(title, genre);
    }
}
