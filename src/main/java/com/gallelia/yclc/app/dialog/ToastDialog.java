/*
 * Shows a one-button notice whose title and content are set in onCreate. The close view and the
 * confirm button both report to OnCloseListener through one onClick, with confirm true only for
 * the confirm button, so closing from the corner gives false.
 */
package com.gallelia.yclc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;

/**
 * 提示 Dialog：标题、内容和一个确定按钮，右上角可关闭
 */
public class ToastDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;

    private OnCloseListener listener;

    public ToastDialog(Context context, int themeResId, String content, String title, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        // Closing reports false and confirming reports true, and neither dismisses the dialog
        // unless the listener does.
        findViewById(R.id.tv_dialog_close).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
    }

    /**
     * The dialog does not dismiss itself; the listener decides.
     */
    @Override
    public void onClick(View v) {
        listener.onClick(this, v.getId() == R.id.tv_dialog_confirm);
    }

    /**
     * Separate from CustomDialog.OnCloseListener, although the signature is the same.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
