/*
 * Shows a prompt whose title, content and button texts are handed to the constructor and applied
 * in onCreate, once the layout exists. Both buttons share one onClick, which tells OnCloseListener
 * whether confirm was tapped.
 */
package com.gallelia.yclc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;

/**
 * 提示 Dialog：标题、内容、左边取消按钮和右边确认按钮
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private String cancelText;
    private String confirmText;

    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private OnCloseListener listener;

    public CustomDialog(Context context, int themeResId, String content, String title, String cancelText, String confirmText, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, since until the layout is set they find
        // nothing.
        setContentView(R.layout.dialog_custom);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        // An empty cancel text leaves the confirm button alone.
        if (TextUtils.isEmpty(cancelText)) {
            // The view_dialog_line view is hidden along with it, which leaves confirm as the only
            // visible button.
            tv_cancel.setVisibility(View.GONE);
            findViewById(R.id.view_dialog_line).setVisibility(View.GONE);
        }
        // Cancel gets its listener even when hidden, and a GONE view receives no taps.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * The dialog does not dismiss itself; the listener decides.
     */
    @Override
    public void onClick(View v) {
        // The flag is true only for tv_dialog_confirm, so a cancel tap gives false.
        listener.onClick(this, v.getId() == R.id.tv_dialog_confirm);
    }

    /**
     * Receives the dialog itself so the listener can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
