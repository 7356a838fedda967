/*
 * Shows the "text" extra as rich text in a TextView through RichText, under a toolbar titled by
 * the "title" extra. The RichText cache directory is set before the text is rendered. bind(this)
 * ties the render to this activity, so RichText.clear(this) in onDestroy releases what was bound
 * to it.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.dialog.StyledDialog;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.zzhoujay.richtext.RichText;

public class Ac_WebViewText extends BaseActivity{
    @BindView(R.id.tv_text)
    TextView tv_text;

    String share_title;
    String text;
    Intent mIntent;

    @Override
    public void initView() {
        mIntent = getIntent();
        text = mIntent.getStringExtra("text");
        share_title = mIntent.getStringExtra("title");
        //初始化title
        initShareTitle(share_title);
        RichText.initCacheDir(this);
        // A null "text" extra is passed to RichText.from as it is.
        RichText.from(text)
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(tv_text);
    }

    //设置分享标题
    public  void initShareTitle(String title){
        // Unlike Ac_WebView, no left-button click listener is set on the toolbar here.
        StyledDialog.init(this);
        ToolbarOptions.Builder builder=new ToolbarOptions.Builder();
        builder.titleText(title);

        initTitle(new ToolbarOptions(builder));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_webview_text;
    }
}
