/*
 * Callback that reports the title and list position of a clicked item.
 */
package com.gallelia.yclc.app.listener;

public interface CustomOnClick {

    void onClick(String title, int position);
}
