package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland ID card number (15 or 18 characters). isCorrect returns 0 when the number is
 * valid, 1 for a wrong length or character, 2 for an impossible birth date and 3 for a wrong check
 * character.
 */
public class IdCardChecker {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final String number;

    public IdCardChecker(String number) {
        this.number = number == null ? "" : number.trim().toUpperCase();
    }

    public int isCorrect() {
        String birth;
        if (number.matches("\\d{15}")) {
            birth = "19" + number.substring(6, 12);
        } else if (number.matches("\\d{17}[0-9X]")) {
            birth = number.substring(6, 14);
        } else {
            return 1;
        }
        if (!isValidDate(birth)) {
            return 2;
        }
        if (number.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (number.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != number.charAt(17)) {
                return 3;
            }
        }
        return 0;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
