/*
 * Eagerly created singleton that holds the chat session in use. Each chatWith method replaces it
 * with a new session; before either is called, getCURRSession returns null.
 */
package com.cyrovo.health.im;

import com.cyrovo.health.bean.DiagnosisDoctorListResponse;

/**
 * 消息会话管理器
 */
public class SessionManager {

    private static SessionManager ourInstance = new SessionManager();

    public static SessionManager getInstance() {
        return ourInstance;
    }

    // 当前会话
    private BaseSession CURRSession;

    private SessionManager() {
    }

    public BaseSession getCURRSession() {
        return CURRSession;
    }



    // 跟小助手聊天
    public void chatWithAdviser() {
        // The adviser session always uses the fixed id "@onlineserver".
        CURRSession = new AdviserSession("@onlineserver");
    }

    // 跟医生聊天
    public void chatWithDoctor(String openimId,DiagnosisDoctorListResponse.Data data) {
        CURRSession = new DoctorSession(openimId,data);
    }
}
