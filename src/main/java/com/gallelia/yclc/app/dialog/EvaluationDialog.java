/*
 * Shows a dialog with three star ratings, for service attitude, rescue speed and fault handling,
 * and hands the chosen values to a callback supplied by the caller. onCreate inflates the layout,
 * then initView binds the views, sets every bar to 5 with its label, and attaches change
 * listeners. Each listener copies the new rating into its float field and updates that bar's
 * label. The close icon dismisses the dialog. The submit button passes the dialog and the three
 * current floats to OnEvaluationListener, and closing the dialog is left to that listener.
 */
package com.gallelia.yclc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gallelia.yclc.R;

/**
 * 评价 Dialog
 */
public class EvaluationDialog extends Dialog implements View.OnClickListener {

    private ImageView img_close;
    private Button btn_evaluation;

    private RatingBar ratingBar_service;
    private RatingBar ratingBar_dispose;
    private RatingBar ratingBar_speed;

    private TextView tv_service;
    private TextView tv_speed;
    private TextView tv_dispose;

    /**
     * Each field holds the latest value of one bar and starts at 5, so an untouched bar submits 5.
     * rescueAttitude tracks ratingBar_speed and faultAttitude tracks ratingBar_dispose.
     */
    float serviceAttitude = 5;//服务态度
    float rescueAttitude = 5;//救援速度
    float faultAttitude = 5;//故障处理

    private OnEvaluationListener listener;

    private Context mContext;

    /**
     * The listener may be null; the submit button then does nothing.
     */
    public EvaluationDialog(Context context, int themeResId, OnEvaluationListener listener) {
        super(context, themeResId);

        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null until the
        // layout is inflated, and the setRating calls would then throw.
        setContentView(R.layout.evaluation_dialog);

        // Touching outside the dialog cancels it without calling the listener.
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView() {
        ratingBar_service = (RatingBar) findViewById(R.id.ratingBar_service);
        ratingBar_dispose = (RatingBar) findViewById(R.id.ratingBar_dispose);
        ratingBar_speed = (RatingBar) findViewById(R.id.ratingBar_speed);

        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        tv_dispose = (TextView) findViewById(R.id.tv_dispose);

        // The listeners are attached only after these starting setRating calls, so setting the
        // starting values does not run them. The labels are therefore set by hand to match the
        // starting rating of 5.
        ratingBar_service.setRating(serviceAttitude);
        tv_service.setText("满意");
        ratingBar_dispose.setRating(faultAttitude);
        tv_speed.setText("满意");

        ratingBar_speed.setRating(rescueAttitude);
        tv_dispose.setText("满意");

        /**服务态度*/
        ratingBar_service.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The label follows the rating. Anything below 3 (for example 2 or 0) shows 不满意, 3
            // shows 一般, 4 shows 还不错 and 5 shows 满意.
            serviceAttitude = rating;
            if (rating < 3) tv_service.setText("不满意");
            if (rating == 3) tv_service.setText("一般");
            if (rating == 4) tv_service.setText("还不错");
            if (rating == 5) tv_service.setText("满意");
        });

        /**救援速度*/
        ratingBar_speed.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            rescueAttitude = rating;
            if (rating < 3) tv_speed.setText("不满意");
            if (rating == 3) tv_speed.setText("一般");
            if (rating == 4) tv_speed.setText("还不错");
            if (rating == 5) tv_speed.setText("满意");
        });

        /**故障处理*/
        ratingBar_dispose.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            faultAttitude = rating;
            if (rating < 3) tv_dispose.setText("不满意");
            if (rating == 3) tv_dispose.setText("一般");
            if (rating == 4) tv_dispose.setText("还不错");
            if (rating == 5) tv_dispose.setText("满意");
        });

        img_close = (ImageView) findViewById(R.id.img_close);
        btn_evaluation = (Button) findViewById(R.id.btn_evaluation);

        img_close.setOnClickListener(this);
        btn_evaluation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the submit button are registered with this listener; clicks on
        // any other id do nothing.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btn_evaluation:
                if (listener != null) {
                    // The values are read from the fields at click time, in the order service,
                    // speed, fault, and the dialog stays open.
                    listener.onClick(this, serviceAttitude, rescueAttitude, faultAttitude);
                }
                break;
        }
    }

    public interface OnEvaluationListener {
        void onClick(Dialog dialog, float serviceAttitude, float rescueAttitude, float faultAttitude);
    }
}
