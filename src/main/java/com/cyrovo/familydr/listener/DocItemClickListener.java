/*
 * Callback interface that receives a clicked item's name and an integer type.
 */
package com.cyrovo.familydr.listener;

public interface DocItemClickListener {
    public void onDocItemClick(String docName,int type);
}
