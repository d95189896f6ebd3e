package app.helper;

import android.content.Context;

/**
 * Names the issuing bank of a card from its leading digits (the BIN), using a table of common
 * BINs of the large Chinese banks; the longest matching prefix wins. Returns null for an unknown
 * BIN, so the caller can fall back to the name the OCR read.
 */
public class BankNameResolver {

    private static final String[][] BINS = {
            {"中国工商银行", "622202", "622203", "622208", "621226", "621225", "620200", "621558", "621559", "621722", "621723"},
            {"中国农业银行", "622848", "622845", "622846", "622841", "622849", "622843", "621282", "623052"},
            {"中国建设银行", "622700", "621700", "436742", "436745", "622280", "621284", "623668", "622166"},
            {"中国银行", "621661", "621660", "621663", "621666", "621667", "621668", "621669", "456351", "601382", "621785"},
            {"交通银行", "622260", "622262", "622261", "601428", "405512", "621069", "622258", "622259"},
            {"招商银行", "622588", "622575", "622576", "622578", "622580", "622598", "622609", "621286", "621483", "410062"},
            {"中国邮政储蓄银行", "621096", "621098", "622150", "622151", "622181", "622188", "621799", "621797", "621798"},
            {"中信银行", "622690", "622691", "622692", "622696", "622698", "621768"},
            {"兴业银行", "622908", "622909", "622901", "622902", "622922", "438588", "438589"},
            {"上海浦东发展银行", "622521", "622522", "622523", "622516", "622517", "622518", "621792", "621793"},
            {"中国光大银行", "622660", "622661", "622662", "622663", "622664", "622665", "622666", "620085"},
            {"平安银行", "622155", "622156", "622157", "622158", "622159", "622160", "622986", "623058"},
    };

    public static String getBankNameByBin(Context context, char[] number, int length) {
        String card = new String(number, 0, Math.min(length, number.length)).replace(" ", "");
        String name = null;
        int best = 0;
        for (String[] bank : BINS) {
            for (int i = 1; i < bank.length; i++) {
                if (bank[i].length() > best && card.startsWith(bank[i])) {
                    best = bank[i].length();
                    name = bank[0];
                }
            }
        }
        return name;
    }
}
