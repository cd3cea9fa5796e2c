/*
 * Carries the input for a reason-picking dialog: the FeedBackDate options, a ResultCallback typed
 * to FeedBackDate, and an optional title.
 */
package com.ixtania.bean;

import com.ixtania.interfaces.ResultCallback;

import java.util.List;

public class SelectReasonDialogData {
    public List<FeedBackDate> list;
    public ResultCallback<FeedBackDate> listener;
    public String title;

    public SelectReasonDialogData() {
    }

    /**
     * Leaves title null, so a dialog built from this form gets no title unless it is set
     * afterwards.
     */
    public SelectReasonDialogData(List<FeedBackDate> list, ResultCallback<FeedBackDate> listener) {
        this.list = list;
        this.listener = listener;
    }

    public SelectReasonDialogData(String title, List<FeedBackDate> list, ResultCallback<FeedBackDate> listener) {
        this.list = list;
        this.listener = listener;
        this.title = title;
    }
}
