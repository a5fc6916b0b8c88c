// Stand-in for the XPopup library (com.lxj.xpopup): a builder for confirm, bottom-list and custom
// popups, each shown in a plain Dialog. The views are built in code.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupCallback = callback;
            return popupView;
        }

        /** Title, content and the buttons "取消" (just closes) and "确定" (closes, then onConfirm). */
        public BasePopupView asConfirm(String title, String content, OnConfirmListener listener) {
            BasePopupView popup = asCustom(new BasePopupView(context));
            LinearLayout box = column(popup, title);
            TextView tvContent = new TextView(context);
            tvContent.setText(content);
            box.addView(tvContent);
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> popup.dismiss());
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                popup.dismiss();
                listener.onConfirm();
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
            return popup;
        }

        /** One clickable TextView per item; a click closes the popup, then calls onSelect. */
        public BasePopupView asBottomList(String title, String[] items, OnSelectListener listener) {
            BasePopupView popup = asCustom(new BasePopupView(context));
            LinearLayout box = column(popup, title);
            for (int i = 0; i < items.length; i++) {
                int position = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setPadding(0, 24, 0, 24);
                item.setOnClickListener(v -> {
                    popup.dismiss();
                    listener.onSelect(position, items[position]);
                });
                box.addView(item);
            }
            return popup;
        }

        /** A vertical box inside the popup, starting with the title. */
        private LinearLayout column(BasePopupView popup, String title) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(48, 32, 48, 32);
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            box.addView(tvTitle);
            popup.addView(box);
            return box;
        }
    }
}
