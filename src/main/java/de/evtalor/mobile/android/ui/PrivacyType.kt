/*
 * Names the three privacy toggles, and Profile keys its optIns by these names.
 */
package de.evtalor.mobile.android.ui

enum class PrivacyType {
    NEWS,
    DATA_TRANSFER,
    PRIVACY
}
