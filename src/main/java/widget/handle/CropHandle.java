/*
 * Nine constants, each naming the dragged part of a crop frame.
 */
package widget.handle;

/**
 * 裁剪框上被拖动的部位：四个角、四条边或整个框（CENTER）。
 */
public enum CropHandle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER
}
