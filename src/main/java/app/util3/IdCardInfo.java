package app.util3;

/**
 * Sex and birth date read from a mainland ID card number of 15 or 18 digits. The sex digit is
 * the 15th (15 digits) or the 17th (18 digits): odd for male, even for female. The birth date is
 * digits 7-12 of a 15-digit number (years 19xx) or digits 7-14 of an 18-digit one.
 */
public class IdCardInfo {

    private final String number;

    public IdCardInfo(String number) {
        this.number = number == null ? "" : number.trim();
    }

    private boolean isMale() {
        int index = number.length() == 15 ? 14 : 16;
        return number.length() > index && (number.charAt(index) - '0') % 2 == 1;
    }

    /**
     * 男 or 女.
     */
    public String getSex() {
        return isMale() ? "男" : "女";
    }

    /**
     * The sex code the server stores: 1 for male, 2 for female.
     */
    public String getSexValue() {
        return isMale() ? "1" : "2";
    }

    /**
     * The birth date as yyyy-MM-dd, or an empty string when the number is too short.
     */
    public String getBirthdayYMD() {
        String birth;
        if (number.length() == 15) {
            birth = "19" + number.substring(6, 12);
        } else if (number.length() == 18) {
            birth = number.substring(6, 14);
        } else {
            return "";
        }
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }
}
