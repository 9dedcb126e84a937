/*
 * Holds one face entry as an ID, a display name and a meaning, filled by Gson from the raw faces
 * resource in FaceInputView; the name is the text shown and sent, and the meaning is the
 * long-press hint.
 */
package com.veltaria.comicfans.view;

import java.io.Serializable;

public class Face implements Serializable {

    private static final long serialVersionUID = 4000L;

    private String ID;
    private String name;
    private String meaning;

    public String getID() {
        return ID;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getName() {
        return name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Face [ID=" + ID + ", name=" + name + ", meaning=" + meaning + "]";
    }

}
