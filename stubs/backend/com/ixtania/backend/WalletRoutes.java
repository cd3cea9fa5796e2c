package com.ixtania.backend;

/**
 * Backend stand-in paths for wallets: balances, bank cards, virtual wallets, money codes, transfers, transaction records.
 */
class WalletRoutes {
    static void register(Backend b) {
    }
}
