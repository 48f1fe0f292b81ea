/*
 * Tracks vending flags and a three-step refresh status; each check matches one status, so while
 * REFRESHING both checks return false.
 */
package com.symerex.client.vending

class VendingState {
    var isInitialized: Boolean = false
        @JvmName("setIsInitialized") set

    var isAnonymous: Boolean = false
        @JvmName("setIsAnonymous") set

    /**
     * Starts at NEEDS_REFRESH, and only code in this module can change it.
     */
    internal var refreshState: RefreshState = RefreshState.NEEDS_REFRESH
        @JvmName("setRefreshState") set

    fun isRefreshed(): Boolean {
        return refreshState == RefreshState.UPDATED
    }

    fun needsRefresh(): Boolean {
        return refreshState == RefreshState.NEEDS_REFRESH
    }

    internal enum class RefreshState {
        NEEDS_REFRESH, REFRESHING, UPDATED
    }
}
