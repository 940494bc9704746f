/*
 * Empty class with no fields or methods.
 */
package com.cyrovo.health.utils;

public class Message {
}
