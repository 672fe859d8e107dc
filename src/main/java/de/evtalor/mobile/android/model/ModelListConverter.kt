package de.evtalor.mobile.android.model
