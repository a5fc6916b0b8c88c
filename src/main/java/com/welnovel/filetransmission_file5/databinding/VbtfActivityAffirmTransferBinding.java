/*
 * Abstract binding that holds the lvContacts list and the btnConfirm button, which its subclass
 * looks up by id. Both fields are final, so they are fixed at construction.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public abstract class VbtfActivityAffirmTransferBinding extends NoExpressionBinding {

    public final ListView lvContacts;

    public final Button btnConfirm;

    protected VbtfActivityAffirmTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView lvContacts, Button btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvContacts = lvContacts;
        this.btnConfirm = btnConfirm;
    }
}
