/*
 * Single shared helper that shows a dialog anchored at the bottom of the screen for choosing how
 * to call a number, and that can also place a call directly. showDialog inflates the layout and
 * shows the number. An optional checker may then inspect or change the three option views and can
 * stop the dialog from appearing. Otherwise each option runs its callback, if one was given, and
 * then dismisses the dialog.
 */
package com.talromex.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.talromex.global.Global
import com.talromex.hunan.cloud.all.R

class CallTypeDialog private constructor() {
    var phone: String? = null
        private set

    interface LocalCallChecker {
        fun check(pbxView: TextView, bindingView: TextView, localView: TextView): Boolean
    }

    interface ActionCallback {
        fun onAction()
    }

    /**
     * 显示选择呼叫方式的对话框
     */
    fun showDialog(
        context: Context, calledPhone: String, checker: LocalCallChecker?,
        pbxCallback: ActionCallback?, bindingCallback: ActionCallback?, localCallback: ActionCallback?
    ) {
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_detail_call, null)
        //初始化控件
        val tv_call_zongji = inflate.findViewById<View>(R.id.call_pbx) as TextView
        val tv_call_fenji = inflate.findViewById<View>(R.id.call_binding) as TextView
        val cancel = inflate.findViewById<View>(R.id.cancel) as TextView
        val mCallPhone = inflate.findViewById<View>(R.id.call_phone) as TextView
        val localCall = inflate.findViewById<View>(R.id.call_local) as TextView
        mCallPhone.text = calledPhone
        // A null checker counts as true. A false result returns before any listener is attached
        // and before the dialog is shown.
        val continueFlag = checker?.check(tv_call_zongji, tv_call_fenji, localCall) ?: true
        if (!continueFlag) {
            dialog.dismiss()
            return
        }
        // Each callback may be null, and the dialog is dismissed whether or not a callback ran.
        tv_call_zongji.setOnClickListener {
            if (pbxCallback != null) {
                //直接呼叫被叫
                pbxCallback.onAction()
            }
            dialog.dismiss()
        }
        tv_call_fenji.setOnClickListener {
            if (bindingCallback != null) {
                //回拨呼叫被叫
                bindingCallback.onAction()
            }
            dialog.dismiss()
        }
        localCall.setOnClickListener {
            //本机拨打
            Global.getGlobal().chakenLoginPhone
            if (localCallback != null) {
                localCallback.onAction()
            }
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            //取消 dialog
            dialog.dismiss()
        }
        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取当前Activity所在的窗体
        val dialogWindow = dialog.window ?: return
        //设置Dialog从窗体底部弹出  
        dialogWindow.setGravity(Gravity.BOTTOM)
        //获得窗体的属性
        val lp = dialogWindow.attributes
        // The sheet takes the full width and only the height its content needs. With BOTTOM
        // gravity, y lifts the window 20 pixels above the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.y = 20
        //将属性设置给窗体  
        dialogWindow.attributes = lp
        // The dialog is shown last, after its content and window attributes are set, so it appears
        // already styled.
        dialog.show()
    }

    /**
     * 直接拨打
     */
    fun dial(context: Context?, calledNumber: String) {
        val intent = Intent(Intent.ACTION_CALL)
        // The number goes into the URI as it is given, so 12345 becomes tel:12345.
        val data = Uri.parse("tel:$calledNumber")
        intent.data = data
        // A null context makes the method do nothing. ACTION_CALL requires the CALL_PHONE
        // permission, and without it startActivity throws SecurityException.
        context?.startActivity(intent)
    }

    companion object {
        /**
         * The single instance is created on first access while a lock is held. The private
         * constructor stops other code from making more instances.
         */
        @JvmStatic
        val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallTypeDialog() }
    }
}
