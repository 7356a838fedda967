// Stand-in for QMUI's QMUIDialog and its menu/message builders: platform dialogs built in code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub builds its views in code with fixed colours and sizes, while QMUI styles its dialogs
 * from its own theme attributes.
 */
public class QMUIDialog extends Dialog {
    private final LinearLayout content;

    QMUIDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setMinimumWidth(dp(280));
        if (title != null) {
            TextView titleView = text(title, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(titleView);
        }
        setContentView(content);
    }

    int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    TextView text(CharSequence text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setPadding(dp(24), dp(14), dp(24), dp(14));
        return view;
    }

    public static class MenuDialogBuilder {
        private final Context context;
        private String title;
        private final List<CharSequence> items = new ArrayList<>();
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        public MenuDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Each item is a row; tapping row i calls listener.onClick(dialog, i). */
        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items.addAll(Arrays.asList(items));
            this.listener = listener;
            return this;
        }

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context, title);
            for (int i = 0; i < items.size(); i++) {
                final int which = i;
                TextView row = dialog.text(items.get(i), 16);
                row.setOnClickListener(v -> listener.onClick(dialog, which));
                dialog.content.addView(row);
            }
            dialog.show();
            return dialog;
        }
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Buttons appear left to right in the order added; index is that order. */
        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context, title);
            if (message != null) dialog.content.addView(dialog.text(message, 15));
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final QMUIDialogAction action = actions.get(i);
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                button.setText(action.text);
                button.setOnClickListener(v -> action.listener.onClick(dialog, index));
                bar.addView(button);
            }
            dialog.content.addView(bar);
            dialog.show();
            return dialog;
        }
    }
}
