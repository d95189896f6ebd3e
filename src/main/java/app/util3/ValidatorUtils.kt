package app.util3

/**
 * Input rules for phone numbers, passwords and names. Reached from Java also as
 * ValidatorUtils.phone / ValidatorUtils.phoneValidator (the same checks).
 */
object ValidatorUtils {

    /** Also the length of an SMS code, which the login screens check with checkPasswordLength2. */
    private const val PASSWORD_MIN_LENGTH = 6
    private const val PASSWORD_MAX_LENGTH = 20
    private const val USER_NAME_MAX_LENGTH = 20
    /** ITU E.164: at most 15 digits. */
    private const val PHONE_MAX_LENGTH = 15

    @JvmField
    val phone: ValidatorUtils = this

    @JvmField
    val phoneValidator: ValidatorUtils = this

    /** A mainland China mobile number: 11 digits starting with 1. */
    fun checkChinaPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)

    /** A number of another country: digits only, not longer than E.164 allows. */
    fun checkPhoneMaxLength(phone: String?): Boolean =
        phone != null && phone.isNotEmpty() && phone.length <= PHONE_MAX_LENGTH && phone.all { it.isDigit() }

    /** The upper length bound of a password. */
    fun checkPasswordLength(password: String?): Boolean = password != null && password.length <= PASSWORD_MAX_LENGTH

    /** The lower length bound of a password. */
    fun checkPasswordLength2(password: String?): Boolean = password != null && password.length >= PASSWORD_MIN_LENGTH

    /** A password holds no tab or other white space. */
    fun checkPasswordNoTab(password: String?): Boolean = password != null && password.none { it.isWhitespace() }

    /** A password holds both letters and digits. */
    fun checkPasswordLetterNum(password: String?): Boolean =
        password != null && password.any { it in 'a'..'z' || it in 'A'..'Z' } && password.any { it.isDigit() }

    fun checkUserNameLength(name: String?): Boolean =
        name != null && name.trim().isNotEmpty() && name.trim().length <= USER_NAME_MAX_LENGTH
}
