// Stand-in for Matisse (com.zhihu.matisse): where a photo taken from the picker is stored, and the FileProvider that hands it to the camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    /** true: the shared Pictures directory; false: the app's own external Pictures directory. */
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
