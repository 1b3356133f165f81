package net.prirenia.pddroadsignquizturkey;

import android.graphics.drawable.Drawable;

/**
 * A sign as a list shows it: its id, its "number name" label and its small picture.
 */
public class Sign {

    private final int id;
    private final String name;
    private final Drawable drawable;

    /**
     * Without a picture, getDrawable gives null and the list row shows no picture.
     */
    public Sign(int id, String name) {
        this(id, name, null);
    }

    public Sign(int id, String name, Drawable drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
