/*
 * Shared base for screens: it inflates the subclass layout, binds views and handles common chores
 * such as toasts, a loading dialog, hiding the keyboard and version lookup. The network callbacks
 * from BaseView are empty except onError. For most codes it toasts the message; for code 10086 it
 * shows a single re-login dialog that clears stored login data and restarts Ac_TravelMain as a
 * fresh task. Installing an APK loops through installationApp, onRequestPermissionsResult and
 * onActivityResult, carrying the file in installFile until the unknown-sources permission is
 * granted or the user cancels. Each instance registers a finish broadcast receiver in onCreate and
 * removes it in onDestroy.
 */
package com.gallelia.yclc.app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelverix.core.BaseView;
import com.pelverix.core.data.CoreConfig;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.network.model.FileModel;
import com.pelverix.core.receiver.FinishBroadcast;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.gallelia.yclc.BuildConfig;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.toolbar.CustomToolbar;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.ui.activity.Ac_TravelMain;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

	protected BaseActivity mContext;

	/**
	 * Simple class name of the concrete subclass, used as a log tag.
	 */
	protected String TAG = this.getClass().getSimpleName();

	protected InputMethodManager inputMethodManager;

	protected QMUITipDialog loadingDialog;

	private FinishBroadcast broadcast;

	/**
	 * Non-null while the re-login dialog is showing; onError checks it so repeated errors don't
	 * stack dialogs.
	 */
	CustomDialog customDialog;

	/**
	 * Request codes that tie onActivityResult and onRequestPermissionsResult back to the install
	 * flow.
	 */
	private static final int GET_UNKNOWN_APP_SOURCES = 9875; //是否允许安装未知来源
	private static final int INSTALL_PACKAGES_REQUESTCODE = 9876; //是否允许安装未知来源
	/**
	 * APK waiting to be installed; kept across the permission and settings round trips and cleared
	 * only when the user cancels in onActivityResult.
	 */
	private File installFile=null;
	/**
	 * Listens for CoreConfig.BROAD_ACTION; the priority orders this receiver against others when
	 * the broadcast is ordered.
	 */
	public void registerBroadcastReceiver(int priority){
		broadcast = new FinishBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(priority);
		intentFilter.addAction(CoreConfig.BROAD_ACTION);
		registerReceiver(broadcast, intentFilter);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Registered before any early return, so onDestroy, which always unregisters, has a
		// receiver to remove.
		registerBroadcastReceiver(100);/*关闭页面广播*/
		super.onCreate(savedInstanceState);
		int layoutId = getContentViewId(savedInstanceState);
		// A zero layout id skips setContentView, view binding and initView, and mContext stays
		// unset.
		if (layoutId != 0) {
			setContentView(layoutId);
			if (mContext == null) {
				mContext = this;
			}
		} else {
			showToast(getString(R.string.not_found_layout));
			return;
		}
		ButterKnife.bind(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Exceptions from initView are printed and swallowed, so the screen stays open even if
		// setup fails part way.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shortcut that builds toolbar options holding only the title text.
	 */
	protected void initTitle(String title) {
		ToolbarOptions options=new ToolbarOptions.Builder()
				.titleText(title)
				.build();
		initTitle(options);
	}

	protected void initTitle(ToolbarOptions options) {
		CustomToolbar customToolbar = new CustomToolbar(this);
		customToolbar.init(options);
	}
	/**
	 * 禁止受输入空格
	 */
	public static void setEditTextInhibitInputSpace(EditText editText){
		// Only a source equal to a single space is dropped, by returning an empty string;
		// returning null keeps any other input as typed. setFilters replaces every filter already
		// on the field.
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (source.equals(" ")){
					return "";
				}
				return null;
			}
		};
		editText.setFilters(new InputFilter[]{filter});
	}

	/**
	 * 设置内容
	 * @return 布局文件Id
	 */
	public abstract int getContentViewId(@Nullable Bundle savedInstanceState);

	/**
	 * 页面布局及初始化
	 */
	public abstract void initView();

	public void showToast(String message) {
		showToast(message,Toast.LENGTH_SHORT);
	}
	public void showToast(String message,int duration) {
		Toast.makeText(BaseActivity.this, message, duration).show();
	}

	@Override
	public Resources getResources() {
		// Resets the configuration to defaults on every call, so the text scale stays at the
		// default value instead of following the system font size setting.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration,resources.getDisplayMetrics());
		return resources;
	}

	/**
	 * 隐藏输入法
	 */
	protected void hideSoftKeyboard() {
		// A focused view is needed for its window token; the call is skipped when no view has
		// focus or the window's soft input state is already hidden.
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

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
		// Code 10086 opens the re-login dialog; any other code just shows its message as a toast.
		if (errorCode == 10086) {
			if (customDialog == null) {
				// Stored under the key isShow before the dialog is built; BaseFragment does not
				// write this value.
				SharedPreferencesUtil.putBoolean(BuildConfig.APPLICATION_ID, "isShow", true);
				customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, errorMessage,
						"温馨提示", "取消", "重新登录", new CustomDialog.OnCloseListener() {

					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						// Both buttons clear the stored member number, token, censor status and
						// member info before leaving.
						SharedPreferencesUtil.putString(BuildConfig.APPLICATION_ID,"memberNo",null);
						SharedPreferencesUtil.putString(BuildConfig.APPLICATION_ID,"token",null);
						SharedPreferencesUtil.putInt(BuildConfig.APPLICATION_ID, "censorStatus",0);
						SharedPreferencesUtil.putPreferences(AppApplication.getInstance(),BuildConfig.APPLICATION_ID, "MEMBER_INFO",null);
						// Confirm adds the extra tag=200. Either way, the flags clear the task so
						// the main screen starts alone.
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
						// Clearing the field lets the next 10086 error show a new dialog.
						customDialog.dismiss();
						customDialog = null;
					}
				});
				customDialog.show();
			}
		} else {
			showToast(errorMessage);
		}
	}

	public void showProgressDialog() {
		// Closes any previous dialog first, so only one is shown and referenced.
		closeProgressDialog();
		this.loadingDialog = new QMUITipDialog.Builder(mContext)
				.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
				.setTipWord("正在加载")
				.create();
		this.loadingDialog.show();
	}

	public void showProgressDialog(String text) {
		closeProgressDialog();
		this.loadingDialog = new QMUITipDialog.Builder(mContext)
				.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
				.setTipWord(text)
				.create();
		this.loadingDialog.show();
	}

	/**
	 * Exceptions from dismiss are printed and swallowed; the field keeps its reference.
	 */
	public void closeProgressDialog() {
		if (this.loadingDialog != null) {
			try {
				this.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFileDownloadProgress(long bytesRead, long totalSize, int runCode) {
		
	}

	@Override
	public void onFileSuccess(BaseModel model, int code) {
		
	}

	/**
	 * 获取软件版本号
	 * @param context
	 * @return
	 */
	public static int getAppVersionCode(Context context) {
		// Returns -1 when the package lookup fails.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionCode;
	}

	/**
	 * 获取软件版本名称
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A null or empty name and a failed lookup all yield an empty string.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public void installationApp(File apkFile){//用来执行安装的方法
		this.installFile=apkFile;
		// On Android 8.0 and later, installs need the unknown-sources permission. Without it the
		// user is asked, and a denied request leads on to the settings screen through
		// onRequestPermissionsResult.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()){
			new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("安装应用需打开相应权限，是否去打开权限？")
					.setPositiveButton("去设置", (dialog, which) -> {
						ActivityCompat.requestPermissions(mContext, new String[] { Manifest.permission.REQUEST_INSTALL_PACKAGES },
								INSTALL_PACKAGES_REQUESTCODE);
					})
					.setNegativeButton("取消安装", (dialog, which) -> {
					})
					.setCancelable(false)
					.show();
			return;
		}
		//兼容8.0
		installApk(mContext,installFile);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
			// When granted, installationApp runs again and rechecks canRequestPackageInstalls.
			// Otherwise the unknown-sources settings page for this package opens, and its result
			// returns under GET_UNKNOWN_APP_SOURCES.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//安装应用
				installationApp(installFile);
			} else {
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI );
				startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==GET_UNKNOWN_APP_SOURCES){
			// RESULT_OK retries the install; any other result asks again, and cancelling there
			// drops installFile.
			switch (resultCode) {
				case RESULT_OK:
					installationApp(installFile);
					break;
				default:
					new AlertDialog.Builder(mContext)
							.setTitle("提示")
							.setMessage("安装应用需打开相应权限，是否去打开权限？")
							.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									ActivityCompat.requestPermissions(mContext, new String[] { Manifest.permission.REQUEST_INSTALL_PACKAGES },
											INSTALL_PACKAGES_REQUESTCODE);
								}
							})
							.setNegativeButton("取消安装", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									installFile = null;
								}
							})
							.setCancelable(false)
							.show();
					break;
			}
		}
	}

	public static void installApk(Context context, File file){//用来执行安装的方法
		// Must match a FileProvider authority declared for the app, with the file under that
		// provider's configured paths, or getUriForFile throws.
		String authority="com.gallelia.yclc.fileprovider";
		Intent intent=new Intent(Intent.ACTION_VIEW);
		// From Android 7.0, file URIs can't be passed to other apps, so a content URI with a read
		// grant is used. Older versions pass the file URI with NEW_TASK, which lets a non-activity
		// context start the installer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(context, authority, file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		context.startActivity(intent);
	}

	@Override
	protected void onPause() {
		// Hides the keyboard each time the screen pauses.
		hideSoftKeyboard();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration at the start of onCreate.
		unregisterReceiver(broadcast);
		super.onDestroy();
	}
}
