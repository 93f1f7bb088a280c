package com.syrodor.chargingtoneapp.util;

/**
 * The three tone slots; name() is the preference key holding the chosen tone's audio id.
 */
public enum Choices {
    CHARGE_CODE,
    CHARGE_FULL_CODE,
    CHARGE_PULL_OUT_CODE
}
