/*
 * Callback that reports the clicked View together with its item position.
 */
package com.gallelia.yclc.app.listener;

import android.view.View;

/**
 * 自定义Item点击监听
 */

public interface CustomOnItemClick {

    void onClick(View v, int position);
}
