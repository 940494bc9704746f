/*
 * Subclass of Items that declares no members of its own.
 */
package com.cyrovo.health.bean;

public class FamilyItems extends Items{
}
