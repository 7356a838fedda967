// Stand-in for IndexLib (com.mcxtzhang.indexlib): an entry that may carry a sticky group header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this entry takes part in the sticky headers. */
    boolean isShowSuspension();

    /** The header text of the group this entry belongs to. */
    String getSuspensionTag();
}
