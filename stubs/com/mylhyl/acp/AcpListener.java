// Stand-in for Acp (com.mylhyl.acp): the outcome of a runtime permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** All the permissions asked for are granted. */
    void onGranted();

    /** Some were refused; they are listed. */
    void onDenied(List<String> permissions);
}
