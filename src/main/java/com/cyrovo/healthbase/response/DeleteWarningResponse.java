package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * Reply to clearing a family member's unread health-data warning
 * (memberfamily.DeleteUnreadHealthDataWarning).
 */
public class DeleteWarningResponse extends BaseBean {
}
