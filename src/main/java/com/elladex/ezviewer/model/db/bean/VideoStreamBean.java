/*
 * Holds a video stream's resolution, frame rate and bit rate.
 */
package com.elladex.ezviewer.model.db.bean;

public class VideoStreamBean {
    public String resolution;
    public int frameRate;
    public int bitRate;
}
