/*
 * Carries one bid's fields for placeBulkBids, which copies them into BulkBid.
 */
package com.telrerel.betapp.data.repository

data class BulkBidRequest(
    val gameTypeId: Int,
    val marketType: String,
    val bidNumber: String,
    val points: Int
)
