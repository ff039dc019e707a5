/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelverel.message;

public class UnityCallMessage {

}
