/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvaro.eschool;

public class DataBindingTriggerClass {
}
