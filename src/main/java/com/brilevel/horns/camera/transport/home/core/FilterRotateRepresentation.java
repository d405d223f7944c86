package com.brilevel.horns.camera.transport.home.core;

import representation.FilterRepresentation;

/**
 * The rotation of the edited image in degrees: 0, 90, 180 or 270.
 */
public class FilterRotateRepresentation extends FilterRepresentation {
    public int rotation;

    public FilterRotateRepresentation() {
        super("ROTATION");
    }

    /** Turns the image 90 degrees further clockwise. */
    public void rotate() {
        // This wraps so 270 becomes 0. Values stay among 0, 90, 180 and 270 while they are changed
        // only here.
        rotation = (rotation + 90) % 360;
    }

    public int getRotation() {
        return rotation;
    }
}
