/*
 * Holds the selected home tab index, starting at 0, and exposes it read-only as LiveData; only
 * setTabIndex changes it.
 */
package com.ixtania.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {
    private val tabIndex = MutableLiveData(0)
    private val tabIndexData: LiveData<Int> = tabIndex

    /**
     * 监听 首页 Tab index 数据
     */
    fun getTabIndexData(): LiveData<Int> {
        return tabIndexData
    }

    /**
     * 首页 tab index
     */
    fun setTabIndex(index: Int) {
        // Assigning value must happen on the main thread.
        tabIndex.value = index
    }
}
