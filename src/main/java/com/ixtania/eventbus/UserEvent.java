/*
 * Carries a public UserData; the no-argument constructor is private, so outside code must supply
 * the user.
 */
package com.ixtania.eventbus;

import com.ixtania.bean.UserData;

public class UserEvent {
    public UserData user;

    private UserEvent() {
    }

    public UserEvent(UserData userData) {
        this.user = userData;
    }
}
