/*
 * Builds fixed, ordered agenda lists, one for HR matters and one for reminders, from the
 * server-supplied entries. Each requested type is resolved through findAgendaByType, which returns
 * the matching entry or a placeholder built from the given name and type. The order of the add
 * calls fixes the order of the result, and AppUtils.isBasicHR decides whether three of the HR
 * types are included. It also maps backend type strings to numeric codes.
 */
package app.util3;

import com.dravivex.common.sdk.entity.HomePartAgenda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class HomeAgendaKt {

    /**
     * 查找到对应type的事项
     */
    public static final HomePartAgenda findAgendaByType(List<? extends HomePartAgenda> allDatas, String itemName, String type) {
        HomePartAgenda placeholder = new HomePartAgenda(itemName, 0, type);
        // contains relies on HomePartAgenda.equals, so the list is scanned by type only when that
        // equals reports a match for the placeholder; otherwise the placeholder is returned at
        // once.
        if (allDatas.contains(placeholder)) {
            HomePartAgenda find = null;
            for (HomePartAgenda item : allDatas) {
                // The first element whose type equals the requested one wins; Objects.equals lets
                // null types be compared without throwing.
                if (Objects.equals(item.getType(), type)) {
                    find = item;
                    break;
                }
            }
            if (find != null) return find;
        }
        // Returned when nothing matched, so the caller always gets a non-null entry for every
        // requested type.
        return placeholder;
    }

    /**
     * 获取所有人事事项的数据
     */
    @NotNull
    public static List<HomePartAgenda> getAllAgendaDatas(@NotNull List<? extends HomePartAgenda> allDatas) {
        // For basic HR the result holds 6 entries; otherwise it holds 9, with staff_annex_renew
        // between contract_not_signed and delay_td, and will_retired and intern_expiring at the
        // end.
        List<HomePartAgenda> eventAgendas = new ArrayList<>();
        eventAgendas.add(findAgendaByType(allDatas, "待入职", "will_enter"));
        eventAgendas.add(findAgendaByType(allDatas, "待转正", "will_format"));
        eventAgendas.add(findAgendaByType(allDatas, "待离职", "will_leave"));
        eventAgendas.add(findAgendaByType(allDatas, "合同即将到期", "contract_expire"));
        eventAgendas.add(findAgendaByType(allDatas, "合同未签订", "contract_not_signed"));
        if (!AppUtils.isBasicHR()) {
            eventAgendas.add(findAgendaByType(allDatas, "档案更新", "staff_annex_renew"));
        }
        eventAgendas.add(findAgendaByType(allDatas, "已延期", "delay_td"));
        if (!AppUtils.isBasicHR()) {
            eventAgendas.add(findAgendaByType(allDatas, "即将退休", "will_retired"));
            eventAgendas.add(findAgendaByType(allDatas, "实习即将到期", "intern_expiring"));
        }
        return eventAgendas;
    }


    /**
     * 获取提醒类型的数据
     */
    @NotNull
    public static List<HomePartAgenda> getAllCareDatas(@NotNull List<? extends HomePartAgenda> allDatas) {
        List<HomePartAgenda> remindAgendas = new ArrayList<>();
        remindAgendas.add(findAgendaByType(allDatas, "生日", "birthday"));
        remindAgendas.add(findAgendaByType(allDatas, "入职周年", "anniversary"));
        return remindAgendas;
    }

    /**
     * 转换后台返回的事项类型字段
     *
     * @param itemType 后台事项类型
     * @return 对应的类型值，未知类型返回 -1
     */
    public static final int itemTypeConvertStartType(@NotNull String itemType) {
        // The codes do not follow the case order; for example, will_leave gives 3 while
        // will_retired gives 12. contract_not_renewal has a code here but is never requested by
        // getAllAgendaDatas, and any unlisted string yields -1.
        switch (itemType) {
            case "will_enter": {
                return 0;
            }
            case "will_format": {
                return 1;
            }
            case "contract_expire": {
                return 2;
            }
            case "will_retired": {
                return 12;
            }
            case "will_leave": {
                return 3;
            }
            case "contract_not_signed": {
                return 5;
            }
            case "contract_not_renewal": {
                return 4;
            }
            case "staff_annex_renew": {
                return 6;
            }
            case "birthday": {
                return 8;
            }
            case "anniversary": {
                return 11;
            }
            case "delay_td": {
                return 7;
            }
            case "intern_expiring": {
                return 13;
            }
            default:
                return -1;
        }
    }
}
