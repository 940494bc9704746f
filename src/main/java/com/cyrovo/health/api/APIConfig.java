/*
 * Holds the integer codes for health test categories and individual test items, and maps them to
 * string resources. getType sorts an item code into a category, getStringId turns a category into
 * its label resource, and getString turns an item code into its own name resource. Chaining
 * getStringId(getType(id)) therefore yields a category label for any int, while getString alone
 * can return -1. The constants are compile-time values, which lets them serve as switch case
 * labels.
 */
package com.cyrovo.health.api;

import com.cyrovo.common.R;

public class APIConfig{
	
	/**
	 * Category codes 1 to 9; getStringId gives any code outside this set the same label as OTHER.
	 */
	public static class TYPE {
		public static final int BLOOD_COMMON = 1;//血常规
		public static final int LIVER = 2;//肝功
		public static final int RENAL = 3;//肾功
		public static final int BLOOD_FAT = 4;//血脂分析
		public static final int BLOOD_SUGAR = 5;//血糖分析
		public static final int BLOOD_PRESSURE = 6;//血压
		public static final int SHADOW_CHECK = 7;//影像学检查
		public static final int WEIGHT = 8;//体重
		public static final int OTHER = 9;//其他
	}
	
	/**
	 * Item codes run from 1 to 52 with no gaps or repeats, but they are not declared in numeric
	 * order: Weight and Height (40, 41) come before A1C (33). A repeated value would stop the
	 * switches below from compiling, since case labels must be distinct.
	 */
	public static class ID {
		public static final int SBP = 1;
		public static final int DBP = 2;
		public static final int WBC = 3;
		public static final int RBC = 4;
		public static final int HGB = 5;
		public static final int PLT = 6;
		public static final int FBG = 7;
		public static final int FAB1 = 8;
		public static final int FAB2 = 9;
		public static final int FAL1 = 10;
		public static final int FAL2 = 11;
		public static final int ALT = 12;
		public static final int AST = 13;
		public static final int ALT_AST = 14;
		public static final int GGT = 15;
		public static final int ALP = 16;
		public static final int TB = 17;
		public static final int DB = 18;
		public static final int IB = 19;
		public static final int BUN = 20;
		public static final int Cr = 21;
		public static final int UA = 22;
		public static final int Na = 23;
		public static final int K = 24;
		public static final int Cl = 25;
		public static final int Ca = 26;
		public static final int TG = 27;
		public static final int Cho = 28;
		public static final int Hdl = 29;
		public static final int Ldl = 30;
		public static final int BMI = 31;
		public static final int UPQ24 = 32;//24小时尿
		public static final int Weight = 40;
		public static final int Height = 41;
		public static final int A1C = 33;
		public static final int A1C_MC = 35;
		public static final int UPQ = 34;
		public static final int A1C_C = 36;
		public static final int FAD1 = 37;
		public static final int FAD2 = 38;
		public static final int RBG = 39;
		public static final int X_Ray = 42;
		public static final int B_Ultrasonic = 43;
		public static final int ECG = 44;
		public static final int EKG = 45;
		public static final int ABP = 46;
		public static final int CDU = 47;
		public static final int UCG = 48;
		public static final int TF = 49;
		public static final int TBU = 50;
		public static final int FundusExamination = 51;
		public static final int P = 52;
	}
	
	/**
	 * Returns the category for an item code by grouping case labels through fall-through. BMI,
	 * UPQ24, the three A1C codes, UPQ and Height have no group here, so they land in OTHER, as
	 * does any unknown value. For example, getType(ID.ALT), with ALT = 12, returns LIVER (2), and
	 * getType(ID.Height), with Height = 41, returns OTHER (9).
	 */
	public static int getType(int itemID) {
		int type;
		switch (itemID) {
		case ID.SBP:
		case ID.DBP:
			type = TYPE.BLOOD_PRESSURE;
			break;
		case ID.WBC:
		case ID.RBC:
		case ID.HGB:
		case ID.PLT:
			type = TYPE.BLOOD_COMMON;
			break;
		case ID.FBG:
		case ID.FAB1:
		case ID.FAB2:
		case ID.FAL1:
		case ID.FAL2:
		case ID.FAD1:
		case ID.FAD2:
		case ID.RBG:
			type = TYPE.BLOOD_SUGAR;
			break;
		case ID.ALT:
		case ID.AST:
		case ID.ALT_AST:
		case ID.GGT:
		case ID.ALP:
		case ID.TB:
		case ID.DB:
		case ID.IB:
			type = TYPE.LIVER;
			break;
		case ID.BUN:
		case ID.Cr:
		case ID.UA:
		case ID.Na:
		case ID.K:
		case ID.Cl:
		case ID.Ca:
			type = TYPE.RENAL;
			break;
		case ID.TG:
		case ID.Cho:
		case ID.Hdl:
		case ID.Ldl:
			type = TYPE.BLOOD_FAT;
			break;
		// Only the Weight item maps to WEIGHT; Height has no case and falls to the default.
		case ID.Weight:
			type = TYPE.WEIGHT;
			break;
		case ID.X_Ray:
		case ID.B_Ultrasonic:
		case ID.ECG:
		case ID.EKG:
		case ID.ABP:
		case ID.CDU:
		case ID.UCG:
		case ID.TF:
		case ID.TBU:
		case ID.FundusExamination:
		case ID.P:
			type = TYPE.SHADOW_CHECK;
			break;
		default:
			type = TYPE.OTHER;
			break;
		}
		return type;
	}

	/**
	 * Maps a TYPE code to its label resource. The initial 0 is always overwritten because the
	 * default branch assigns other_items, so getStringId(42) returns R.string.other_items.
	 */
	public static int getStringId(int type) {
		int stringID = 0;
		switch(type) {
		case TYPE.BLOOD_COMMON:
			stringID = R.string.blood_common;
			break;
		case TYPE.LIVER:
			stringID = R.string.liver;
			break;
		case TYPE.RENAL:
			stringID = R.string.renal;
			break;
		case TYPE.BLOOD_FAT:
			stringID = R.string.blood_fat;
			break;
		case TYPE.BLOOD_SUGAR:
			stringID = R.string.bloodSugar;
			break;
		case TYPE.BLOOD_PRESSURE:
			stringID = R.string.bloodPressure;
			break;
		case TYPE.SHADOW_CHECK://影像学检查
			stringID = R.string.shadow_checck;
			break;
		// getString returns this same weight resource for ID.Weight, so the category and the item
		// share one label.
		case TYPE.WEIGHT:
			stringID = R.string.weight;
			break;
		default:
			stringID = R.string.other_items;
			break;
		}
		return stringID;
	}
	/**
	 * Returns the name resource for one item code. Every constant in ID has its own case, but
	 * there is no default branch, so any other value (0, 53, a negative number) leaves stringID at
	 * -1. Callers must treat -1 as "no name" before passing the result on to a resource lookup.
	 */
	public static int getString(int itemID) {
		int stringID = -1;
		switch (itemID) {
		case ID.SBP:
			stringID = R.string.sbp;
			break;
		case ID.DBP:
			stringID = R.string.dbp;
			break;
		case ID.WBC:
			stringID = R.string.wbc;
			break;
		case ID.RBC:
			stringID = R.string.rbc;
			break;
		case ID.HGB:
			stringID = R.string.hgb;
			break;
		case ID.PLT:
			stringID = R.string.plt;
			break;
		case ID.FBG:
			stringID = R.string.fbg;
			break;
		case ID.FAB1:
			stringID = R.string.fab1;
			break;
		case ID.FAB2:
			stringID = R.string.fab2;
			break;
		case ID.FAL1:
			stringID = R.string.fal1;
			break;
		case ID.FAL2:
			stringID = R.string.fal2;
			break;
		case ID.ALT:
			stringID = R.string.alt;
			break;
		case ID.AST:
			stringID = R.string.ast;
			break;
		case ID.ALT_AST:
			stringID = R.string.alt_ast;
			break;
		case ID.GGT:
			stringID = R.string.ggt;
			break;
		case ID.ALP:
			stringID = R.string.alp;
			break;
		case ID.TB:
			stringID = R.string.tb;
			break;
		case ID.DB:
			stringID = R.string.db;
			break;
		case ID.IB:
			stringID = R.string.ib;
			break;
		case ID.BUN:
			stringID = R.string.bun;
			break;
		case ID.Cr:
			stringID = R.string.cr;
			break;
		case ID.UA:
			stringID = R.string.ua;
			break;
		case ID.Na:
			stringID = R.string.na;
			break;
		case ID.K:
			stringID = R.string.k;
			break;
		case ID.Cl:
			stringID = R.string.c1;
			break;
		case ID.Ca:
			stringID = R.string.ca;
			break;
		case ID.TG:
			stringID = R.string.tg;
			break;
		case ID.Cho:
			stringID = R.string.cho;
			break;
		case ID.Hdl:
			stringID = R.string.hdl;
			break;
		case ID.Ldl:
			stringID = R.string.ldl;
			break;
		case ID.BMI:
			stringID = R.string.bmi;
			break;
		case ID.UPQ24:
			stringID = R.string.upq24;
			break;
		case ID.A1C:
			stringID = R.string.a1c;
			break;
		case ID.UPQ:
			stringID = R.string.upq;
			break;
		case ID.A1C_MC:
			stringID = R.string.a1cmc;
			break;
		case ID.A1C_C:
			stringID = R.string.a1cc;
			break;
		case ID.FAD1:
			stringID = R.string.fad1;
			break;
		case ID.FAD2:
			stringID = R.string.fad2;
			break;
		case ID.RBG:
			stringID = R.string.rbg;
			break;
		case ID.Weight:
			stringID = R.string.weight;
			break;
		case ID.Height:
			stringID = R.string.height;
			break;
		case ID.X_Ray:
			stringID = R.string.x_ray;
			break;
		case ID.B_Ultrasonic:
			stringID = R.string.b_ultrasonic;
			break;
		case ID.ECG:
			stringID = R.string.ecg;
			break;
		case ID.EKG:
			stringID = R.string.ekg;
			break;
		case ID.ABP:
			stringID = R.string.abp;
			break;
		case ID.CDU:
			stringID = R.string.cdu;
			break;
		case ID.UCG:
			stringID = R.string.ucg;
			break;
		case ID.TF:
			stringID = R.string.tf;
			break;
		case ID.TBU:
			stringID = R.string.tbu;
			break;
		case ID.FundusExamination:
			stringID = R.string.fundusExam;
			break;
		case ID.P:
			stringID = R.string.p;
			break;

		}
		return stringID;
	}
}
