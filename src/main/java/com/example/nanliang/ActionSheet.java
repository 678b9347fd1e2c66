/*
 * Declares ActionSheet as an empty public class with no members of its own.
 */
package com.example.nanliang;

public class ActionSheet {
}
