package com.melnorix.leakreporter;

/**
 * Empty class that triggers data binding code generation in this module.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
