package net.prirenia.pddroadsignquizturkey;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A group of signs with the signs' small pictures, in the same order as the signs.
 */
public class Group {

    private final int groupID;
    private final String name;
    /**
     * Keep both lists the same length and order. The adapter picks a sign's picture by its
     * position in childrenDrawable.
     */
    public final ArrayList<Sign> children = new ArrayList<>();
    public final ArrayList<Drawable> childrenDrawable = new ArrayList<>();

    public Group(int groupID, String name) {
        this.groupID = groupID;
        this.name = name;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getName() {
        return name;
    }
}
