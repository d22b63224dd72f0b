/*
 * Declares an empty public class, LanguageAdapater, with no members.
 */
package com.melnorix.leakreporter.adapters.spinners;

public class LanguageAdapater {
}
