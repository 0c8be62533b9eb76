/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. A filter here only names the effect chosen; nothing
 * renders it.
 */
package com.otaliastudios.cameraview.filter;

public interface Filter {
}
