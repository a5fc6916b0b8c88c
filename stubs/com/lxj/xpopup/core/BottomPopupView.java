// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content is the layout given by
// getImplLayoutId(), inflated into the view when it is constructed (so before onCreate).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    protected abstract int getImplLayoutId();
}
