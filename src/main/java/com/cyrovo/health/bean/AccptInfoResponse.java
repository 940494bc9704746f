/*
 * Server reply whose data field carries one record with names, a member card value, a group id,
 * expiry and transfer times as raw strings, status texts, transfer and acceptance flags, and lists
 * of transfer, item, pre-diagnosis and family entries. Data exposes each value both as a public
 * field and through a plain getter and setter pair, with no checks or conversion between them.
 * Data is Serializable, so Java serialization of an instance also needs its list element types to
 * be serializable.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.List;

public class AccptInfoResponse extends Response {

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Unset int fields stay 0, booleans false, and strings and lists null, so readers must handle
     * null lists.
     */
    public static class Data implements Serializable {
        /**
         * Times are kept as received text; nothing here parses or compares them.
         */
        public String ExpiresTime;
        public String GivenStatus;
        public int GroupID;
        public String MemberCard;
        public String Name;
        public String OuterName;
        public boolean Transferable;
        public String TransferExpiresTime;
        /**
         * Each list field shares its name with its element type; in a type position Java still
         * resolves the name to the type, not the field.
         */
        public List<TransferData> TransferData;
        public List<Items> Items;
        public boolean Accepting;
        public List<PreDiagnosisItems> PreDiagnosisItems;
        public List<FamilyItems> FamilyItems;
        /**
         * TransferStatus and GivenStatus stay raw strings; nothing here maps them to fixed values.
         */
        public String TransferStatus;

        public String getTransferStatus() {
            return TransferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            TransferStatus = transferStatus;
        }

        public List<PreDiagnosisItems> getPreDiagnosisItems() {
            return PreDiagnosisItems;
        }

        public void setPreDiagnosisItems(List<PreDiagnosisItems> preDiagnosisItems) {
            PreDiagnosisItems = preDiagnosisItems;
        }

        public List<FamilyItems> getFamilyItems() {
            return FamilyItems;
        }

        public void setFamilyItems(List<FamilyItems> familyItems) {
            FamilyItems = familyItems;
        }

        public boolean isAccepting() {
            return Accepting;
        }

        public void setAccepting(boolean accepting) {
            Accepting = accepting;
        }

        public String getExpiresTime() {
            return ExpiresTime;
        }

        public void setExpiresTime(String expiresTime) {
            ExpiresTime = expiresTime;
        }

        public String getGivenStatus() {
            return GivenStatus;
        }

        public void setGivenStatus(String givenStatus) {
            GivenStatus = givenStatus;
        }

        public int getGroupID() {
            return GroupID;
        }

        public void setGroupID(int groupID) {
            GroupID = groupID;
        }

        public String getMemberCard() {
            return MemberCard;
        }

        public void setMemberCard(String memberCard) {
            MemberCard = memberCard;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOuterName() {
            return OuterName;
        }

        public void setOuterName(String outerName) {
            OuterName = outerName;
        }

        public boolean isTransferable() {
            return Transferable;
        }

        public void setTransferable(boolean transferable) {
            Transferable = transferable;
        }

        /**
         * Getters hand back the stored list itself, so changes made through it change this object.
         */
        public List<TransferData> getTransferData() {
            return TransferData;
        }

        public void setTransferData(List<TransferData> transferData) {
            TransferData = transferData;
        }

        public List<Items> getItems() {
            return Items;
        }

        public void setItems(List<Items> items) {
            Items = items;
        }

        public String getTransferExpiresTime() {
            return TransferExpiresTime;
        }

        public void setTransferExpiresTime(String transferExpiresTime) {
            TransferExpiresTime = transferExpiresTime;
        }


    }
}
