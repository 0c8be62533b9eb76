/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. Each constant makes a new filter that names itself.
 */
package com.otaliastudios.cameraview.filter;

public enum Filters {
    NONE, AUTO_FIX, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUOTONE,
    FILL_LIGHT, GAMMA, GRAIN, GRAYSCALE, HUE, INVERT_COLORS, LOMOISH, POSTERIZE, SATURATION, SEPIA,
    SHARPNESS, TEMPERATURE, TINT, VIGNETTE;

    public Filter newInstance() {
        final String name = name();
        return new Filter() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
