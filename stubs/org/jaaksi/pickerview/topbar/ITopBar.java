// Stand-in for jaaksi pickerview's ITopBar: the picker's top bar, whose title the app sets.
package org.jaaksi.pickerview.topbar;

import android.widget.TextView;

public interface ITopBar {
    TextView getTitleView();
}
