/*
 * Extends Response with one Data object holding a username and password pair, stored through
 * setData.
 */
package com.cyrovo.health.bean;

public class IMLoginResponse  extends Response {
    /**
     * Inner rather than static, so each Data needs an enclosing IMLoginResponse instance to be
     * created, as in response.new Data().
     */
    public class Data {
        public String Password;

        public void setUsername(String username) {
            Username = username;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String Username;
    }

    public void setData(Data data) {
        Data = data;
    }

    public Data Data;
}
