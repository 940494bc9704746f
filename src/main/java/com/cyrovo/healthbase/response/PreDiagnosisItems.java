/*
 * Reuses FamilyItems unchanged under a pre-diagnosis name, adding no members.
 */
package com.cyrovo.healthbase.response;

public class PreDiagnosisItems extends FamilyItems {
}
