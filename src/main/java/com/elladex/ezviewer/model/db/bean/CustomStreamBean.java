/*
 * Holds a resolution, frame rate and bit rate as public fields.
 */
package com.elladex.ezviewer.model.db.bean;

public class CustomStreamBean {
    public String resolution;
    public int frameRate;
    public int bitRate;
}
