package com.ixtania.backend;

/**
 * Backend stand-in paths for promotions and coupons, service and web pages, the profile, VIP levels.
 */
class ProfileRoutes {
    static void register(Backend b) {
    }
}
