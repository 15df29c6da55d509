/*
 * A mutable record in which only path is set by the constructor; pack stays null until it is
 * assigned.
 */
package model;

/**
 * One saved status: the path of its file in the save folder and the package it came from.
 */
public class MediaItem {
    public String path;
    public String pack;

    public MediaItem(String path) {
        this.path = path;
    }
}
