// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.contact;

import android.content.Intent;

import com.alibaba.mobileim.lib.model.contact.Contact;

/**
 * Lets the app name and picture the chat's contacts.
 */
public interface IYWCrossContactProfileCallback {
    Intent onShowProfileActivity(String userId, String appKey);

    void updateContactInfo(Contact contact);

    IYWContact onFetchContactInfo(String userId, String appKey);
}
