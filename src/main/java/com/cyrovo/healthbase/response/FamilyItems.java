/*
 * Declares no members, so it behaves exactly like Items under another type name.
 */
package com.cyrovo.healthbase.response;

public class FamilyItems extends Items {
}
