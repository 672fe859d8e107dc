package de.evtalor.mobile.android.extensions

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Body weights in the default weight unit that can be entered; 300 is the largest.
 */
val bodyWeightRange: ClosedFloatingPointRange<Double> = 0.0..300.0

/**
 * Checks an input field's text as an e-mail address; null is invalid.
 */
val validator: (String?) -> Boolean = { it != null && it.matchesPattern(emailPattern()) }

fun emailPattern(): Pattern = Patterns.EMAIL_ADDRESS

/**
 * The whole string must match, not just a part of it.
 */
fun String.matchesPattern(pattern: Pattern): Boolean = pattern.matcher(this).matches()

fun Double.isInRange(range: ClosedFloatingPointRange<Double>): Boolean = this in range
