// Stand-in for MagicIndicator's BadgeAnchor: where on the title a badge rule measures from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** horizontal centre of the title */
    CENTER_X,
    /** bottom of the title's text */
    CONTENT_BOTTOM
}
