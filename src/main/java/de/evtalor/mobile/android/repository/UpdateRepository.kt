/*
 * Holds the dependencies needed for the update check: the REST service and the mapper that turns
 * failed responses into exceptions.
 */
package de.evtalor.mobile.android.repository

import de.evtalor.mobile.android.rest.RestErrorMapper
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService
import javax.inject.Inject

class UpdateRepository @Inject
/**
 * restErrorMapper is internal so CheckStatusResponseMapper in this module can read it.
 */
constructor(internal val restErrorMapper: RestErrorMapper,
            val restUpdateCheckService: RestMobileUpdateCheckService)
