/*
 * Holder that adds nothing beyond AbViewHolder's own setup of the item view.
 */
package com.ixtania.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

public class StartViewHolder extends AbViewHolder {
    public StartViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
