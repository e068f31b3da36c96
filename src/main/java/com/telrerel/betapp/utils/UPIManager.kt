/*
 * Holds an Android Context supplied at construction, with no further members.
 */
package com.telrerel.betapp.utils

import android.content.Context

class UPIManager(private val context: Context)
