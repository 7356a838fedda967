// Stand-in for StyledDialog (com.hss01248.dialog): told which item of an item dialog was tapped.
package com.hss01248.dialog.interfaces;

public interface MyItemDialogListener {
    void onItemClick(CharSequence text, int position);
}
