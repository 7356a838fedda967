/*
 * Shows a partial-shadow popup whose content is one view hosted as the single page of a ViewPager,
 * plus a close button and a second action button that report to an optional BtnCall. The view
 * comes from the constructor or setView and must be set before onCreate, since the pager adapter
 * uses it there; if none is set, a blank TextView is used. setBtnCall can be called any time
 * before a button is tapped.
 */
package com.gallelia.yclc.app.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.gallelia.yclc.R;

/**
 * 局部阴影弹框，内容通过单页ViewPager展示
 */
public class CustomPartShadowPopupView extends PartShadowPopupView {

    protected View view;
    protected ViewPager viewPager;
    protected BtnCall btnCall;
    
    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    public CustomPartShadowPopupView(@NonNull Context context, @NonNull View view) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager = findViewById(R.id.view_pager);
        if (view == null) {
            view = new TextView(getContext());
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // With only one page, the single view is attached as that page and returned as its
                // key, which isViewFromObject matches by identity.
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Close calls btn1 before dismissing; btn1 does nothing by default, so callers need to
        // override only btn2.
        findViewById(R.id.btnClose).setOnClickListener(v -> {
            if(btnCall != null){
                btnCall.btn1();
            }
            dismiss();
        });
        
        // The second button passes an empty Bundle to btn2 and leaves the popup open.
        findViewById(R.id.ch).setOnClickListener(v -> {
            if(btnCall != null){
                btnCall.btn2(new Bundle());
            }
        });
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setBtnCall(BtnCall call){
        this.btnCall = call;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.window_part_shadow_popup;
    }

    /**
     * 取消/确定按钮
     */
    public static abstract class BtnCall{
        public void btn1(){}
        public abstract void btn2(Bundle data);
    }
}
