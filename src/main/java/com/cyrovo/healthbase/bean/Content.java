/*
 * Serializable holder whose data is an inner Data type with no fields.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

public class Content implements Serializable{

    public Data data;

    public class Data implements Serializable{

    }
}
