/*
 * Shared base for fragments hosted by a BaseActivity: it inflates and binds the subclass layout,
 * then holds back data loading in lazyLoad until the view exists and the fragment has been marked
 * visible. The flags isInitView and isVisible are set by onCreateView and setUserVisibleHint,
 * which may arrive in either order. isCanLoadData runs lazyLoad once when both flags hold, then
 * resets them. The class also offers toasts, a loading dialog and keyboard hiding, and onError
 * shows toasts for some codes and a re-login dialog for 10086.
 */
package com.gallelia.yclc.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.network.model.FileModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.ui.activity.Ac_TravelMain;

public abstract class BaseFragment extends Fragment implements BaseView {

	protected String TAG = this.getClass().getSimpleName();

	/**
	 * 上下文
	 */
	protected BaseActivity mContext;

	/**
	 * fragment视图
	 */
	public View rootView;
	/**
	 * 用于软键盘的显示隐藏
	 */
	protected InputMethodManager inputMethodManager;

	protected QMUITipDialog loadingDialog;

	CustomDialog customDialog;

	boolean isShow;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Casts the host, so the fragment must be attached to a BaseActivity or this throws
		// ClassCastException; an existing mContext is kept.
		mContext = mContext == null ? (BaseActivity) getActivity() : mContext;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		if (getContentViewId(savedInstanceState) != 0) {
			// Inflated without a parent, so root layout parameters from the container are not
			// applied.
			rootView = inflater.inflate(getContentViewId(savedInstanceState), null);
		} else {
			showToast(getString(R.string.not_found_layout));
		}
		isInitView = true;
		ButterKnife.bind(this, rootView);
		inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// initView runs before isCanLoadData, so views are ready when lazyLoad uses them.
		initView();
		isCanLoadData();
		return rootView;
	}

	protected boolean isVisible;
	private boolean isInitView = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A visible hint is the only thing that sets isVisible to true, so a fragment that never
		// gets setUserVisibleHint(true) never calls lazyLoad.
		if (isVisibleToUser) {
			isVisible = true;
			isCanLoadData();
		} else {
			isVisible = false;
		}
	}

	/**
	 * Trace: a visible hint that arrives before the view exists sets isVisible but returns early
	 * here, and onCreateView then sets isInitView and loads. If the view comes first, that call
	 * finds isVisible false and the later hint loads. Because both flags are reset, later hints
	 * don't reload until the view is created again and a new visible hint arrives.
	 */
	private void isCanLoadData() {
		if (!isInitView) {
			return;
		}
		if (isVisible) {
			lazyLoad();
			isInitView = false;
			isVisible = false;
		}
	}

	public View getRootView() {
		return rootView;
	}

	public BaseActivity getmContext() {
		return mContext;
	}

	public void showToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	public void showToast(String message, int duration) {
		Toast.makeText(mContext, message, duration).show();
	}

	/**
	 * Closes any earlier dialog first; mContext must already be set, since the builder uses it.
	 */
	public void showProgressDialog() {
		closeProgressDialog();
		this.loadingDialog = new QMUITipDialog.Builder(mContext)
				.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
				.setTipWord("正在加载")
				.create();
		this.loadingDialog.show();
	}

	public void closeProgressDialog() {
		if (this.loadingDialog != null) {
			try {
				this.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 隐藏输入法
	 */
	protected void hideSoftKeyboard() {
		// Works on the host window; skipped when no view has focus or the soft input state is
		// already hidden.
		if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& mContext.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * fragment懒加载
	 */
	protected abstract void lazyLoad();

	/**
	 * 获取布局ID
	 *
	 * @param savedInstanceState
	 * @return 布局文件ID
	 */
	public abstract int getContentViewId(Bundle savedInstanceState);

	/**
	 * 设置内容
	 */
	public abstract void initView();

	@Override
	public void onSuccess(BaseModel model, int runCode) {

	}

	@Override
	public void onSuccess(BaseListModel model, int runCode) {

	}

	@Override
	public void onSuccess(FileModel fileModel, int runCode) {

	}

	@Override
	public void onError(int errorCode, String errorMessage, int runCode) {
		// Codes 1000 and 0 show a toast; other codes apart from 10086 show nothing here.
		if (errorCode == 1000 || errorCode == 0) {
			showToast(errorMessage);
		}
		// Same re-login dialog as BaseActivity, without writing the isShow preference;
		// customDialog stays set while the dialog shows, which blocks duplicates.
		if (errorCode == 10086) {
			if (customDialog == null) {
				customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, errorMessage,
						"温馨提示", "取消", "重新登录", new CustomDialog.OnCloseListener() {

					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						SharedPreferencesUtil.putString(BuildConfig.APPLICATION_ID,"memberNo",null);
						SharedPreferencesUtil.putString(BuildConfig.APPLICATION_ID,"token",null);
						SharedPreferencesUtil.putInt(BuildConfig.APPLICATION_ID, "censorStatus",0);
						SharedPreferencesUtil.putPreferences(AppApplication.getInstance(),BuildConfig.APPLICATION_ID, "MEMBER_INFO",null);
						if (confirm) {
							Intent intent = new Intent(mContext, Ac_TravelMain.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.putExtra("tag", 200);
							startActivity(intent);
						} else {
							Intent intent = new Intent(mContext, Ac_TravelMain.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}
						// Resetting to null lets a later 10086 error open a new dialog.
						customDialog.dismiss();
						customDialog = null;
					}
				});
				customDialog.show();
			}
		}
	}

	@Override
	public void onFileDownloadProgress(long bytesRead, long totalSize, int runCode) {

	}

	@Override
	public void onFileSuccess(BaseModel model, int code) {

	}

}
