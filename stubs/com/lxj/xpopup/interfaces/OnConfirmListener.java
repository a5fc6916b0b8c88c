// Stand-in for the XPopup library (com.lxj.xpopup): called when "确定" of a confirm popup is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
