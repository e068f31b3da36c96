/*
 * Turns a PaymentTransaction into a multi-line text block and prints it to standard output. The
 * two helper methods build a transaction with INITIATED or FAILED status and the current time,
 * then pass it to logTransaction.
 */
package com.telrerel.betapp.utils

/**
 * Transaction Logger for tracking payment attempts and results.
 * Logs transaction details for debugging and audit purposes.
 */
object TransactionLogger {
    
    /**
     * Log a payment transaction
     */
    fun logTransaction(transaction: PaymentTransaction) {
        // trimIndent removes the shared indentation. When errorMessage is null, the last
        // interpolated line becomes an empty line at the end of the text.
        val transactionLog = """
            Payment Transaction Log:
            - ID: ${transaction.transactionId}
            - User: ${transaction.userId}
            - Amount: ₹${transaction.amount}
            - Merchant: ${transaction.merchant}
            - App: ${transaction.selectedApp}
            - Status: ${transaction.status}
            - Time: ${transaction.timestamp}
            ${if (transaction.errorMessage != null) "- Error: ${transaction.errorMessage}" else ""}
        """.trimIndent()
        
        // Output goes to standard output, not through android.util.Log.
        System.out.println(transactionLog)
    }
    
    /**
     * Log transaction initiation
     */
    fun logTransactionInitiation(
        transactionId: String,
        userId: String,
        amount: Double,
        merchant: MerchantType,
        app: String
    ) {
        // The timestamp is taken at call time, and errorMessage keeps its default.
        logTransaction(
            PaymentTransaction(
                transactionId = transactionId,
                userId = userId,
                amount = amount,
                merchant = merchant,
                selectedApp = app,
                status = TransactionStatus.INITIATED,
                timestamp = System.currentTimeMillis()
            )
        )
    }
    
    /**
     * Log transaction error
     */
    fun logTransactionError(
        transactionId: String,
        userId: String,
        amount: Double,
        merchant: MerchantType,
        app: String,
        error: PaymentError
    ) {
        // The PaymentError is stored as the text returned by its toUserMessage.
        logTransaction(
            PaymentTransaction(
                transactionId = transactionId,
                userId = userId,
                amount = amount,
                merchant = merchant,
                selectedApp = app,
                status = TransactionStatus.FAILED,
                timestamp = System.currentTimeMillis(),
                errorMessage = error.toUserMessage()
            )
        )
    }
}
