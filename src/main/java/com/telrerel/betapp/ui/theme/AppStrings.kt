/*
 * Supplies the user-visible text of the app in English or Hindi. LocalLanguage lets a Language be
 * provided to a Compose subtree and read back inside it. AppStrings takes one Language and turns
 * it into text: each property resolves its string with a when over that language at the moment it
 * is read. The only state is the Language given to the constructor, and nothing is cached between
 * reads or shared between instances. Some entries are sentence fragments meant to be joined with
 * amounts, IDs, times or counts; these carry their own separators or a placeholder, and they
 * differ in whether a space is included.
 */
package com.telrerel.betapp.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import com.telrerel.betapp.data.datastore.Language

/**
 * Composition local for the current app-level language; falls back to ENGLISH.
 */
val LocalLanguage = staticCompositionLocalOf { Language.ENGLISH }

/**
 * Holds one Language for its whole life, so showing the other language needs a new instance; lang
 * is a private val with no setter. Every property is a getter with no backing field, so each read
 * runs its when again and returns the same literal. Adding labels therefore does not grow the
 * object. Each when names both Language constants and has no else branch. If another constant is
 * added to Language, every getter here stops compiling until it gets a branch for it.
 */
class AppStrings(private val lang: Language) {

    // ===== Navigation / Screen Titles =====
    val home get() = when (lang) { Language.ENGLISH -> "Home"; Language.HINDI -> "होम" }
    /**
     * Short title for the add-money action. addMoneyDescription, addMoneyToWallet and depositMoney
     * hold longer wordings of the same idea as separate properties, so editing this one leaves
     * them unchanged.
     */
    val addMoney get() = when (lang) { Language.ENGLISH -> "Add Money"; Language.HINDI -> "पैसे जोड़ें" }
    val withdraw get() = when (lang) { Language.ENGLISH -> "Withdraw"; Language.HINDI -> "निकासी" }
    /**
     * Returns the same text in both languages as myBidsOption further down. They are independent
     * properties, so a change to one must be copied to the other if both should stay alike.
     */
    val myBids get() = when (lang) { Language.ENGLISH -> "My Bids"; Language.HINDI -> "मेरे बिड्स" }
    val passbook get() = when (lang) { Language.ENGLISH -> "Passbook"; Language.HINDI -> "पासबुक" }
    /**
     * Same text as supportOption in both languages; the two are not linked, so they can drift
     * apart if only one is edited.
     */
    val support get() = when (lang) { Language.ENGLISH -> "Support"; Language.HINDI -> "सहायता" }

    // ===== Payment Screen =====
    val selectPaymentMethod get() = when (lang) {
        Language.ENGLISH -> "Select Payment Method"
        Language.HINDI -> "भुगतान विधि चुनें"
    }
    /**
     * Both this entry and payViaPhonePe keep the service name in Latin letters inside the Hindi
     * sentence and translate only the words around it.
     */
    val payViaRazorpay get() = when (lang) {
        Language.ENGLISH -> "Pay via Razorpay"
        Language.HINDI -> "Razorpay के माध्यम से भुगतान करें"
    }
    /**
     * Single word for a card option; unlike the two pay-via entries, it carries no verb.
     */
    val card get() = when (lang) { Language.ENGLISH -> "Card"; Language.HINDI -> "कार्ड" }
    val payViaPhonePe get() = when (lang) {
        Language.ENGLISH -> "Pay via PhonePe UPI"
        Language.HINDI -> "PhonePe UPI के माध्यम से भुगतान करें"
    }
    /**
     * Tagline paired with a payment option. Both branches are plain text with no punctuation, so
     * any separator before it comes from the caller.
     */
    val fastAndSecure get() = when (lang) {
        Language.ENGLISH -> "Fast and Secure"
        Language.HINDI -> "तेज और सुरक्षित"
    }
    val paymentInstructions get() = when (lang) {
        Language.ENGLISH -> "Payment Instructions"
        Language.HINDI -> "भुगतान निर्देश"
    }
    /**
     * Keeps the word OK in Latin letters in both branches, while okButtonText and ok translate it
     * in Hindi.
     */
    val clickOkToProceed get() = when (lang) {
        Language.ENGLISH -> "Click OK to Proceed"
        Language.HINDI -> "आगे बढ़ने के लिए OK क्लिक करें"
    }
    val okButtonText get() = when (lang) {
        Language.ENGLISH -> "OK, I Understand"
        Language.HINDI -> "ठीक है, मुझे समझ आ गया"
    }
    /**
     * A full sentence in both languages. It ends without a full stop in English and without a
     * danda in Hindi, as a checkbox-style label would.
     */
    val dontShowAgain get() = when (lang) {
        Language.ENGLISH -> "Don't show this message again"
        Language.HINDI -> "इस संदेश को फिर से न दिखाएं"
    }
    /**
     * The Hindi text here is the same string as stopText's Hindi branch, so the two buttons can
     * look the same in Hindi even though they differ in English.
     */
    val close get() = when (lang) { Language.ENGLISH -> "Close"; Language.HINDI -> "बंद करें" }

    // ===== Settings =====
    val themeSettings get() = when (lang) {
        Language.ENGLISH -> "Theme Settings"
        Language.HINDI -> "थीम सेटिंग्स"
    }
    /**
     * The property called language is only the heading text for the language setting. It has
     * nothing to do with the private lang field that picks the branch in every getter.
     */
    val language get() = when (lang) { Language.ENGLISH -> "Language"; Language.HINDI -> "भाषा" }
    val selectLanguage get() = when (lang) {
        Language.ENGLISH -> "Select Language"
        Language.HINDI -> "भाषा चुनें"
    }
    val logout get() = when (lang) { Language.ENGLISH -> "Logout"; Language.HINDI -> "लॉगआउट" }
    /**
     * This entry, lightMode and darkMode are display labels only. Nothing in this class reads or
     * applies a theme.
     */
    val systemDefault get() = when (lang) {
        Language.ENGLISH -> "System Default"
        Language.HINDI -> "सिस्टम डिफ़ॉल्ट"
    }
    val lightMode get() = when (lang) {
        Language.ENGLISH -> "Light Mode"
        Language.HINDI -> "हल्का मोड"
    }
    val darkMode get() = when (lang) {
        Language.ENGLISH -> "Dark Mode"
        Language.HINDI -> "डार्क मोड"
    }

    // ===== Wallet =====
    val availableBalance get() = when (lang) {
        Language.ENGLISH -> "Available Balance"
        Language.HINDI -> "उपलब्ध शेष"
    }
    /**
     * Separate from availableBalance and totalBalance even though the three can label a similar
     * figure. Each is edited independently.
     */
    val walletBalance get() = when (lang) {
        Language.ENGLISH -> "Wallet Balance"
        Language.HINDI -> "वॉलेट शेष"
    }
    /**
     * Action label, not a status. The balance figure itself is never part of any string here.
     */
    val refreshBalance get() = when (lang) {
        Language.ENGLISH -> "Refresh Balance"
        Language.HINDI -> "शेष को ताज़ा करें"
    }
    val pleaseEnterValidAmount get() = when (lang) {
        Language.ENGLISH -> "Please enter a valid amount"
        Language.HINDI -> "कृपया एक वैध राशि दर्ज करें"
    }
    /**
     * This entry and paymentFailed are title-style texts with no amount. The amount sentence is
     * built from hasBeenAddedToYourWallet and yourNewBalanceIs.
     */
    val paymentSuccessful get() = when (lang) {
        Language.ENGLISH -> "Payment Successful"
        Language.HINDI -> "भुगतान सफल"
    }
    val paymentFailed get() = when (lang) {
        Language.ENGLISH -> "Payment Failed"
        Language.HINDI -> "भुगतान विफल"
    }
    /**
     * Starts in lower case, has no leading space and ends with its own full stop (a danda in
     * Hindi), so it goes after an amount with a space between them. For example, amountPrefix +
     * "500" + " " + this gives "₹ 500 has been added to your wallet." in English.
     */
    val hasBeenAddedToYourWallet get() = when (lang) {
        Language.ENGLISH -> "has been added to your wallet."
        Language.HINDI -> "आपके वॉलेट में जोड़ा गया है।"
    }
    /**
     * Ends with no colon and no trailing space, so a separator is needed before the figure: this +
     * " " + amountPrefix + "1200" gives "Your new balance is ₹ 1200".
     */
    val yourNewBalanceIs get() = when (lang) {
        Language.ENGLISH -> "Your new balance is"
        Language.HINDI -> "आपका नया शेष है"
    }
    /**
     * Ends right before the contact detail with no trailing colon or space. Whatever is appended
     * must bring its own separator.
     */
    val fundRelatedQuery get() = when (lang) {
        Language.ENGLISH -> "For fund related query please call or WhatsApp"
        Language.HINDI -> "धन संबंधी प्रश्न के लिए कृपया कॉल करें या WhatsApp करें"
    }
    /**
     * Button label in both languages; it holds no phone number, which stays outside these strings.
     */
    val call get() = when (lang) { Language.ENGLISH -> "Call"; Language.HINDI -> "कॉल करें" }
    val whatsapp get() = when (lang) { Language.ENGLISH -> "WhatsApp"; Language.HINDI -> "व्हाट्सएप" }
    /**
     * Generic back label. backToFunds is a separate, more specific entry.
     */
    val back get() = when (lang) { Language.ENGLISH -> "Back"; Language.HINDI -> "वापस" }

    // ===== Add Money Screen =====
    val submitPayment get() = when (lang) {
        Language.ENGLISH -> "Submit Payment"
        Language.HINDI -> "भुगतान जमा करें"
    }
    /**
     * The trailing " *" marks a required field and is part of the text in both languages.
     * amountFieldLabel holds the same word without the mark.
     */
    val amount get() = when (lang) { Language.ENGLISH -> "Amount *"; Language.HINDI -> "राशि *" }
    val paymentMethod get() = when (lang) {
        Language.ENGLISH -> "Payment Method"
        Language.HINDI -> "भुगतान विधि"
    }
    val transactionId get() = when (lang) {
        // Also carries the " *" required mark in English; the Hindi branch on the next line keeps
        // it too.
        Language.ENGLISH -> "Transaction ID *"
        Language.HINDI -> "लेनदेन आईडी *"
    }
    /**
     * Sample digits are identical in both branches; only the leading "e.g.," is translated.
     * Changing the sample means editing both lines.
     */
    val transactionIdPlaceholder get() = when (lang) {
        Language.ENGLISH -> "e.g., 123456789012"
        Language.HINDI -> "उदा. 123456789012"
    }
    /**
     * The "(Optional)" wording lives inside the text. utrNumberLabel holds the bare label and utr
     * the short form.
     */
    val utrNumber get() = when (lang) {
        Language.ENGLISH -> "UTR Number (Optional)"
        Language.HINDI -> "यूटीआर नंबर (वैकल्पिक)"
    }
    /**
     * Placeholder for the optional UTR field. Like remarksPlaceholder, it is plain text with no
     * ending punctuation.
     */
    val utrPlaceholder get() = when (lang) {
        Language.ENGLISH -> "Leave empty if not available"
        Language.HINDI -> "यदि उपलब्ध नहीं है तो खाली छोड़ दें"
    }
    /**
     * Has an "(Optional)" suffix, while remarksLabel further down gives the bare word.
     */
    val remarks get() = when (lang) {
        Language.ENGLISH -> "Remarks (Optional)"
        Language.HINDI -> "टिप्पणियां (वैकल्पिक)"
    }
    val remarksPlaceholder get() = when (lang) {
        Language.ENGLISH -> "Any additional information"
        Language.HINDI -> "कोई अतिरिक्त जानकारी"
    }
    /**
     * changeImage and chooseImage are two wordings of one image action: the first replaces a
     * picked image, the second picks one.
     */
    val changeImage get() = when (lang) {
        Language.ENGLISH -> "Change Image"
        Language.HINDI -> "छवि बदलें"
    }
    val chooseImage get() = when (lang) {
        Language.ENGLISH -> "Choose Image"
        Language.HINDI -> "छवि चुनें"
    }
    /**
     * Bare verb for a pay button; payViaRazorpay and payViaPhonePe are the longer per-service
     * forms.
     */
    val pay get() = when (lang) { Language.ENGLISH -> "Pay"; Language.HINDI -> "भुगतान करें" }

    // ===== Withdraw Screen =====
    val submitWithdrawal get() = when (lang) {
        // Button text for sending a withdrawal. submitPayment is the deposit counterpart.
        Language.ENGLISH -> "Submit Withdrawal"
        Language.HINDI -> "निकासी जमा करें"
    }
    /**
     * More specific than back; it names the destination.
     */
    val backToFunds get() = when (lang) {
        Language.ENGLISH -> "Back to Funds"
        Language.HINDI -> "धन पर वापस जाएं"
    }
    /**
     * Prompt text; exampleAmount gives a sample figure for the same kind of field.
     */
    val enterAmount get() = when (lang) {
        Language.ENGLISH -> "Enter amount"
        Language.HINDI -> "राशि दर्ज करें"
    }
    /**
     * The Hindi branch writes the abbreviation in Devanagari. upi and upiTransfer follow the same
     * practice.
     */
    val upiId get() = when (lang) { Language.ENGLISH -> "UPI ID"; Language.HINDI -> "यूपीआई आईडी" }
    val accountHolderName get() = when (lang) {
        Language.ENGLISH -> "Account Holder Name"
        Language.HINDI -> "खाता धारक का नाम"
    }
    /**
     * This entry, accountHolderName and ifscCode label the bank fields. None of them carries a
     * required marker or an "(Optional)" note.
     */
    val bankAccountNumber get() = when (lang) {
        Language.ENGLISH -> "Bank Account Number"
        Language.HINDI -> "बैंक खाता संख्या"
    }
    /**
     * The abbreviation is spelled out letter by letter in Devanagari in the Hindi branch, not
     * translated.
     */
    val ifscCode get() = when (lang) { Language.ENGLISH -> "IFSC Code"; Language.HINDI -> "आईएफएससी कोड" }

    // ===== Home / Games =====
    val gameDetails get() = when (lang) {
        Language.ENGLISH -> "Game Details"
        Language.HINDI -> "खेल विवरण"
    }
    /**
     * Action text; betAmount labels the figure that goes with it.
     */
    val placeBet get() = when (lang) {
        Language.ENGLISH -> "Place Bet"
        Language.HINDI -> "दांव लगाएं"
    }
    val betAmount get() = when (lang) {
        Language.ENGLISH -> "Bet Amount"
        Language.HINDI -> "दांव की राशि"
    }
    val selectNumber get() = when (lang) {
        Language.ENGLISH -> "Select Number"
        Language.HINDI -> "संख्या चुनें"
    }
    /**
     * Paired with cancel as the two choices of a confirming step; the two are independent entries.
     */
    val confirm get() = when (lang) {
        Language.ENGLISH -> "Confirm"
        Language.HINDI -> "पुष्टि करें"
    }
    val cancel get() = when (lang) { Language.ENGLISH -> "Cancel"; Language.HINDI -> "रद्द करें" }
    /**
     * This entry and closeSession name the two session choices. Their status counterparts are
     * betIsRunning and closeIsRunning.
     */
    val openSession get() = when (lang) {
        Language.ENGLISH -> "Open Session"
        Language.HINDI -> "सत्र खोलें"
    }
    val closeSession get() = when (lang) {
        Language.ENGLISH -> "Close Session"
        Language.HINDI -> "सत्र बंद करें"
    }
    /**
     * This entry, closeIsRunning and closedForToday are three status texts. Which one appears is
     * decided outside this class.
     */
    val betIsRunning get() = when (lang) {
        Language.ENGLISH -> "Bet is Running"
        Language.HINDI -> "दांव चल रहा है"
    }
    val closeIsRunning get() = when (lang) {
        Language.ENGLISH -> "Close is Running"
        Language.HINDI -> "बंद चल रहा है"
    }
    /**
     * Longer form of closed, which is a one-word status.
     */
    val closedForToday get() = when (lang) {
        Language.ENGLISH -> "Closed for Today"
        Language.HINDI -> "आज के लिए बंद"
    }
    val bids get() = when (lang) { Language.ENGLISH -> "Bids"; Language.HINDI -> "बिड्स" }
    /**
     * Generic label. bidHistory, depositHistory and withdrawalHistory are the specific titles.
     */
    val history get() = when (lang) { Language.ENGLISH -> "History"; Language.HINDI -> "इतिहास" }

    // ===== Common =====
    val error get() = when (lang) { Language.ENGLISH -> "Error"; Language.HINDI -> "त्रुटि" }
    /**
     * The Hindi branch is a noun, matching the one-word English title.
     */
    val success get() = when (lang) { Language.ENGLISH -> "Success"; Language.HINDI -> "सफलता" }
    /**
     * tryAgain and retry are separate entries with different Hindi wording, so editing one does
     * not change the other.
     */
    val tryAgain get() = when (lang) {
        Language.ENGLISH -> "Try Again"
        Language.HINDI -> "फिर से प्रयास करें"
    }
    /**
     * Ends with three dots in both languages. loadingDeposits, loadingTransactions and
     * loadingWithdrawals follow the same pattern.
     */
    val loading get() = when (lang) {
        Language.ENGLISH -> "Loading..."
        Language.HINDI -> "लोड हो रहा है..."
    }
    /**
     * Generic empty-state text. The noXFound entries further down are the per-list versions.
     */
    val noDataAvailable get() = when (lang) {
        Language.ENGLISH -> "No Data Available"
        Language.HINDI -> "कोई डेटा उपलब्ध नहीं"
    }
    /**
     * Identical in both languages to memberSincePrefix. Neither has a trailing space, so a join
     * date appended after it needs its own space.
     */
    val memberSince get() = when (lang) {
        Language.ENGLISH -> "Member since"
        Language.HINDI -> "सदस्य बने"
    }
    val profile get() = when (lang) { Language.ENGLISH -> "Profile"; Language.HINDI -> "प्रोफाइल" }
    /**
     * Heading only; profile and settings are the shorter related labels.
     */
    val accountSettings get() = when (lang) {
        Language.ENGLISH -> "Account Settings"
        Language.HINDI -> "खाता सेटिंग्स"
    }
    val notifications get() = when (lang) {
        Language.ENGLISH -> "Notifications"
        Language.HINDI -> "सूचनाएं"
    }
    /**
     * Empty-state text for the notifications list; it pairs with notifications as its heading.
     */
    val noNotifications get() = when (lang) {
        Language.ENGLISH -> "No Notifications"
        Language.HINDI -> "कोई सूचना नहीं"
    }

    // ===== Buttons =====
    val ok get() = when (lang) { Language.ENGLISH -> "OK"; Language.HINDI -> "ठीक है" }
    val yes get() = when (lang) { Language.ENGLISH -> "Yes"; Language.HINDI -> "हां" }
    val no get() = when (lang) { Language.ENGLISH -> "No"; Language.HINDI -> "नहीं" }
    /**
     * This entry, edit and save are bare verbs in English; in Hindi delete, edit and save are
     * polite or plain verb forms.
     */
    val delete get() = when (lang) { Language.ENGLISH -> "Delete"; Language.HINDI -> "हटाएं" }
    val edit get() = when (lang) { Language.ENGLISH -> "Edit"; Language.HINDI -> "संपादित करें" }
    val save get() = when (lang) { Language.ENGLISH -> "Save"; Language.HINDI -> "सहेजें" }
    val search get() = when (lang) { Language.ENGLISH -> "Search"; Language.HINDI -> "खोजें" }
    val filter get() = when (lang) { Language.ENGLISH -> "Filter"; Language.HINDI -> "फ़िल्टर करें" }
    val sort get() = when (lang) { Language.ENGLISH -> "Sort"; Language.HINDI -> "छांटें" }
    /**
     * Button label. refreshBalance is the balance-specific version.
     */
    val refresh get() = when (lang) { Language.ENGLISH -> "Refresh"; Language.HINDI -> "ताज़ा करें" }
    val settings get() = when (lang) { Language.ENGLISH -> "Settings"; Language.HINDI -> "सेटिंग्स" }
    val help get() = when (lang) { Language.ENGLISH -> "Help"; Language.HINDI -> "मदद" }
    val about get() = when (lang) { Language.ENGLISH -> "About"; Language.HINDI -> "विवरण" }
    /**
     * The label only; the version value is not part of these strings.
     */
    val version get() = when (lang) { Language.ENGLISH -> "Version"; Language.HINDI -> "संस्करण" }
    val copy get() = when (lang) { Language.ENGLISH -> "Copy"; Language.HINDI -> "कॉपी करें" }
    val share get() = when (lang) { Language.ENGLISH -> "Share"; Language.HINDI -> "साझा करें" }
    val download get() = when (lang) { Language.ENGLISH -> "Download"; Language.HINDI -> "डाउनलोड" }
    val upload get() = when (lang) { Language.ENGLISH -> "Upload"; Language.HINDI -> "अपलोड करें" }
    /**
     * clear and clearFilters are separate entries with different Hindi wording.
     */
    val clear get() = when (lang) { Language.ENGLISH -> "Clear"; Language.HINDI -> "स्पष्ट करें" }
    val done get() = when (lang) { Language.ENGLISH -> "Done"; Language.HINDI -> "पूरा" }
    /**
     * The name has a suffix because continue is a hard keyword in Kotlin and would need backticks
     * as a property name.
     */
    val continueText get() = when (lang) { Language.ENGLISH -> "Continue"; Language.HINDI -> "जारी रखें" }
    val next get() = when (lang) { Language.ENGLISH -> "Next"; Language.HINDI -> "आगे" }
    val previous get() = when (lang) { Language.ENGLISH -> "Previous"; Language.HINDI -> "पिछला" }
    val finish get() = when (lang) { Language.ENGLISH -> "Finish"; Language.HINDI -> "समाप्त" }
    val startText get() = when (lang) { Language.ENGLISH -> "Start"; Language.HINDI -> "शुरू करें" }
    /**
     * The Hindi text is the same string as close's Hindi branch.
     */
    val stopText get() = when (lang) { Language.ENGLISH -> "Stop"; Language.HINDI -> "बंद करें" }
    val pauseText get() = when (lang) { Language.ENGLISH -> "Pause"; Language.HINDI -> "रोकें" }
    /**
     * Wraps onto three lines only because the Hindi text is longer. It behaves like the one-line
     * getters above.
     */
    val resumeText get() = when (lang) {
        Language.ENGLISH -> "Resume"
        Language.HINDI -> "फिर से शुरू करें"
    }

    // ===== Time & Date =====
    val today get() = when (lang) { Language.ENGLISH -> "Today"; Language.HINDI -> "आज" }
    /**
     * yesterday and tomorrow return the same Hindi word. Where both can appear, other context such
     * as a date must tell them apart.
     */
    val yesterday get() = when (lang) { Language.ENGLISH -> "Yesterday"; Language.HINDI -> "कल" }
    val tomorrow get() = when (lang) { Language.ENGLISH -> "Tomorrow"; Language.HINDI -> "कल" }
    /**
     * This entry, thisMonth and allTime are period labels only. No date range is computed here.
     */
    val thisWeek get() = when (lang) {
        Language.ENGLISH -> "This Week"
        Language.HINDI -> "इस हफ्ते"
    }
    val thisMonth get() = when (lang) {
        Language.ENGLISH -> "This Month"
        Language.HINDI -> "इस महीने"
    }
    val allTime get() = when (lang) {
        Language.ENGLISH -> "All Time"
        Language.HINDI -> "सभी समय"
    }

    // ===== Finance =====
    val deposit get() = when (lang) { Language.ENGLISH -> "Deposit"; Language.HINDI -> "जमा" }
    /**
     * Its Hindi text is the same as withdraw's Hindi branch, while the English texts differ.
     */
    val withdrawal get() = when (lang) {
        Language.ENGLISH -> "Withdrawal"
        Language.HINDI -> "निकासी"
    }
    /**
     * totalBalance, walletBalance and availableBalance are distinct entries.
     */
    val totalBalance get() = when (lang) {
        Language.ENGLISH -> "Total Balance"
        Language.HINDI -> "कुल शेष"
    }
    val earnings get() = when (lang) {
        Language.ENGLISH -> "Earnings"
        Language.HINDI -> "कमाई"
    }
    /**
     * winnings, earnings and losses are headings without figures.
     */
    val winnings get() = when (lang) {
        Language.ENGLISH -> "Winnings"
        Language.HINDI -> "जीत"
    }
    val losses get() = when (lang) { Language.ENGLISH -> "Losses"; Language.HINDI -> "हानि" }
    val bonus get() = when (lang) { Language.ENGLISH -> "Bonus"; Language.HINDI -> "बोनस" }
    val referralBonus get() = when (lang) {
        Language.ENGLISH -> "Referral Bonus"
        Language.HINDI -> "रेफरल बोनस"
    }
    /**
     * The label has no amount attached. minimumAmount further down is a second, separately worded
     * entry.
     */
    val minWithdraw get() = when (lang) {
        Language.ENGLISH -> "Minimum Withdrawal"
        Language.HINDI -> "न्यूनतम निकासी"
    }
    /**
     * Label only, like maximumAmount; neither holds a limit value.
     */
    val maxDeposit get() = when (lang) {
        Language.ENGLISH -> "Maximum Deposit"
        Language.HINDI -> "अधिकतम जमा"
    }
    /**
     * Heading for a fee with no figure or percent sign in the text.
     */
    val processingFee get() = when (lang) {
        Language.ENGLISH -> "Processing Fee"
        Language.HINDI -> "प्रसंस्करण शुल्क"
    }

    // ===== Messages & Alerts =====
    val timeTampered get() = when (lang) {
        // The warning emoji are part of the string on both sides in both languages, so a caller
        // should not add its own.
        Language.ENGLISH -> "⚠️ Time Tampered ⚠️"
        Language.HINDI -> "⚠️ समय छेड़ा गया ⚠️"
    }
    /**
     * Body text that goes with timeTampered as its title. It is a full instruction sentence with
     * no ending punctuation.
     */
    val checkDeviceTime get() = when (lang) {
        Language.ENGLISH -> "Please check your device time and set it to automatic"
        Language.HINDI -> "कृपया अपने डिवाइस का समय जांचें और इसे स्वचालित में सेट करें"
    }
    /**
     * Ends with a colon and a space, so a time is appended directly. The English is all upper
     * case, unlike closeBidTime.
     */
    val startBidTime get() = when (lang) {
        Language.ENGLISH -> "START BID TIME: "
        Language.HINDI -> "शुरू करने का समय: "
    }
    /**
     * Also ends with ": ". For example, this + "10:30 PM" gives "Close bid time: 10:30 PM" with no
     * extra spacing from the caller.
     */
    val closeBidTime get() = when (lang) {
        Language.ENGLISH -> "Close bid time: "
        Language.HINDI -> "बंद करने का समय: "
    }
    /**
     * Ends with a colon and no trailing space, unlike startBidTime and closeBidTime. A value
     * placed on the same line needs its own space.
     */
    val enterPoints get() = when (lang) {
        Language.ENGLISH -> "Enter Points:"
        Language.HINDI -> "अंक दर्ज करें:"
    }
    /**
     * Carries no bounds and no trailing space. The limits and any separator are appended by the
     * caller. For example, this + " 10 - 1000" gives "Points must be between 10 - 1000".
     */
    val pointsMustBeBetween get() = when (lang) {
        Language.ENGLISH -> "Points must be between"
        Language.HINDI -> "अंक के बीच होने चाहिए"
    }
    /**
     * Like enterPoints and enterDoublePana, it ends with a colon and no space.
     */
    val selectDigit get() = when (lang) {
        Language.ENGLISH -> "Select Digit:"
        Language.HINDI -> "अंक चुनें:"
    }
    val enterDoublePana get() = when (lang) {
        Language.ENGLISH -> "Enter Double Pana:"
        Language.HINDI -> "डबल पाना दर्ज करें:"
    }
    /**
     * Bare verb; the item being added is never part of the text.
     */
    val add get() = when (lang) { Language.ENGLISH -> "Add"; Language.HINDI -> "जोड़ें" }
    /**
     * Its Hindi text is the same word as points' Hindi branch.
     */
    val digit get() = when (lang) { Language.ENGLISH -> "Digit"; Language.HINDI -> "अंक" }

    // ===== Withdrawal Dialog =====
    val withdrawFund get() = when (lang) {
        // Dialog title for withdrawing; withdraw and withdrawal are the shorter related labels.
        Language.ENGLISH -> "Withdraw Fund"
        Language.HINDI -> "धन निकालें"
    }
    val withdrawalSuccessful get() = when (lang) {
        // The check mark is part of the text in both languages, followed by a space.
        Language.ENGLISH -> "✓ Withdrawal Successful"
        Language.HINDI -> "✓ निकासी सफल"
    }
    /**
     * Ends with ": ", so the ID is appended directly. For example, this + "57" gives "Withdrawal
     * ID: 57".
     */
    val withdrawalId get() = when (lang) {
        Language.ENGLISH -> "Withdrawal ID: "
        Language.HINDI -> "निकासी आईडी: "
    }
    /**
     * withdrawalAmount, minimumAmount and maximumAmount are labels with no figures inside.
     */
    val withdrawalAmount get() = when (lang) {
        Language.ENGLISH -> "Withdrawal Amount"
        Language.HINDI -> "निकासी राशि"
    }
    val minimumAmount get() = when (lang) {
        Language.ENGLISH -> "Minimum Amount"
        Language.HINDI -> "न्यूनतम राशि"
    }
    val maximumAmount get() = when (lang) {
        Language.ENGLISH -> "Maximum Amount"
        Language.HINDI -> "अधिकतम राशि"
    }

    // ===== Errors & Validation =====
    val enterValidData get() = when (lang) {
        Language.ENGLISH -> "Please enter valid data"
        Language.HINDI -> "कृपया वैध डेटा दर्ज करें"
    }
    /**
     * Generic validation text. Nothing in this class decides when it is shown.
     */
    val requiredField get() = when (lang) {
        Language.ENGLISH -> "This field is required"
        Language.HINDI -> "यह फील्ड आवश्यक है"
    }
    val invalidInput get() = when (lang) {
        Language.ENGLISH -> "Invalid input"
        Language.HINDI -> "अमान्य इनपुट"
    }
    /**
     * Prompt for a number entry; selectNumber is the picking counterpart.
     */
    val enterNumber get() = when (lang) {
        Language.ENGLISH -> "Enter Number"
        Language.HINDI -> "संख्या दर्ज करें"
    }
    val selectAmount get() = when (lang) {
        Language.ENGLISH -> "Select Amount"
        Language.HINDI -> "राशि चुनें"
    }

    // ===== Game Status =====
    val sessionStarting get() = when (lang) {
        // This entry, sessionEnding and waitingForResults are status texts in the progressive form
        // in both languages.
        Language.ENGLISH -> "Session Starting"
        Language.HINDI -> "सत्र शुरू हो रहा है"
    }
    val sessionEnding get() = when (lang) {
        Language.ENGLISH -> "Session Ending"
        Language.HINDI -> "सत्र समाप्त हो रहा है"
    }
    val waitingForResults get() = when (lang) {
        Language.ENGLISH -> "Waiting for Results"
        Language.HINDI -> "परिणाम की प्रतीक्षा"
    }
    val noGamesAvailable get() = when (lang) {
        Language.ENGLISH -> "No Games Available"
        Language.HINDI -> "कोई खेल उपलब्ध नहीं"
    }
    /**
     * noBidsPlaced and noBidsFound are separately worded empty states.
     */
    val noBidsPlaced get() = when (lang) {
        Language.ENGLISH -> "No Bids Placed"
        Language.HINDI -> "कोई दांव नहीं लगाया गया"
    }
    /**
     * Message text only; no balance comparison happens here.
     */
    val insufficientBalance get() = when (lang) {
        Language.ENGLISH -> "Insufficient Balance"
        Language.HINDI -> "अपर्याप्त शेष"
    }
    val transactionPending get() = when (lang) {
        Language.ENGLISH -> "Transaction Pending"
        Language.HINDI -> "लेनदेन लंबित है"
    }
    /**
     * Full sentence without a full stop. It can follow transactionPending or serverError on its
     * own line.
     */
    val tryLater get() = when (lang) {
        Language.ENGLISH -> "Please try later"
        Language.HINDI -> "कृपया बाद में प्रयास करें"
    }

    // ===== Results =====
    val resultAnnounced get() = when (lang) {
        // This entry, betResult, didntWin, congratulations and youWon are result texts. Choosing
        // between win and loss happens outside this class.
        Language.ENGLISH -> "Result Announced"
        Language.HINDI -> "परिणाम घोषित किया गया"
    }
    val betResult get() = when (lang) {
        Language.ENGLISH -> "Bet Result"
        Language.HINDI -> "दांव परिणाम"
    }
    /**
     * The English contraction is part of the text; the property name drops the apostrophe.
     */
    val didntWin get() = when (lang) {
        Language.ENGLISH -> "You didn't win this time"
        Language.HINDI -> "इस बार आप नहीं जीते"
    }
    val congratulations get() = when (lang) {
        Language.ENGLISH -> "Congratulations!"
        Language.HINDI -> "बधाई हो!"
    }
    /**
     * Has an exclamation mark in both languages, like congratulations.
     */
    val youWon get() = when (lang) {
        Language.ENGLISH -> "You won!"
        Language.HINDI -> "आप जीत गए!"
    }

    // ===== Information =====
    val howToPlay get() = when (lang) {
        Language.ENGLISH -> "How to Play"
        Language.HINDI -> "खेलने का तरीका"
    }
    val rules get() = when (lang) { Language.ENGLISH -> "Rules"; Language.HINDI -> "नियम" }
    /**
     * The English text uses an ampersand, while the Hindi branch is a single word.
     */
    val terms get() = when (lang) {
        Language.ENGLISH -> "Terms & Conditions"
        Language.HINDI -> "शर्तें"
    }
    val privacy get() = when (lang) {
        Language.ENGLISH -> "Privacy Policy"
        Language.HINDI -> "गोपनीयता नीति"
    }
    val timing get() = when (lang) { Language.ENGLISH -> "Timing"; Language.HINDI -> "समय" }
    val schedule get() = when (lang) {
        Language.ENGLISH -> "Schedule"
        Language.HINDI -> "अनुसूची"
    }
    /**
     * This entry, closeTime and timeRemaining are labels without times; startBidTime and
     * closeBidTime are the forms built for appending a time.
     */
    val openTime get() = when (lang) {
        Language.ENGLISH -> "Open Time"
        Language.HINDI -> "खुलने का समय"
    }
    val closeTime get() = when (lang) {
        Language.ENGLISH -> "Close Time"
        Language.HINDI -> "बंद होने का समय"
    }
    val timeRemaining get() = when (lang) {
        Language.ENGLISH -> "Time Remaining"
        Language.HINDI -> "शेष समय"
    }

    // ===== Errors =====
    val noInternet get() = when (lang) {
        // This entry and serverError are error titles. checkConnection is the matching body text.
        Language.ENGLISH -> "No Internet Connection"
        Language.HINDI -> "कोई इंटरनेट कनेक्शन नहीं"
    }
    val serverError get() = when (lang) {
        Language.ENGLISH -> "Server Error"
        Language.HINDI -> "सर्वर त्रुटि"
    }
    val checkConnection get() = when (lang) {
        Language.ENGLISH -> "Please check your connection"
        Language.HINDI -> "कृपया अपना कनेक्शन जांचें"
    }

    // ===== Messages =====
    val welcome get() = when (lang) {
        Language.ENGLISH -> "Welcome"
        Language.HINDI -> "स्वागत है"
    }
    /**
     * Title text with no user name in it.
     */
    val loginSuccess get() = when (lang) {
        Language.ENGLISH -> "Login Successful"
        Language.HINDI -> "लॉगिन सफल"
    }
    /**
     * A complete question in both languages, ending with "?"; the property name keeps its
     * underscore as written.
     */
    val logout_confirm get() = when (lang) {
        Language.ENGLISH -> "Are you sure you want to logout?"
        Language.HINDI -> "क्या आप लॉगआउट करना चाहते हैं?"
    }
    val funds get() = when (lang) { Language.ENGLISH -> "Funds"; Language.HINDI -> "धन" }
    /**
     * A longer form of call with the object "us" included.
     */
    val callUs get() = when (lang) {
        Language.ENGLISH -> "Call Us"
        Language.HINDI -> "हमें कॉल करें"
    }

    // ===== Marquee Text =====
    val welcomeMarquee get() = when (lang) {
        // Emoji stand at the start and in the middle of both branches in the same places, so only
        // the words between them differ by language.
        Language.ENGLISH -> "🎮 Welcome to Mahakal app! Check out exciting games and win amazing prizes! 🎮 Stay tuned for more!"
        Language.HINDI -> "🎮 माहकाल ऐप में आपका स्वागत है! रोमांचक खेलों की खोज करें और अद्भुत पुरस्कार जीतें! 🎮 अधिक के लिए ट्यून रहें!"
    }

    // ===== Games =====
    val playGame get() = when (lang) {
        Language.ENGLISH -> "Play Game"
        Language.HINDI -> "खेल खेलें"
    }
    /**
     * One-word status. closedForToday is the longer form.
     */
    val closed get() = when (lang) { Language.ENGLISH -> "Closed"; Language.HINDI -> "बंद" }

    // ===== Specific Section Texts =====
    val memberSincePrefix get() = when (lang) {
        // Same text in both languages as memberSince; the two are independent entries.
        Language.ENGLISH -> "Member since"
        Language.HINDI -> "सदस्य बने"
    }
    val addMoneyDescription get() = when (lang) {
        Language.ENGLISH -> "Add money to your wallet"
        Language.HINDI -> "अपने वॉलेट में पैसे जोड़ें"
    }
    val withdrawMoneyDescription get() = when (lang) {
        Language.ENGLISH -> "Withdraw money from your wallet"
        Language.HINDI -> "अपने वॉलेट से पैसे निकालें"
    }
    /**
     * From here to viewWithdrawalHistory, titles come with a one-line description after each.
     * bankDetails goes with manageBankAccountInformation, myBidsOption with viewCurrentBids,
     * bidHistory with viewBiddingHistory, winHistory with viewWins, transactions with
     * viewTransactions, and so on.
     */
    val bankDetails get() = when (lang) {
        Language.ENGLISH -> "Bank Details"
        Language.HINDI -> "बैंक विवरण"
    }
    val manageBankAccountInformation get() = when (lang) {
        Language.ENGLISH -> "Manage your bank account information"
        Language.HINDI -> "अपनी बैंक खाता जानकारी प्रबंधित करें"
    }
    val myBidsOption get() = when (lang) {
        Language.ENGLISH -> "My Bids"
        Language.HINDI -> "मेरे बिड्स"
    }
    val viewCurrentBids get() = when (lang) {
        Language.ENGLISH -> "View your current bids"
        Language.HINDI -> "अपने वर्तमान दांव देखें"
    }
    val bidHistory get() = when (lang) {
        Language.ENGLISH -> "Bid History"
        Language.HINDI -> "दांव इतिहास"
    }
    val viewBiddingHistory get() = when (lang) {
        Language.ENGLISH -> "View your bidding history"
        Language.HINDI -> "अपना दांव लगाने का इतिहास देखें"
    }
    val winHistory get() = when (lang) {
        Language.ENGLISH -> "Win History"
        Language.HINDI -> "जीत का इतिहास"
    }
    val viewWins get() = when (lang) {
        Language.ENGLISH -> "View your wins"
        Language.HINDI -> "अपनी जीत देखें"
    }
    val transactions get() = when (lang) {
        Language.ENGLISH -> "Transactions"
        Language.HINDI -> "लेनदेन"
    }
    val viewTransactions get() = when (lang) {
        Language.ENGLISH -> "View your transactions"
        Language.HINDI -> "अपने लेनदेन देखें"
    }
    val depositHistory get() = when (lang) {
        Language.ENGLISH -> "Deposit History"
        Language.HINDI -> "जमा इतिहास"
    }
    val viewDepositHistory get() = when (lang) {
        Language.ENGLISH -> "View deposit history"
        Language.HINDI -> "जमा इतिहास देखें"
    }
    val withdrawalHistory get() = when (lang) {
        Language.ENGLISH -> "Withdrawal History"
        Language.HINDI -> "निकासी इतिहास"
    }
    val viewWithdrawalHistory get() = when (lang) {
        Language.ENGLISH -> "View your withdrawal history"
        Language.HINDI -> "अपना निकासी इतिहास देखें"
    }
    val supportOption get() = when (lang) {
        Language.ENGLISH -> "Support"
        Language.HINDI -> "सहायता"
    }
    /**
     * Ends on the word "via" in English with no colon or trailing space, so the contact method is
     * appended with its own separator.
     */
    val supportMessage get() = when (lang) {
        Language.ENGLISH -> "For any issues, please contact us via"
        Language.HINDI -> "किसी भी समस्या के लिए कृपया हमसे संपर्क करें"
    }
    val whatsappSupport get() = when (lang) {
        Language.ENGLISH -> "WhatsApp"
        Language.HINDI -> "व्हाट्सएप"
    }
    /**
     * This entry, clearFilters, applyFilters, selectGame and selectStatus are labels for a filter
     * panel. No filter values live here.
     */
    val selectDate get() = when (lang) {
        Language.ENGLISH -> "Select Date"
        Language.HINDI -> "तारीख चुनें"
    }
    val clearFilters get() = when (lang) {
        Language.ENGLISH -> "Clear Filters"
        Language.HINDI -> "फ़िल्टर साफ़ करें"
    }
    val applyFilters get() = when (lang) {
        Language.ENGLISH -> "Apply Filters"
        Language.HINDI -> "फ़िल्टर लागू करें"
    }
    val selectGame get() = when (lang) {
        Language.ENGLISH -> "Select Game"
        Language.HINDI -> "खेल चुनें"
    }
    val selectStatus get() = when (lang) {
        Language.ENGLISH -> "Select Status"
        Language.HINDI -> "स्थिति चुनें"
    }
    /**
     * won, lost, pending, completed, approved and requested only return display text. Nothing here
     * maps a status value to them.
     */
    val won get() = when (lang) { Language.ENGLISH -> "Won"; Language.HINDI -> "जीता" }
    val lost get() = when (lang) { Language.ENGLISH -> "Lost"; Language.HINDI -> "हारा" }
    val pending get() = when (lang) {
        Language.ENGLISH -> "Pending"
        Language.HINDI -> "लंबित"
    }
    val completed get() = when (lang) {
        Language.ENGLISH -> "Completed"
        Language.HINDI -> "पूर्ण"
    }
    val noBidsFound get() = when (lang) {
        Language.ENGLISH -> "No bids found"
        Language.HINDI -> "कोई दांव नहीं मिला"
    }
    val noDepositsFound get() = when (lang) {
        Language.ENGLISH -> "No deposits found"
        Language.HINDI -> "कोई जमा नहीं मिला"
    }
    val noWithdrawalsFound get() = when (lang) {
        Language.ENGLISH -> "No withdrawals found"
        Language.HINDI -> "कोई निकासी नहीं मिली"
    }
    val noTransactionsFound get() = when (lang) {
        Language.ENGLISH -> "No transactions found"
        Language.HINDI -> "कोई लेनदेन नहीं मिला"
    }
    val noWinsFound get() = when (lang) {
        Language.ENGLISH -> "No wins found"
        Language.HINDI -> "कोई जीत नहीं मिली"
    }
    val date get() = when (lang) { Language.ENGLISH -> "Date"; Language.HINDI -> "तारीख" }
    val status get() = when (lang) {
        Language.ENGLISH -> "Status"
        Language.HINDI -> "स्थिति"
    }
    /**
     * Bare word; unknownGame is the fallback text when no game name is at hand.
     */
    val game get() = when (lang) { Language.ENGLISH -> "Game"; Language.HINDI -> "खेल" }
    val bankTransfer get() = when (lang) {
        Language.ENGLISH -> "Bank Transfer"
        Language.HINDI -> "बैंक ट्रांसफर"
    }
    /**
     * Label for the bid's number, distinct from bidHash, which prefixes an ID.
     */
    val bidNumber get() = when (lang) {
        Language.ENGLISH -> "Bid Number"
        Language.HINDI -> "दांव संख्या"
    }
    val points get() = when (lang) { Language.ENGLISH -> "Points"; Language.HINDI -> "अंक" }
    /**
     * Its Hindi text is the same as wonAmount's Hindi branch, while the English texts differ.
     */
    val winningAmount get() = when (lang) {
        Language.ENGLISH -> "Winning Amount"
        Language.HINDI -> "जीत की राशि"
    }
    val approved get() = when (lang) {
        Language.ENGLISH -> "Approved"
        Language.HINDI -> "स्वीकृत"
    }
    /**
     * before and after are bare words. The Hindi for after is a two-word phrase.
     */
    val before get() = when (lang) { Language.ENGLISH -> "Before"; Language.HINDI -> "पहले" }
    val after get() = when (lang) { Language.ENGLISH -> "After"; Language.HINDI -> "बाद में" }
    val upi get() = when (lang) { Language.ENGLISH -> "UPI"; Language.HINDI -> "यूपीआई" }
    val upiTransfer get() = when (lang) {
        Language.ENGLISH -> "UPI Transfer"
        Language.HINDI -> "यूपीआई ट्रांसफर"
    }
    val requested get() = when (lang) {
        Language.ENGLISH -> "Requested"
        Language.HINDI -> "अनुरोधित"
    }
    /**
     * The English is the single word "Invested" without "Amount", unlike wonAmount.
     */
    val investedAmount get() = when (lang) {
        Language.ENGLISH -> "Invested"
        Language.HINDI -> "निवेश की गई"
    }
    val wonAmount get() = when (lang) {
        Language.ENGLISH -> "Won Amount"
        Language.HINDI -> "जीत की राशि"
    }
    val total get() = when (lang) { Language.ENGLISH -> "Total"; Language.HINDI -> "कुल" }
    val unknownGame get() = when (lang) {
        Language.ENGLISH -> "Unknown Game"
        Language.HINDI -> "अज्ञात खेल"
    }
    val unknownType get() = when (lang) {
        Language.ENGLISH -> "Unknown Type"
        Language.HINDI -> "अज्ञात प्रकार"
    }
    /**
     * English gives the short "N/A" while Hindi gives full words, so the two differ a lot in
     * width.
     */
    val notAvailable get() = when (lang) {
        Language.ENGLISH -> "N/A"
        Language.HINDI -> "उपलब्ध नहीं"
    }
    val notSelected get() = when (lang) {
        Language.ENGLISH -> "Not Selected"
        Language.HINDI -> "चुना नहीं गया"
    }
    /**
     * No space follows "#", so an ID attaches directly. For example, this + "88" gives "Bid #88".
     * depositHash and withdrawalHash follow the same rule.
     */
    val bidHash get() = when (lang) { Language.ENGLISH -> "Bid #"; Language.HINDI -> "बिड #" }
    /**
     * A full instruction sentence with no ending punctuation. It is worded for the empty state
     * before any date is chosen.
     */
    val selectDateViewHistory get() = when (lang) {
        Language.ENGLISH -> "Select a date to view bid history"
        Language.HINDI -> "बिड इतिहास देखने के लिए एक तारीख चुनें"
    }
    val summary get() = when (lang) { Language.ENGLISH -> "Summary"; Language.HINDI -> "सारांश" }
    /**
     * This entry, totalPoints and totalWon label summary figures, and summary is their heading.
     */
    val totalBids get() = when (lang) {
        Language.ENGLISH -> "Total Bids"
        Language.HINDI -> "कुल बिड्स"
    }
    val totalPoints get() = when (lang) {
        Language.ENGLISH -> "Total Points"
        Language.HINDI -> "कुल अंक"
    }
    val totalWon get() = when (lang) {
        Language.ENGLISH -> "Total Won"
        Language.HINDI -> "कुल जीत"
    }
    /**
     * Separate from tryAgain, with its own Hindi wording.
     */
    val retry get() = when (lang) {
        Language.ENGLISH -> "Retry"
        Language.HINDI -> "दोबारा कोशिश करें"
    }
    /**
     * Each loading text names its list and ends with three dots, like loading.
     */
    val loadingDeposits get() = when (lang) {
        Language.ENGLISH -> "Loading deposits..."
        Language.HINDI -> "जमा लोड हो रही है..."
    }
    val loadingTransactions get() = when (lang) {
        Language.ENGLISH -> "Loading transactions..."
        Language.HINDI -> "लेनदेन लोड हो रहे हैं..."
    }
    val transaction get() = when (lang) {
        Language.ENGLISH -> "Transaction"
        Language.HINDI -> "लेनदेन"
    }
    val depositHash get() = when (lang) {
        Language.ENGLISH -> "Deposit #"
        Language.HINDI -> "जमा #"
    }
    /**
     * Short form of the same term as utrNumber and utrNumberLabel.
     */
    val utr get() = when (lang) { Language.ENGLISH -> "UTR"; Language.HINDI -> "यूटीआर" }
    val loadingWithdrawals get() = when (lang) {
        Language.ENGLISH -> "Loading withdrawals..."
        Language.HINDI -> "निकासी लोड हो रही है..."
    }
    val withdrawalHash get() = when (lang) {
        Language.ENGLISH -> "Withdrawal #"
        Language.HINDI -> "निकासी #"
    }
    val selectPaymentApp get() = when (lang) {
        Language.ENGLISH -> "Select Payment App"
        Language.HINDI -> "भुगतान ऐप चुनें"
    }
    /**
     * The figure is the same in both branches; only the "e.g." part is translated.
     */
    val exampleAmount get() = when (lang) {
        Language.ENGLISH -> "e.g., 100"
        Language.HINDI -> "जैसे, 100"
    }
    /**
     * Title for an empty list of payment apps. installUPIAppsMessage is its body text.
     */
    val noUPIAppsFound get() = when (lang) {
        Language.ENGLISH -> "No UPI Payment Apps Found"
        Language.HINDI -> "कोई यूपीआई पेमेंट ऐप नहीं मिली"
    }
    /**
     * The app names are kept in Latin letters inside the Hindi sentence, so the same names appear
     * in both languages.
     */
    val installUPIAppsMessage get() = when (lang) {
        Language.ENGLISH -> "Please install a UPI payment app like Google Pay, PhonePe, or PayTM"
        Language.HINDI -> "कृपया Google Pay, PhonePe, या PayTM जैसी यूपीआई पेमेंट ऐप इंस्टॉल करें"
    }
    val select get() = when (lang) { Language.ENGLISH -> "Select"; Language.HINDI -> "चुनें" }

    // ===== Payment Submission / Withdraw Details =====
    val paymentActivity get() = when (lang) {
        Language.ENGLISH -> "Payment Activity"
        Language.HINDI -> "भुगतान गतिविधि"
    }
    /**
     * One-word label. addMoneyToWallet and walletBalance are the longer forms.
     */
    val wallet get() = when (lang) { Language.ENGLISH -> "Wallet"; Language.HINDI -> "वॉलेट" }
    val addMoneyToWallet get() = when (lang) {
        Language.ENGLISH -> "Add Money to Wallet"
        Language.HINDI -> "वॉलेट में पैसे जोड़ें"
    }
    val yourName get() = when (lang) { Language.ENGLISH -> "Your Name"; Language.HINDI -> "आपका नाम" }
    val yourLocalUpiId get() = when (lang) {
        Language.ENGLISH -> "Your Local UPI ID"
        Language.HINDI -> "आपकी स्थानीय यूपीआई आईडी"
    }
    /**
     * The text reads as "View" plus paymentActivity's wording, but the two are separate entries
     * and can drift apart.
     */
    val viewPaymentCallbackActivity get() = when (lang) {
        Language.ENGLISH -> "View Payment Activity"
        Language.HINDI -> "भुगतान गतिविधि देखें"
    }
    val depositMoney get() = when (lang) {
        Language.ENGLISH -> "Deposit Money"
        Language.HINDI -> "पैसे जमा करें"
    }
    /**
     * This entry and fillDetailsBelowSubmit form a heading and subheading for the payment form.
     */
    val submitYourPayment get() = when (lang) {
        Language.ENGLISH -> "Submit Your Payment"
        Language.HINDI -> "अपना भुगतान जमा करें"
    }
    val fillDetailsBelowSubmit get() = when (lang) {
        Language.ENGLISH -> "Fill in the details below to submit your payment"
        Language.HINDI -> "अपना भुगतान जमा करने के लिए नीचे विवरण भरें"
    }
    /**
     * Bare label without the " *" that amount carries.
     */
    val amountFieldLabel get() = when (lang) { Language.ENGLISH -> "Amount"; Language.HINDI -> "राशि" }
    /**
     * Identical in both languages: the rupee sign plus one space. For example, this + "250" gives
     * "₹ 250", so the figure should not bring another space.
     */
    val amountPrefix get() = when (lang) { Language.ENGLISH -> "₹ "; Language.HINDI -> "₹ " }
    val utrNumberLabel get() = when (lang) {
        Language.ENGLISH -> "UTR Number"
        Language.HINDI -> "यूटीआर नंबर"
    }
    /**
     * States a 12-digit length as text only. Nothing in this class checks the length of what is
     * typed.
     */
    val utrHintText get() = when (lang) {
        Language.ENGLISH -> "The 12-digit UTR number shown in your payment app"
        Language.HINDI -> "आपके भुगतान ऐप में दिखाया गया 12 अंकों का यूटीआर नंबर"
    }
    /**
     * This entry, enterPayerName and payerNameHint give the label, placeholder and helper text for
     * one field.
     */
    val payerNameLabel get() = when (lang) {
        Language.ENGLISH -> "Payer Name"
        Language.HINDI -> "भुगतानकर्ता का नाम"
    }
    val enterPayerName get() = when (lang) {
        Language.ENGLISH -> "Enter payer name"
        Language.HINDI -> "भुगतानकर्ता का नाम दर्ज करें"
    }
    val payerNameHint get() = when (lang) {
        Language.ENGLISH -> "Name on the account the payment was made from"
        Language.HINDI -> "जिस खाते से भुगतान किया गया, उस पर लिखा नाम"
    }
    /**
     * Bare label; remarks holds the same word with "(Optional)".
     */
    val remarksLabel get() = when (lang) { Language.ENGLISH -> "Remarks"; Language.HINDI -> "टिप्पणियां" }
    /**
     * The "(Optional)" wording is part of the text in both languages.
     */
    val screenshotOptional get() = when (lang) {
        Language.ENGLISH -> "Payment Screenshot (Optional)"
        Language.HINDI -> "भुगतान स्क्रीनशॉट (वैकल्पिक)"
    }
    val selectFromGallery get() = when (lang) {
        Language.ENGLISH -> "Select from Gallery"
        Language.HINDI -> "गैलरी से चुनें"
    }
    val submit get() = when (lang) { Language.ENGLISH -> "Submit"; Language.HINDI -> "जमा करें" }
    /**
     * In-progress form of submit, ending with three dots like the loading texts.
     */
    val submitting get() = when (lang) {
        Language.ENGLISH -> "Submitting..."
        Language.HINDI -> "जमा हो रहा है..."
    }
    val withdrawalDetails get() = when (lang) {
        Language.ENGLISH -> "Withdrawal Details"
        Language.HINDI -> "निकासी विवरण"
    }
    /**
     * "{N}" is replaced by the caller with the number of requests.
     */
    val youHaveNTransactionsWithdrawRequestCreated get() = when (lang) {
        // The "{N}" placeholder appears once in each branch. For example, replace("{N}", "3")
        // gives "You have 3 transactions. Withdraw request created."; if the placeholder is not
        // replaced, the braces show as written.
        Language.ENGLISH -> "You have {N} transactions. Withdraw request created."
        Language.HINDI -> "आपके {N} लेनदेन हैं। निकासी अनुरोध बनाया गया।"
    }
    /**
     * Separate from ok: the English is mixed case "Okay". Joined as this + ", " + waitForTheAdmin,
     * it reads "Okay, wait for the admin".
     */
    val okay get() = when (lang) { Language.ENGLISH -> "Okay"; Language.HINDI -> "ठीक है" }
    /**
     * Shown after okay and a comma, so the English starts in lower case.
     */
    val waitForTheAdmin get() = when (lang) {
        // Only the English casing matters here; the Hindi text has no case, so the same join works
        // for both branches.
        Language.ENGLISH -> "wait for the admin"
        Language.HINDI -> "एडमिन की प्रतीक्षा करें"
    }
}
