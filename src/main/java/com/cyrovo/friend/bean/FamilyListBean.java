/*
 * Holds the family list response, with its entries in the public field Data.
 */
package com.cyrovo.friend.bean;

import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class FamilyListBean extends BaseBean {
    public List<MyFamily> Data;
}
