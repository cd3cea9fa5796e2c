package com.ixtania.backend;

/**
 * Backend stand-in paths for deposits and withdrawals: channels, orders, withdrawal checks.
 */
class PayRoutes {
    static void register(Backend b) {
    }
}
