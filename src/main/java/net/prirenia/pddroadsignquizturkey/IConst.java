package net.prirenia.pddroadsignquizturkey;

/**
 * Marks the app's screens that share its constants; it declares none yet.
 */
public interface IConst {
}
