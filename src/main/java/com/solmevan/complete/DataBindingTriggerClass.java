/*
 * Declares an empty public class with no fields or methods.
 */
package com.solmevan.complete;

public class DataBindingTriggerClass {}
