/*
 * Declares a public class with no members.
 */
package com.syrodor.chargingtoneapp.okhttps;

public class A {

}
