/*
 * Callback that reports an item's position and its new checked state.
 */
package com.gallelia.yclc.app.listener;

public interface CustomOrderChangeItemClick {
    void onClick(int position, boolean isCheck);
}
