/*
 * Holds a parsed response whose Data describes a member card: name, card number, expiry, group id,
 * given and transfer status, whether it can be transferred or accepted, and four lists of nested
 * items. Every String and List field starts non-null, as an empty string or an empty ArrayList.
 * The setters for those fields ignore null, so going through setters keeps them non-null. All
 * fields are public, though, and can still be assigned directly.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccptInfoResponse extends BaseBean{

    /**
     * Starts as an empty Data, and setData(null) keeps the current object, so getData returns
     * non-null unless the field is assigned directly.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        if (data != null)
            this.data = data;
    }

    /**
     * Serializable, so an instance can be written with Java serialization; that succeeds only if
     * the elements in its four lists are serializable too.
     */
    public static class Data implements Serializable{
    	
        public String GivenStatus = "";
        public String Name = "";
        public String OuterName = "";
        public String MemberCard = "";
        public String ExpiresTime = "";
        public String TransferStatus = "";
        public String TransferExpiresTime = "";
        /**
         * GroupID, Transferable and Accepting are primitives that default to 0 and false, so their
         * setters have no null guard.
         */
        public int GroupID;
        public boolean Transferable;
        public boolean Accepting; //是否可以转赠接受
        
        /**
         * Each list field has the same name as its element type. Inside Data, a bare name such as
         * Items in an expression means the field, while in a type position it means the type.
         */
        public List<TransferData> TransferData = new ArrayList<>();
        public List<Items> Items = new ArrayList<>();
        public List<FamilyItems> FamilyItems = new ArrayList<>();
        public List<PreDiagnosisItems> PreDiagnosisItems = new ArrayList<>();

        public String getTransferStatus() {
			return TransferStatus;
		}

		public void setTransferStatus(String transferStatus) {
        	if (transferStatus != null)
        		TransferStatus = transferStatus;
		}



		public List<PreDiagnosisItems> getPreDiagnosisItems() {
			return PreDiagnosisItems;
		}



		public void setPreDiagnosisItems(List<PreDiagnosisItems> preDiagnosisItems) {
			// The caller's list is stored by reference, not copied, so later changes the caller
			// makes show through getPreDiagnosisItems.
			if (preDiagnosisItems != null)
				this.PreDiagnosisItems = preDiagnosisItems;
		}



		public List<FamilyItems> getFamilyItems() {
			return FamilyItems;
		}



		public void setFamilyItems(List<FamilyItems> familyItems) {
			if (familyItems != null)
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
			if (expiresTime != null)
				this.ExpiresTime = expiresTime;
		}



		public String getGivenStatus() {
			return GivenStatus;
		}



		public void setGivenStatus(String givenStatus) {
			if (givenStatus != null)
				GivenStatus = givenStatus;
		}



		public int getGroupID() {
			return GroupID;
		}



		public void setGroupID(int groupID) {
			this.GroupID = groupID;
		}



		public String getMemberCard() {
			return MemberCard;
		}



		public void setMemberCard(String memberCard) {
			if (memberCard != null)
				MemberCard = memberCard;
		}



		public String getName() {
			return Name;
		}



		public void setName(String name) {
			if (name!=null)
				Name = name;
		}



		public String getOuterName() {
			return OuterName;
		}



		public void setOuterName(String outerName) {
			if (outerName!=null)
				OuterName = outerName;
		}



		public boolean isTransferable() {
			return Transferable;
		}



		public void setTransferable(boolean transferable) {
			Transferable = transferable;
		}



		public List<TransferData> getTransferData() {
			return TransferData;
		}



		public void setTransferData(List<TransferData> transferData) {
			if (transferData != null)
				TransferData = transferData;
		}



		public List<Items> getItems() {
			return Items;
		}



		public void setItems(List<Items> items) {
			if (items != null)
				Items = items;
		}



		public String getTransferExpiresTime() {
			return TransferExpiresTime;
		}



		public void setTransferExpiresTime(String transferExpiresTime) {
			if (transferExpiresTime != null)
				TransferExpiresTime = transferExpiresTime;
		}
    }
}
