// Stand-in for material-dialogs 0.9.x DialogAction: the real library is built on the pre-AndroidX
// support library, which is not served and cannot share the app with AndroidX.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
