// Stand-in for MagicIndicator's BadgePagerTitleView: a title view with a badge view laid over it by rules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView != null) removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView != null) removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    /** true: the badge is removed once its title is selected. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (innerPagerTitleView == null || badgeView == null) return;
        View inner = (View) innerPagerTitleView;
        int x = xBadgeRule == null ? badgeView.getLeft() : anchor(xBadgeRule, inner);
        int y = yBadgeRule == null ? badgeView.getTop() : anchor(yBadgeRule, inner);
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    private static int anchor(BadgeRule rule, View inner) {
        int base;
        if (rule.getAnchor() == BadgeAnchor.CENTER_X) {
            base = inner.getLeft() + inner.getWidth() / 2;
        } else if (inner instanceof TextView) {
            Paint.FontMetrics fm = ((TextView) inner).getPaint().getFontMetrics();
            // The text's bottom is estimated by centring the font height in the title;
            // MagicIndicator instead asks a measurable title view for its content bottom.
            base = inner.getTop() + (inner.getHeight() + (int) (fm.descent - fm.ascent)) / 2;
        } else {
            base = inner.getBottom();
        }
        return base + rule.getOffset();
    }
}
