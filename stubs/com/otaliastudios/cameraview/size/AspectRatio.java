/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. An x:y ratio, e.g. "4:3".
 */
package com.otaliastudios.cameraview.size;

public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio parse(String string) {
        String[] parts = string.split(":");
        if (parts.length != 2) {
            throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
        }
        return new AspectRatio(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    public float toFloat() {
        return (float) x / (float) y;
    }
}
