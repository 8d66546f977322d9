package com.afollestad.materialdialogs;

/** Stand-in for material-dialogs' DialogAction (see MaterialDialog): the dialog's buttons. */
public enum DialogAction {
    /**
     * Only POSITIVE; the library also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
