package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Rect;

public final class ScreenLayoutUtil {

    /**
     * Splits the bounds into rows x cols equal cells, row by row; the last row and column take the
     * rounding remainder.
     */
    public static Rect[] splitGrid(Rect bounds, int rows, int cols) {
        // Zero rows or columns give an empty array; a negative count throws
        // NegativeArraySizeException.
        Rect[] cells = new Rect[rows * cols];
        for (int row = 0; row < rows; row++) {
            // Multiplying before dividing spreads the remainder. A height of 100 in 3 rows gives
            // rows 0-33, 33-66 and 66-100.
            int top = bounds.top + bounds.height() * row / rows;
            int bottom = bounds.top + bounds.height() * (row + 1) / rows;
            for (int col = 0; col < cols; col++) {
                int left = bounds.left + bounds.width() * col / cols;
                int right = bounds.left + bounds.width() * (col + 1) / cols;
                cells[row * cols + col] = new Rect(left, top, right, bottom);
            }
        }
        return cells;
    }
}
