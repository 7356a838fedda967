/*
 * Finds a layout's Toolbar and fills in its title, right-hand text or icon, and back button from a
 * ToolbarOptions. Either constructor looks the view up by R.id.toolbar, in an activity or in a
 * fragment's root view, and records in isInit whether it was found. Call init only after that;
 * when no toolbar was found, init just shows a long toast and returns. init expects the toolbar to
 * contain tvTitle, tvRight and imgBack children.
 */
package com.gallelia.yclc.app.toolbar;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.BaseFragment;

public class CustomToolbar {

    private Toolbar toolbar;
    /**
     * Set only by the constructors; false when the lookup returned null or threw, which makes init
     * bail out.
     */
    private boolean isInit = false;
    private BaseActivity mContext;

    public CustomToolbar(BaseActivity activity){
        mContext = activity;
        try {
            toolbar = activity.findViewById(R.id.toolbar);
            if(toolbar == null) {
                isInit = false;
            }else{
                isInit = true;
            }
        }catch (Exception ex){
            isInit = false;
        }
    }

    public CustomToolbar(BaseFragment fragment){
        // The context comes from the fragment's getmContext, so the default back handler acts on
        // that activity.
        mContext = fragment.getmContext();
        try {
            toolbar = fragment.getRootView().findViewById(R.id.toolbar);
            if(toolbar == null) {
                isInit = false;
            }else{
                isInit = true;
            }
        }catch (Exception ex){
            isInit = false;
        }
    }

    public void init(final ToolbarOptions options){
        if(!isInit) {
            Toast.makeText(mContext,"请在布局中设置Toolbar后再设置",Toast.LENGTH_LONG).show();
            return;
        }

        final TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        TextView tvRight = toolbar.findViewById(R.id.tvRight);
        ImageView imgBack = toolbar.findViewById(R.id.imgBack);

        if (options.getBackgroundRes()!=0) {
            toolbar.setBackgroundResource(options.getBackgroundRes());
        }

        if(!TextUtils.isEmpty(options.getTitleText())) {
            tvTitle.setText(options.getTitleText());
        }

        if(options.getTitleImage()!=0){
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set to
            // its minimum size first; otherwise the icon has empty bounds.
            Drawable drawable= mContext.getResources().getDrawable(options.getTitleImage());
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(drawable,null,null,null);
            // getDimension returns pixels as a float and the cast truncates, e.g. 15.75 becomes
            // 15.
            tvTitle.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dimen_6));
        }

        // Unlike the title, the right text is cleared when empty, which removes text left by the
        // layout or an earlier init.
        if(!TextUtils.isEmpty(options.getRightText())){
            tvRight.setText(options.getRightText());
        }else {
            tvRight.setText("");
        }
        if(options.getRightImage()!=0){
            Drawable drawable= mContext.getResources().getDrawable(options.getRightImage());
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvRight.setCompoundDrawables(null,null,drawable,null);
            tvRight.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dimen_10));
        }

        if(options.isDisplayBack()){
            imgBack.setVisibility(View.VISIBLE);
        }else {
            imgBack.setVisibility(View.INVISIBLE);
        }
        if(options.getLeftImage()!=0){
            imgBack.setImageResource(options.getLeftImage());
        }

        // Listeners are reset to null when absent, so calling init again on the same toolbar drops
        // older handlers.
        if (options.getTitleClick() != null) {
            tvTitle.setOnClickListener(options.getTitleClick());
        } else {
            tvTitle.setOnClickListener(null);
        }

        if(options.getRightClick() != null){
            tvRight.setOnClickListener(options.getRightClick());
        }else {
            tvRight.setOnClickListener(null);
        }

        if(options.getLeftClick() != null){
            imgBack.setOnClickListener(options.getLeftClick());
        }else {
            // The default back action calls onBackPressed and then finish on the same context.
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.onBackPressed();
                    mContext.finish();
                }
            });
        }

        // This runs after the backgroundRes step, so transparent wins when both are set.
        if(options.isTransparent()){
            toolbar.setBackgroundResource(R.color.transparent);
        }

        // 0 counts as unset; any other value is passed to setTextColor as a color int, not a
        // resource id.
        if (options.getTitleTextColor()!=0){
            tvTitle.setTextColor(options.getTitleTextColor());
        }

    }

}
