/*
 * Wraps a styled, animated Dialog whose layout is inflated once, in the constructor, with a tip
 * TextView. Setters for back-key and outside-touch cancelling pass straight to that dialog.
 * showDialog can update the tip before showing. The window is made non-focusable during show, so
 * navigation can be hidden when isHiddenNav is set, and focus returns afterwards. dismissDialog
 * closes the dialog only when it is visible.
 */
package dc.android.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import dc.android.bridge.R;
import dc.android.common.utils.ImmersiveUtils;

/**
 * <pre>
 * Loading Dialog.
 * </pre>
 */
public class LoadingDialog {
    /**
     * These fields are package-private, so classes in dc.android.views can reach them without the
     * getters.
     */
    Context ctx; // 上下文
    Dialog loadingDialog; // 加载动画
    TextView tipTextView; // 提示语

    /**
     * Read only by showDialog, so a change takes effect at the next show.
     */
    private boolean isHiddenNav; // 沉浸式

    /**
     * Returns the live dialog; changes made through it bypass this wrapper.
     */
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * <pre>
     * 构造方法
     * </pre>
     *
     * @param context 上下文
     */
    public LoadingDialog(Context context) {
        this.ctx = context;
        // The dialog is built eagerly so that the setters, which call loadingDialog directly,
        // never see it unset.
        createLoadingDialog();
    }

    /**
     * <pre>
     * 得到自定义的progressDialog
     * </pre>
     */
    private Dialog createLoadingDialog() {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent; the dialog's content is the view with id layout_dialog_loading
        // found inside this tree.
        View v = inflater.inflate(R.layout.dialog_loading, null); // 得到加载view
        LinearLayout loadingLayout = v.findViewById(R.id.layout_dialog_loading); // 加载布局
        tipTextView = v.findViewById(R.id.tipTextView); // 提示文字

        loadingDialog = new Dialog(ctx, R.style.DialogLoadingStyle);// 创建自定义样式loading 对话框

        // These must come after the dialog is created, since both delegate to it. The defaults
        // are: the back key cancels, outside taps do not.
        setCancelable(true); // 是否可以按“返回键”消失
        setCanceledOnTouchOutside(false); // 点击加载框以外的区域

        loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        /**
         *	获取Dialog所在的窗体
         */
        Window dialogWindow = loadingDialog.getWindow();
        /**
         *	设置Window的属性
         */
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window spans the screen width, wraps its content's height and sits centered.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);// 设置窗口位置
        dialogWindow.setAttributes(lp);
        /**
         *	设置动画
         */
        dialogWindow.setWindowAnimations(R.style.DialogLoadingAnimation); // 添加动画

        return loadingDialog;
    }

    /**
     * <pre>
     * 控制Dialog以外的区域是否可以点击
     * </pre>
     *
     * @param isCanceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        // Can be called at any time after construction and overrides the default set in
        // createLoadingDialog.
        loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * <pre>
     * 设置是否可以按“返回键”消失
     * </pre>
     *
     * @param isCancelable
     */
    public void setCancelable(boolean isCancelable) {
        loadingDialog.setCancelable(isCancelable);
    }

    /**
     * 是否隐藏虚拟导航
     *
     * @param isHiddenNav true，则隐藏
     */
    public void setHiddenNav(boolean isHiddenNav) {
        this.isHiddenNav = isHiddenNav;
    }

    /**
     * 设置提示语
     *
     * @param tips 提示语
     */
    public void setTips(int tips) {
        // tips is a string resource id that TextView resolves; a literal tip goes through
        // showDialog(String).
        tipTextView.setText(tips);
    }

    /**
     * <pre>
     * 显示Dialog
     * 不设置提示语方法
     * </pre>
     */
    public void showDialog() {
        // A null tip leaves whatever text the TextView already shows.
        showDialog(null);
    }

    /**
     * <pre>
     * 显示Dialog，并设置提示语
     * </pre>
     */
    public void showDialog(String tips) { // 显示Dialog

        // 设置提示语
        if (null != tips && null != tipTextView) {
            // Only non-null tips replace the text; an empty string clears it.
            tipTextView.setText(tips);
        }

        // The window is still non-focusable while shown, so it does not take focus or reset system
        // UI visibility before navigation is hidden.
        if (null != loadingDialog) {

            /**
             * show前设为不可获取焦点，show后再清除
             * setFlags(int flags,int mask) 函数只对新设置的flag进行更新，没有涉及的flags不会发生改变
             */
            loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            /**
             *	show dialog
             */
            loadingDialog.show(); // 显示加载框

            // Navigation is hidden while the window is still non-focusable, before the flag is
            // cleared.
            if (isHiddenNav) ImmersiveUtils.hiddenNav(loadingDialog.getWindow().getDecorView()); // 隐藏虚拟导航

            // Focus is restored so the dialog receives key events such as back, which
            // setCancelable relies on.
            loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * <pre>
     * 关闭Dialog
     * </pre>
     */
    public void dismissDialog() {

        // The isShowing check makes repeated dismiss calls harmless.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
