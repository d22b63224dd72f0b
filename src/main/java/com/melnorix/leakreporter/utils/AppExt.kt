package com.melnorix.leakreporter.utils

import android.view.View

/**
 * Set bottom padding of view
 *
 * @param bottom bottom padding
 */
fun View.updatePaddingBottom(bottom: Int) {
    // Only the bottom padding changes; the other three sides keep their current values.
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

/**
 * Set top padding of view
 *
 * @param top top padding
 */
fun View.updatePaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
