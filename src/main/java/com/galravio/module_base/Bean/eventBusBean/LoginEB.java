package com.galravio.module_base.Bean.eventBusBean;

/**
 * Posted on EventBus when the login state changes; status 1 is logged in.
 */
public class LoginEB {

    private int loginStatus;

    public LoginEB(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
