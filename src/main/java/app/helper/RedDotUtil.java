package app.helper;

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.ehr.db.config.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;
import app.util4.HrUtils;

public class RedDotUtil {
    public final static String announcementTarget = "announcement";
    public final static String myMessageTarget = "my_message";
    public final static String redDotsKey = "red_dots";
    public final static String latestNetRedDotsKey = "latest_net_red_dots";

    public static String redDotKeyFor(String target) {
        if (myMessageTarget.equals(target)) {
            CompanyInfo companyInfo = AppUtils.getCompanyInfo();
            if (companyInfo != null) {
                return redDotsKey + "_" + companyInfo.getCompanyNo();
            }
        }
        if (announcementTarget.equals(target) && HrUtils.getUserAccount() != null) {
            return redDotsKey + "_" + HrUtils.getUserAccount();
        }
        return redDotsKey;
    }

    public static String latestNetRedDotKeyFor(String target) {
        if (myMessageTarget.equals(target)) {
            CompanyInfo companyInfo = AppUtils.getCompanyInfo();
            if (companyInfo != null) {
                return latestNetRedDotsKey + "_" + companyInfo.getCompanyNo();
            }
        }
        if (announcementTarget.equals(target) && HrUtils.getUserAccount() != null) {
            return latestNetRedDotsKey + "_" + HrUtils.getUserAccount();
        }
        return latestNetRedDotsKey;
    }

    /**
     * @return  是否有红点，如果从未查看过红点视为有红点
     */
    public static boolean hasRedDot(String target) {
        List<RedDot> netRedDots = ConfigUtil.getListConfigData(latestNetRedDotKeyFor(target), RedDot.class);
        List<RedDot> latestReadRedDots = ConfigUtil.getListConfigData(redDotKeyFor(target), RedDot.class);
        RedDot netRedDot = null, latestReadRedDot = null;
        if (ListUtils.listOk(netRedDots)) {
            for (RedDot rd : netRedDots) {
                if (rd.getTarget().equals(target)) {
                    netRedDot = rd;
                    break;
                }
            }
        }
        if (ListUtils.listOk(latestReadRedDots)) {
            for (RedDot rd : latestReadRedDots) {
                if (rd.getTarget().equals(target)) {
                    latestReadRedDot = rd;
                    break;
                }
            }
        }
        if (netRedDot != null && latestReadRedDot != null) {
            return netRedDot.getUpdatedDt() != latestReadRedDot.getUpdatedDt();
        }
        return netRedDot != null && latestReadRedDot == null;
    }

    /**
     *
     * @param redDots 储存最新的红点信息
     */
    public static void saveLatestNetRedDots(List<RedDot> redDots) {
        if (ListUtils.listOk(redDots)) {
            ConfigUtil.save(latestNetRedDotKeyFor(myMessageTarget), redDots);
            ConfigUtil.save(latestNetRedDotKeyFor(announcementTarget), redDots);
            ConfigUtil.save(latestNetRedDotKeyFor(null), redDots);
        }
    }

    /**
     * 从本地读取最新的红点信息，并保存至已读
     */
    public static void setHasReadRedDot(String target) {
        List<RedDot> netRedDots = ConfigUtil.getListConfigData(latestNetRedDotKeyFor(target), RedDot.class);
        if (!ListUtils.listOk(netRedDots)) return;
        RedDot latestNetDot = null;
        for (RedDot rd: netRedDots) {
            if (rd.getTarget().equals(target)) {
                latestNetDot = rd;
                break;
            }
        }
        if (latestNetDot == null) return;
        List<RedDot> latestReadDots = ConfigUtil.getListConfigData(redDotKeyFor(target), RedDot.class);
        boolean found = false;
        if (ListUtils.listOk(latestReadDots)) {
            for (int i = 0; i < latestReadDots.size(); i++) {
                if (latestReadDots.get(i).getTarget().equals(target)) {
                    latestReadDots.set(i, latestNetDot);
                    found = true;
                    break;
                }
            }
        } else {
            latestReadDots = new ArrayList<>();
        }
        if (!found) {
            latestReadDots.add(latestNetDot);
        }

        ConfigUtil.save(redDotKeyFor(target), latestReadDots);
    }
}
