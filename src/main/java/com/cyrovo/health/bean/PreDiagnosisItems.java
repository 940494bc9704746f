/*
 * Declares no members of its own, so it behaves exactly as FamilyItems.
 */
package com.cyrovo.health.bean;

public class PreDiagnosisItems extends FamilyItems {
}
