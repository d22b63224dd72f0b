/*
 * Single-method callback interface whose onTasksFinished takes no arguments and returns nothing.
 */
package com.melnorix.leakreporter.interfaces;

public interface ExecutorTaskCallback {

    void onTasksFinished();

}
