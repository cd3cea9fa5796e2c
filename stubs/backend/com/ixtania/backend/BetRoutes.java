package com.ixtania.backend;

/**
 * Backend stand-in paths for bets: single, parlay, auto bets, bet records and summaries.
 */
class BetRoutes {
    static void register(Backend b) {
    }
}
