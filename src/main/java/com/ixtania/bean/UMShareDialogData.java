/*
 * Carries one ShareDialog instance in a public field so it can be passed along.
 */
package com.ixtania.bean;

import com.ixtania.widgets.umengshare.ShareDialog;

public class UMShareDialogData {
    public ShareDialog shareDialog;

    public UMShareDialogData(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }
}
