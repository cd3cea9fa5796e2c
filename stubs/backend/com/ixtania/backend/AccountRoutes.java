package com.ixtania.backend;

/**
 * Backend stand-in paths for accounts: register, login, logout, passwords, verification codes.
 */
class AccountRoutes {
    static void register(Backend b) {
    }
}
