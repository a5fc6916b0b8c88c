// Stand-in for the XPopup library (com.lxj.xpopup): a popup is a FrameLayout shown as the content
// of a Dialog on the builder's Context.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder; may be null. */
    public XPopupCallback popupCallback;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Called once, on the first show. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext()) {
                @Override
                public void onBackPressed() {
                    if (popupCallback == null || !popupCallback.onBackPressed(BasePopupView.this)) {
                        BasePopupView.this.dismiss();
                    }
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(this);
            onCreate();
            if (popupCallback != null) popupCallback.onCreated(this);
        }
        if (popupCallback != null) popupCallback.beforeShow(this);
        dialog.show();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    /** Closes the dialog; the callback hears of it at once (beforeDismiss, then onDismiss). */
    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) return;
        if (popupCallback != null) popupCallback.beforeDismiss(this);
        dialog.dismiss();
        if (popupCallback != null) popupCallback.onDismiss(this);
    }
}
