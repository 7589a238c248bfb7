/*
 * Outcome of a version check, starting from "not yet checked".
 */
package com.ralveria.module.event.update.ott;

/**
 * Result of a version check.
 */
public enum OttMsg {
    MSG_NO_CHECKED,
    MSG_CHECK_RESULT_FALSE,
    MSG_CHECK_RESULT_HAS_NEW,
    MSG_CHECK_RESULT_HAS_FORCE_UPDATE,
    MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE
}
