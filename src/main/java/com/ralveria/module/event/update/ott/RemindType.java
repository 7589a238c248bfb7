/*
 * Enumerates the remind choices an update prompt can record.
 */
package com.ralveria.module.event.update.ott;

/**
 * The user's answer to the update dialog: ignore this version, or remind later.
 */
public enum RemindType {
    TYPE_REMIND_IGNORE,
    TYPE_REMIND_LATER
}
