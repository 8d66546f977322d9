package com;

/** Stand-in for material-dialogs' DialogAction (not served here): the dialog's buttons. */
public enum DialogAction {
    POSITIVE
}
