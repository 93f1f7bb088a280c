/*
 * Base screen for the app's activities. It locks the screen to portrait and holds a screen-dim
 * wake lock from onCreate until onDestroy. It also resets the font configuration whenever
 * resources are read. A single lazily built loading dialog is driven through a Handler:
 * showLoading posts message 0 and dismissLoading posts message 1. The title bar is looked up on
 * each resume, and setTitle mirrors titles into it. Subclasses get navigation helpers that pack a
 * Bundle under the extra "bundle".
 */
package com.syrodor.chargingtoneapp.util.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.CommonTitleBar;
import com.syrodor.chargingtoneapp.util.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends FragmentActivity {
    private static final int LOCATION_CODE = 1234;
    private CommonTitleBar titleBar;
    /**
     * Set in onCreate to the most recently created instance. onDestroy clears it only if it still
     * points at the instance being destroyed.
     */
    public static Context context;
    private PowerManager.WakeLock wakeLock;
    private Dialog dialogLoading;
    /**
     * Together with listener, this is read by the handler only when message 0 is processed. Each
     * showLoading variant therefore writes them before posting.
     */
    private boolean isCancelable = true;
    private DialogInterface.OnCancelListener listener;
    private boolean isShowPadding;
    private boolean isInitPadding;
    private CompositeDisposable compositeDisposable;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * dialog is always touched on that thread whoever posts the message. Message 0 shows the
     * dialog unless it is already showing, so repeated showLoading calls do not stack dialogs.
     * Message 1 dismisses it if it is showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogLoading == null) {
                initLoadingDialog();
            }
            switch (msg.what) {
                case 0:
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.setCancelable(isCancelable);
                        dialogLoading.setOnCancelListener(listener);
                        dialogLoading.show();
                    }
                    break;
                case 1:
                    if (dialogLoading.isShowing()) {
                        dialogLoading.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, so font scale returns to 1.0 and the
        // system font-size setting does not enlarge text. Any failure is swallowed and the
        // unmodified resources are returned.
        try {
            //缓解系统的Font_Size的影响    1.0f是默认大小
            Resources resources = super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
        }
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isShowPadding = StatusBarUtil.setActivityStatusBarTransparency(this);
        compositeDisposable = new CompositeDisposable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The lock is acquired with no timeout and stays held until onDestroy releases it. If
        // creation throws, wakeLock stays null, which onDestroy checks before releasing.
        try {
            //实例化PowerManager
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            //实例化PowerManager.WakeLock
            //第一个参数是电源锁级别，第二个是日志tag
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            wakeLock.acquire();
        } catch (Exception e) {
        }
    }


    public boolean isCheckDingWei = true;

    /**
     * Dims nothing behind the dialog and ignores outside touches. Back-key cancelling depends on
     * the isCancelable value applied when the dialog is shown.
     */
    private void initLoadingDialog() {
        View loadingView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.dialog_loading_proess, null);
        dialogLoading = new Dialog(BaseActivity.this, R.style.CustomDialogStyle);
        dialogLoading.setContentView(loadingView);
        dialogLoading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogLoading.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on every resume; it is null when the current layout has no title_bar
        // view.
        titleBar = findViewById(R.id.title_bar);
        handleStatusBarPadding();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        // Skipping the reset when another instance has since replaced the field keeps that newer
        // reference intact.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    /**
     * 处理伪全屏状态下带状态栏高度的View的padding问题
     */
    private void handleStatusBarPadding() {
        // The flag is set before the other checks, so this runs once per instance. If the title
        // bar is missing on the first resume, it is never padded later.
        if (isInitPadding) {
            return;
        }
        isInitPadding = true;

        if (isShowPadding) {
            return;
        }

        if (titleBar == null) {
            return;
        }
        // Only the top padding is zeroed; left, right and bottom keep their current values.
        titleBar.setPadding(titleBar.getPaddingLeft(), 0, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * 显示等待框
     */
    public void showLoading() {
        // Restores a cancelable dialog with no listener, so settings from an earlier showLoading
        // call do not carry over.
        isCancelable = true;
        listener = null;
        handler.sendEmptyMessage(0);
    }


    public void gotoAct(Context context, Class c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }


    /**
     * 跳转
     *
     * @param context
     * @param c
     * @param bundle
     */
    public void gotoActBundle(Context context, Class c, Bundle bundle) {
        Intent intent = new Intent(context, c);
        // The receiving activity must read the bundle back with the same "bundle" key.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void gotoActBundleForResult(Context context, Class c, Bundle bundle, int code) {
        Intent intent = new Intent(context, c);
        intent.putExtra("bundle", bundle);
        // The result arrives in this activity's onActivityResult with the given code.
        startActivityForResult(intent, code);
    }



    /**
     * 获取控件宽高
     *
     * @param view
     * @param isHeight
     * @return
     */
    public int getViewHeight(View view, boolean isHeight) {
        if (view == null) return 0;
        int width = 0;
        int size = 0;
        // UNSPECIFIED specs ignore their size argument, so the view reports its natural size even
        // before it has been laid out. isHeight true returns the height, false returns the width.
        if (isHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED));
            size = view.getMeasuredHeight();
            return size;
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            size = view.getMeasuredWidth();
            return size;
        }
    }


    /**
     * 显示等待框 并设置取消监听
     *
     * @param listener
     */
    public void showLoading(DialogInterface.OnCancelListener listener) {
        isCancelable = true;
        this.listener = listener;
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置等待框是否可以取消
     */
    public void showLoading(boolean isCancelable) {
        // The listener set by an earlier call is kept and will receive cancel events.
        this.isCancelable = isCancelable;
        handler.sendEmptyMessage(0);
    }

    /**
     * Sets the title for this activity.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before the first onResume titleBar is still null, so only the window title changes.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Change the title associated with this activity. If this is a
     * top-level activity, the title for its window will change. If it
     * is an embedded activity, the parent can do whatever it likes
     * with the title.
     *
     * @param titleId the resource identifier of the string resource containing
     *                the new title.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (titleBar != null) {
            titleBar.setTitle(titleId);
        }
    }

    /**
     * 隐藏等待框
     */
    public void dismissLoading() {
        handler.sendEmptyMessage(1);
    }


    /**
     * 获取屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Returns the default display's pixel size as {width, height}.
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }




}
