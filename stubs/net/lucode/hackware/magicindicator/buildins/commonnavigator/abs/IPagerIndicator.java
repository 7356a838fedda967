// Stand-in for MagicIndicator's IPagerIndicator: a view drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** titles holds the title views in tab order; position/positionOffset are the pager's scroll state. */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
